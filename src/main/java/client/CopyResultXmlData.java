/*
 * Parses a copy reply, turning each file element's name and url attributes into a CopyResult.
 */
package client;

import java.util.List;

public class CopyResultXmlData extends ResultXmlData {
	public CopyResultXmlData(String xml) throws Exception {
		super(xml);
	}

	public List<CopyResult> getCopyResults() {
		return readFiles(file -> new CopyResult(file.getAttribute("name"), file.getAttribute("url")));
	}
}
