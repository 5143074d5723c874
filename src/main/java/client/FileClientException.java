/*
 * Checked exception for client-side failures, built from a message or a cause.
 */
package client;

public class FileClientException extends Exception {
	private static final long serialVersionUID = 8967396270480527812L;

	public FileClientException(String message) {
		super(message);
	}

	public FileClientException(Throwable cause) {
		super(cause);
	}

}
