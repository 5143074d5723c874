/*
 * Parses an upload reply into UploadResults. An absent attribute such as value becomes an empty
 * string, because DOM getAttribute returns that.
 */
package client;

import java.util.List;

public class UploadResultXmlData extends ResultXmlData {
	public UploadResultXmlData(String xml) throws Exception {
		super(xml);
	}

	public List<UploadResult> getUploadResults() {
		return readFiles(file -> new UploadResult(file.getAttribute("name"), file.getAttribute("url"), file.getAttribute("value")));
	}
}
