/*
 * Parses a delete reply, which exposes only its error code.
 */
package client;

public class DeleteResultXmlData extends ResultXmlData {
	public DeleteResultXmlData(String xml) throws Exception {
		super(xml);
	}
}
