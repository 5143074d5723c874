/*
 * Holds one uploaded file's name, URL and value, as mapped from a file element of an upload reply.
 */
package client;

public class UploadResult {
	private final String name;
	private final String url;
	private final String value;

	public UploadResult(String name, String url, String value) {
		this.name = name;
		this.url = url;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getValue() {
		return value;
	}
}
