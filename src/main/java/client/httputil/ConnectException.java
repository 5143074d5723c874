/*
 * Signals that the HTTP connection to the server host could not be opened.
 */
package client.httputil;

public class ConnectException extends Exception {
	private static final long serialVersionUID = 5113208742718035372L;

	public ConnectException(Throwable cause) {
		super(cause);
	}
}
