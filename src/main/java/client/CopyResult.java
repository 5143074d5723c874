/*
 * Holds a copied file's name and URL, read from one file element of a copy reply.
 */
package client;

public class CopyResult {
	private final String name;
	private final String url;

	public CopyResult(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
