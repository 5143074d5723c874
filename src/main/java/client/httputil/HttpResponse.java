/*
 * Holds a reply's status code and body text whatever the status, so callers must check the code.
 */
package client.httputil;

public class HttpResponse {
	private final int statusCode;
	private final String responseText;

	public HttpResponse(int statusCode, String responseText) {
		this.statusCode = statusCode;
		this.responseText = responseText;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getResponseText() {
		return responseText;
	}
}
