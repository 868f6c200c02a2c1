/*
 * Turns an XML reply into a list of BannerVo items plus one ResponseVo header, working as a SAX
 * content handler. Each list element starts a new BannerVo that takes its numValue attribute, each
 * value element inside it sets one field chosen by its name attribute, and the item is appended
 * when the list closes. Header attributes come from the response, SamsungProtocol and errorString
 * elements, and the error code can also arrive as a value named errorCode. startDocument resets
 * all state, so results are read after the parse and an instance can be reused.
 */
package com.sec.android.widgetapp.samsungapps.xml;

import com.sec.android.widgetapp.samsungapps.vo.BannerVo;
import com.sec.android.widgetapp.samsungapps.vo.ResponseVo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BannerSAXHandler extends DefaultHandler {

	/**
	 * Name of the last opened element; endElement checks it rather than the closing name, so only
	 * a value element's own text is stored into a field.
	 */
	private String mNode;
	/**
	 * Buffer reset at each element start and grown by characters, since SAX may split one text
	 * node across calls.
	 */
	private StringBuffer mValue = new StringBuffer();

	private String mValueType = "";
	private ArrayList<BannerVo> mList = new ArrayList<BannerVo>();
	private BannerVo mVo = new BannerVo();
	private ResponseVo mRVo = new ResponseVo();

	public String getParsedErrorCode() {
		return mRVo.getErrorCode();
	}
	
	/**
	 * The response branch of startElement here does not read a totalCount attribute, so the
	 * header's count stays empty and this returns 0 after any parse.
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

	public ArrayList<BannerVo> getParsedList() {
		return mList;
	}

	@Override
	public void startDocument() throws SAXException {
		// Fresh objects for each document, so lists handed out after an earlier parse keep their
		// contents.
		mList = new ArrayList<BannerVo>();
		mVo = new BannerVo();
		mRVo = new ResponseVo();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		mNode = localName;
		mValue.setLength(0);
		if ("list".equals(mNode)) {
			mVo = new BannerVo();
			// Trimmed before parsing, so numValue=" 3 " gives 3; an absent or non-numeric
			// attribute prints a trace and leaves 0.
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
			mRVo.setId(getAttrTrimedValue(atts, "id"));
			mRVo.setName(getAttrTrimedValue(atts, "name"));
			mRVo.setReturnCode(getAttrTrimedValue(atts, "returnCode"));
			mRVo.setStartNum(getAttrTrimedValue(atts, "startNum"));
			mRVo.setEndNum(getAttrTrimedValue(atts, "endNum"));
			mRVo.setTransactionId(getAttrTrimedValue(atts, "transactionId"));
		} else if ("SamsungProtocol".equals(mNode)) {
			mRVo.setDeviceModel(getAttrTrimedValue(atts, "deviceModel"));
			mRVo.setNetworkType(getAttrTrimedValue(atts, "networkType"));
			mRVo.setLang(getAttrTrimedValue(atts, "lang"));
			mRVo.setVersion(getAttrTrimedValue(atts, "version"));
		}  else if ("errorString".equals(mNode)) {
			// The error code from this attribute and from a value named errorCode go into the same
			// header field, so whichever appears later in the document wins.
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
			// Value names not matched below are dropped; the errorCode name goes to the header
			// instead of the current banner.
			if ("bannerProductID".equals(mValueType))
				mVo.setmBannerProductID(strNode);
			else if ("bannerImgURL".equals(mValueType))
				mVo.setmBannerImgURL(strNode);
			else if ("bannerLandscapeImgURL".equals(mValueType))
				mVo.setmBannerLandscapeImgURL(strNode);
			else if ("bannerType".equals(mValueType))
				mVo.setmBannerType(strNode);
			else if ("promotionTitle".equals(mValueType))
				mVo.setmPromotionTitle(strNode);
			else if ("bannerTitle".equals(mValueType))
				mVo.setmBannerTitle(strNode);
			else if ("bannerPos".equals(mValueType))
				mVo.setmBannerPos(strNode);
			else if ("bannerLinkURL".equals(mValueType))
				mVo.setmBannerLinkURL(strNode);
			else if ("appID".equals(mValueType))
				mVo.setmAppID(strNode);
			else if ("errorCode".equals(mValueType))
				mRVo.setErrorCode(strNode);
			else if ("widgetTitle".equals(mValueType))
				mVo.setmWidgetTitle(strNode);
			else if ("widgetBGImgURL".equals(mValueType))
				mVo.setmWidgetBGImgURL(strNode);
			else if ("widgetSymbolImgURL".equals(mValueType))
				mVo.setmWidgetSymbolImgURL(strNode);
			else if ("bannerDescription".equals(mValueType))
				mVo.setmBannerDescription(strNode);
			else if ("widgetUpdateCycle".equals(mValueType))
				mVo.setmWidgetUpdateCycle(strNode);
			else if ("bannerTitle2".equals(mValueType))
				mVo.setmBannerTitle2(strNode);
			else if ("productImgDispYn".equals(mValueType))
				mVo.setmProductImgDispYn(strNode);
			else if ("productImgURL1".equals(mValueType))
				mVo.setmProductImgURL1(strNode);
			else if ("productImgURL2".equals(mValueType))
				mVo.setmProductImgURL2(strNode);
			else if ("productImgURL3".equals(mValueType))
				mVo.setmProductImgURL3(strNode);
			else if ("productImgURL4".equals(mValueType))
				mVo.setmProductImgURL4(strNode);
			else if ("productID1".equals(mValueType))
				mVo.setmProductID1(strNode);
			else if ("productID2".equals(mValueType))
				mVo.setmProductID2(strNode);
			else if ("productID3".equals(mValueType))
				mVo.setmProductID3(strNode);
			else if ("productID4".equals(mValueType))
				mVo.setmProductID4(strNode);
			else if ("productAppID1".equals(mValueType))
				mVo.setmProductAppID1(strNode);
			else if ("productAppID2".equals(mValueType))
				mVo.setmProductAppID2(strNode);
			else if ("productAppID3".equals(mValueType))
				mVo.setmProductAppID3(strNode);
			else if ("productAppID4".equals(mValueType))
				mVo.setmProductAppID4(strNode);
			else if ("productName1".equals(mValueType))
				mVo.setmProductName1(strNode);
			else if ("productName2".equals(mValueType))
				mVo.setmProductName2(strNode);
			else if ("productName3".equals(mValueType))
				mVo.setmProductName3(strNode);
			else if ("productName4".equals(mValueType))
				mVo.setmProductName4(strNode);
			else if ("sellerName1".equals(mValueType))
				mVo.setmSellerName1(strNode);
			else if ("sellerName2".equals(mValueType))
				mVo.setmSellerName2(strNode);
			else if ("sellerName3".equals(mValueType))
				mVo.setmSellerName3(strNode);
			else if ("sellerName4".equals(mValueType))
				mVo.setmSellerName4(strNode);
			else if ("curatedDescription1".equals(mValueType))
				mVo.setmCuratedDescription1(strNode);
			else if ("curatedDescription2".equals(mValueType))
				mVo.setmCuratedDescription2(strNode);
			else if ("curatedDescription3".equals(mValueType))
				mVo.setmCuratedDescription3(strNode);
			else if ("curatedDescription4".equals(mValueType))
				mVo.setmCuratedDescription4(strNode);
			
			// Cleared because mNode still reads value when the enclosing list element closes, and
			// an empty type matches no branch, so that close leaves the banner untouched before it
			// is appended.
			mValueType = "";
		}

		if ("list".equals(localName)) {
			// The same object stays in mVo until the next list start, so a value element placed
			// after this close would still change the item already appended.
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
