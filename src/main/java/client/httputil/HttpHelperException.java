/*
 * Signals a request failure other than a refused connection, wrapping a cause or a message.
 */
package client.httputil;

public class HttpHelperException extends Exception {
	private static final long serialVersionUID = -2046389130425725981L;

	public HttpHelperException(String message) {
		super(message);
	}

	public HttpHelperException(Throwable cause) {
		super(cause);
	}
}
