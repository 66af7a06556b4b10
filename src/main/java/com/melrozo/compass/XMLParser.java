/*
 * Works in three steps: getXmlFromUrl fetches a body as text, getDomElement parses that text into
 * a DOM, and getValue reads element text out of it. The first two steps report failure as null
 * rather than throwing, so callers must check before passing the result on.
 */
package com.melrozo.compass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches the geonames timezone answer and reads its elements.
 */
public class XMLParser {

	/**
	 * The response body, or null when it can't be fetched.
	 */
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 4 KB at a time until read returns -1, copying only the n bytes each read
			// actually filled.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			// The whole body is decoded as UTF-8, whatever charset the server declares.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The parsed document, or null when the text is not XML.
	 */
	public Document getDomElement(String xml) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The text of the first element called name inside item, "" when there is none.
	 */
	public String getValue(Element item, String name) {
		NodeList n = item.getElementsByTagName(name);
		if (n.getLength() == 0)
			return "";
		return n.item(0).getTextContent();
	}
}
