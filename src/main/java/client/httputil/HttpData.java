/*
 * Collects form fields and files in insertion order for one request. The getters hand out the live
 * lists, so later adds still show.
 */
package client.httputil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpData {
	private final List<NameValuePair> fields = new ArrayList<>();
	private final List<HttpFile> files = new ArrayList<>();

	public void add(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Adds one field per value under the same name, so a name can repeat.
	 */
	public void add(String name, List<String> values) {
		for (String value : values)
			add(name, value);
	}

	public void addFile(HttpFile file) {
		files.add(file);
	}

	public List<NameValuePair> getFields() {
		return fields;
	}

	public List<HttpFile> getFiles() {
		return files;
	}
}
