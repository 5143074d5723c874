/*
 * Checked exception that FileClient raises by wrapping a ConnectException from the HTTP helper.
 */
package client;

/**
 * @Description 文件系统服务异常（如网络连接异常）
 * 
 */
public class FileServerException extends Exception {

	private static final long serialVersionUID = 7317492158983595537L;

	public FileServerException(String message) {
		super(message);
	}

	public FileServerException(Throwable cause) {
		super(cause);
	}

}
