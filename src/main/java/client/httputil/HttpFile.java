/*
 * Pairs a form field name with the local file sent as its part.
 */
package client.httputil;

import java.io.File;

public class HttpFile {
	private final String name;
	private final File file;

	public HttpFile(String name, File file) {
		this.name = name;
		this.file = file;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}
}
