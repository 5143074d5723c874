/*
 * Parses a reply string into a DOM once, in the constructor, and keeps the error code and the file
 * elements. Subclasses call readFiles with a mapper that turns those elements into result objects
 * in document order.
 */
package client;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the server's reply: {@code <result><error>0</error><file name="" url="" value=""/>...</result>}.
 */
class ResultXmlData {
	private final int error;
	private final NodeList files;

	ResultXmlData(String xml) throws Exception {
		Element result = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		// Takes the trimmed text of the first error element anywhere in the tree. A reply without
		// one throws NullPointerException, and a non-numeric value throws NumberFormatException.
		error = Integer.parseInt(result.getElementsByTagName("error").item(0).getTextContent().trim());
		files = result.getElementsByTagName("file");
	}

	public int getError() {
		return error;
	}

	<T> List<T> readFiles(Function<Element, T> reader) {
		List<T> results = new ArrayList<>();
		for (int i = 0; i < files.getLength(); i++)
			results.add(reader.apply((Element) files.item(i)));
		return results;
	}
}
