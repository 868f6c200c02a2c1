/*
 * Turns an XML reply into a list of AppVo items plus one ResponseVo header, working as a SAX
 * content handler. startElement records the current element, clears the text buffer and copies
 * attributes of response, SamsungProtocol and errorString elements into the header. characters
 * collects element text, and endElement stores the trimmed text of each named value element into
 * the current item, appending that item when its list element closes. startDocument resets all
 * state, so one instance can parse several documents in turn, and the getters give complete
 * results only after a parse has ended.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.ResponseVo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AppSAXHandler extends DefaultHandler {

	/**
	 * Local name of the most recently opened element, not of the one being closed; endElement
	 * relies on it to tell whether the text just read belongs to a value element.
	 */
	private String mNode;
	/**
	 * Text of the current element; SAX may deliver it in several characters calls, so pieces are
	 * appended and read whole only in endElement.
	 */
	private StringBuffer mValue = new StringBuffer();

	private String mValueType = "";
	private ArrayList<AppVo> mList = new ArrayList<AppVo>();
	private AppVo mVo = new AppVo();
	private ResponseVo mRVo = new ResponseVo();

	public String getParsedErrorCode() {
		return mRVo.getErrorCode();
	}

	/**
	 * An empty or non-numeric totalCount attribute, or a missing response element, gives 0 here
	 * without any error; for example totalCount=" 42 " is trimmed when read and returns 42.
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
		// New objects rather than clearing the old ones, so a list returned by getParsedList
		// before this parse is left as it was.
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
			// A missing numValue becomes an empty string, which makes parseLong throw; the trace
			// is printed and the item keeps 0.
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
		} else if ("errorString".equals(mNode)) {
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
			// Names not listed below fall through every branch and are dropped.
			if ("productID".equals(mValueType))
				mVo.setProductID(strNode);
			else if ("productName".equals(mValueType))
				mVo.setProductName(strNode);
			else if ("categoryID".equals(mValueType))
				mVo.setCategoryID(strNode);
			else if ("categoryName".equals(mValueType))
				mVo.setCategoryName(strNode);
			else if ("categoryID2".equals(mValueType))
				mVo.setCategoryID2(strNode);
			else if ("categoryName2".equals(mValueType))
				mVo.setCategoryName2(strNode);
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
			else if ("listTitle".equals(mValueType))
				mVo.setListTitle(strNode);
			else if ("curatedDescription".equals(mValueType))
				mVo.setCuratedDescription(strNode);
			else if ("sellerName".equals(mValueType))
				mVo.setSellerName(strNode);

			// Cleared because mNode still names value when the enclosing list closes; with an
			// empty type no branch matches, so that outer close cannot overwrite a field.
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
