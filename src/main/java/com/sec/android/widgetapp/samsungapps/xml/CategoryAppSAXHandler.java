/*
 * Parses an XML reply into AppVo items and a ResponseVo header with SAX, in the same way as
 * AppSAXHandler but with a shorter set of value names. Attributes of the response, SamsungProtocol
 * and errorString elements fill the header. Each list element yields one item with its numValue,
 * and the trimmed text of each value element inside it sets the field named by its name attribute.
 * All state is replaced in startDocument, so the getters reflect the last parse.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.ResponseVo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryAppSAXHandler extends DefaultHandler {

	/**
	 * Last opened element, which endElement uses instead of the closing name to know that buffered
	 * text belongs to a value element.
	 */
	private String mNode;
	private StringBuffer mValue = new StringBuffer();

	private String mValueType = "";
	private ArrayList<AppVo> mList = new ArrayList<AppVo>();
	private AppVo mVo = new AppVo();
	private ResponseVo mRVo = new ResponseVo();

	public String getParsedErrorCode() {
		return mRVo.getErrorCode();
	}
	
	/**
	 * Returns 0 when the totalCount attribute was empty, absent or not a whole number; no
	 * exception reaches the caller.
	 */
	public long getTotalCount() {
		String strTotalCount = mRVo.getTotalCount();
		long nTotal = 0;
		try {
			nTotal = Long.parseLong(strTotalCount);
		} catch (Exception e) {
		}

		return nTotal;
	}

	public ResponseVo getResponseVo() {
		return mRVo;
	}

	public ArrayList<AppVo> getParsedList() {
		return mList;
	}

	@Override
	public void startDocument() throws SAXException {
		mList = new ArrayList<AppVo>();
		mVo = new AppVo();
		mRVo = new ResponseVo();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		mNode = localName;
		mValue.setLength(0);
		if ("list".equals(mNode)) {
			mVo = new AppVo();
			// A list without numValue gets an empty string here, parseLong throws, a trace is
			// printed and numValue stays 0.
			String strNumValue = getAttrTrimedValue(atts, "numValue");
			long nNum = 0;
			try {
				nNum = Long.parseLong(strNumValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mVo.setNumValue(nNum);

		} else if ("value".equals(mNode)) {
			mValueType = getAttrTrimedValue(atts, "name");
		} else if ("response".equals(mNode)) {
			mRVo.setTransactionId(getAttrTrimedValue(atts, "transactionId"));
			mRVo.setTotalCount(getAttrTrimedValue(atts, "totalCount"));
			mRVo.setEndNum(getAttrTrimedValue(atts, "endNum"));
			mRVo.setStartNum(getAttrTrimedValue(atts, "startNum"));
			mRVo.setReturnCode(getAttrTrimedValue(atts, "returnCode"));
			mRVo.setName(getAttrTrimedValue(atts, "name"));
			mRVo.setId(getAttrTrimedValue(atts, "id"));
		} else if ("SamsungProtocol".equals(mNode)) {
			mRVo.setDeviceModel(getAttrTrimedValue(atts, "deviceModel"));
			mRVo.setNetworkType(getAttrTrimedValue(atts, "networkType"));
			mRVo.setLang(getAttrTrimedValue(atts, "lang"));
			mRVo.setVersion(getAttrTrimedValue(atts, "version"));
		}  else if ("errorString".equals(mNode)) {
			// Only the attribute is read; the element's text is gathered in the buffer, but
			// endElement uses it only for value elements.
			mRVo.setErrorCode(getAttrTrimedValue(atts, "errorCode"));
		}
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		String strNode = mValue.toString().trim();
		if ("value".equals(mNode)) {
			// Names such as categoryID2, listTitle or sellerName have no branch here, so those
			// values are read and dropped.
			if ("productID".equals(mValueType))
				mVo.setProductID(strNode);
			else if ("productName".equals(mValueType))
				mVo.setProductName(strNode);
			else if ("categoryID".equals(mValueType))
				mVo.setCategoryID(strNode);
			else if ("categoryName".equals(mValueType))
				mVo.setCategoryName(strNode);
			else if ("productImgUrl".equals(mValueType))
				mVo.setProductImgUrl(strNode);
			else if ("currencyUnit".equals(mValueType))
				mVo.setCurrencyUnit(strNode);
			else if ("price".equals(mValueType))
				mVo.setPrice(strNode);
			else if ("discountPrice".equals(mValueType))
				mVo.setDiscountPrice(strNode);
			else if ("discountFlag".equals(mValueType))
				mVo.setDiscountFlag(strNode);
			else if ("averageRating".equals(mValueType))
				mVo.setAverageRating(strNode);
			else if ("date".equals(mValueType))
				mVo.setDate(strNode);
			else if ("contentType".equals(mValueType))
				mVo.setContentType(strNode);
			else if ("GUID".equals(mValueType))
				mVo.setGUID(strNode);
			else if ("version".equals(mValueType))
				mVo.setVersion(strNode);
			else if ("versionCode".equals(mValueType))
				mVo.setVersionCode(strNode);
			else if ("installSize".equals(mValueType))
				mVo.setInstallSize(strNode);
			else if ("realContentSize".equals(mValueType))
				mVo.setRealContentSize(strNode);
			
			// Reset so that the following close of the enclosing list, while mNode still says
			// value, matches no branch.
			mValueType = "";
		}

		if ("list".equals(localName)) {
			mList.add(mVo);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		mValue.append(ch, start, length);
	}

	/**
	 * null이 아닌 trimmed value를 반환한다.
	 */
	private String getAttrTrimedValue(Attributes attr, String attrName) {
		String result = attr.getValue(attrName);
		if (result == null) {
			result = "";
		}

		return result.trim();
	}

}
