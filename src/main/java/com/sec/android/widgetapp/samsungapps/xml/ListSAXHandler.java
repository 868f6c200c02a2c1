/*
 * Collects typed items from a SAX stream. Each list element starts an item through newVo, and each
 * value element's text goes to setValue under its name attribute. The end of the list element
 * appends the item to the result. Subclasses decide only how an item is made and how a named value
 * is stored.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one item per list element and hands it each value element by its name attribute, matching
 * elements on localName as AppSAXHandler does. Results reflect only the most recent parse.
 */
abstract class ListSAXHandler<T> extends DefaultHandler {

	/**
	 * Holds the text gathered since the last start tag. It is cleared at every start tag, so at a
	 * value's end tag it holds only that value's own text.
	 */
	private StringBuffer mValue = new StringBuffer();
	private String mValueType = "";
	private ArrayList<T> mList = new ArrayList<T>();
	private T mVo = null;

	public ArrayList<T> getParsedList() {
		return mList;
	}

	protected abstract T newVo(Attributes listAttrs);

	protected abstract void setValue(T vo, String name, String value);

	@Override
	public void startDocument() throws SAXException {
		// A new list object is made for each document. A list that getParsedList returned before
		// this parse keeps its old items.
		mList = new ArrayList<T>();
		mVo = null;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		mValue.setLength(0);
		mValueType = "";
		if ("list".equals(localName)) {
			mVo = newVo(atts);
		} else if ("value".equals(localName) && atts.getValue("name") != null) {
			mValueType = atts.getValue("name").trim();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Values that arrive before the first list element have no item yet and are dropped.
		if ("value".equals(localName) && mVo != null) {
			setValue(mVo, mValueType, mValue.toString().trim());
		} else if ("list".equals(localName) && mVo != null) {
			mList.add(mVo);
		}
		mValueType = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		mValue.append(ch, start, length);
	}
}
