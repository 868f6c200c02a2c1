/*
 * Holds one banner's data as a mutable object: banner-level text such as IDs, image and link URLs,
 * titles, position, index, widget title, widget image URLs and update cycle, plus four numbered
 * product slots. Each slot from 1 to 4 has an image URL, product ID, app ID, product name, seller
 * name and curated description, read and written through accessors that carry the slot number in
 * their names. Every accessor except the NumValue pair has an "m" after get or set, as in
 * getmBannerTitle. The constructor sets every String field to the empty string and mNumValue to
 * zero, and no setter validates its argument.
 */
package com.sec.android.widgetapp.samsungapps.vo;

public class BannerVo {
	/**
	 * Written only by setNumValue, whose parameter is named _totalNum; nothing else in the class
	 * changes it.
	 */
	private long mNumValue;
	private String mBannerProductID;
	private String mBannerImgURL;
	private String mBannerLandscapeImgURL;
	private String mBannerType;
	private String mPromotionTitle;
	private String mBannerTitle;
	private String mBannerDescription;
	private String mBannerLinkURL;
	/**
	 * Position and index are kept as strings; a caller that orders or looks up banners by them has
	 * to parse them and handle the empty default.
	 */
	private String mBannerPos;
	private String mBannerIndex;
	private String mAppID;
	private String mWidgetTitle;
	private String mWidgetBGImgURL;
	private String mWidgetSymbolImgURL;
	/**
	 * The update cycle is a string too, with no parsing or unit applied here, so any interval
	 * arithmetic happens in the caller.
	 */
	private String mWidgetUpdateCycle;
	/**
	 * mBannerTitle2 and mProductImgDispYn are single fields, not one per slot, though they sit
	 * next to the slot fields.
	 */
	private String mBannerTitle2;
	/**
	 * Stored as given; nothing in this class reads it to decide whether the slot image URLs are
	 * used.
	 */
	private String mProductImgDispYn;
	/**
	 * The numbered fields form six groups of four, one entry per slot; slot 2, for example, is
	 * mProductImgURL2, mProductID2, mProductAppID2, mProductName2, mSellerName2 and
	 * mCuratedDescription2. Nothing here ties the groups together, so using the same slot number
	 * across all six is up to the caller.
	 */
	private String mProductImgURL1;
	private String mProductImgURL2;
	private String mProductImgURL3;
	private String mProductImgURL4;
	private String mProductID1;
	private String mProductID2;
	private String mProductID3;
	private String mProductID4;
	private String mProductAppID1;
	private String mProductAppID2;
	private String mProductAppID3;
	private String mProductAppID4;
	private String mProductName1;
	private String mProductName2;
	private String mProductName3;
	private String mProductName4;
	private String mSellerName1;
	private String mSellerName2;
	private String mSellerName3;
	private String mSellerName4;
	private String mCuratedDescription1;
	private String mCuratedDescription2;
	private String mCuratedDescription3;
	private String mCuratedDescription4;

	/**
	 * Filling every field with the empty string means a getter returns "" rather than null for any
	 * field that was never set.
	 */
	public BannerVo() {
		mNumValue = 0;
		mBannerProductID = "";
		mBannerImgURL = "";
		mBannerLandscapeImgURL = "";
		mBannerType = "";
		mPromotionTitle = "";
		mBannerTitle = "";
		mBannerDescription = "";
		mBannerLinkURL = "";
		mBannerPos = "";
		mBannerIndex = "";
		mAppID = "";
		mWidgetTitle = "";
		mWidgetBGImgURL = "";
		mWidgetSymbolImgURL = "";
		mWidgetUpdateCycle = "";

		// The slot fields start empty as well, so any slot a caller never fills reports "" for all
		// six of its values.
		mBannerTitle2 = "";
		mProductImgDispYn = "";
		mProductImgURL1 = "";
		mProductImgURL2 = "";
		mProductImgURL3 = "";
		mProductImgURL4 = "";
		mProductID1 = "";
		mProductID2 = "";
		mProductID3 = "";
		mProductID4 = "";
		mProductAppID1 = "";
		mProductAppID2 = "";
		mProductAppID3 = "";
		mProductAppID4 = "";
		mProductName1 = "";
		mProductName2 = "";
		mProductName3 = "";
		mProductName4 = "";
		mSellerName1 = "";
		mSellerName2 = "";
		mSellerName3 = "";
		mSellerName4 = "";
		mCuratedDescription1 = "";
		mCuratedDescription2 = "";
		mCuratedDescription3 = "";
		mCuratedDescription4 = "";
	}

	/**
	 * get Number value
	 */
	public long getNumValue() {
		return mNumValue;
	}

	public void setNumValue(long _totalNum) {
		mNumValue = _totalNum;
	}

	public String getmBannerProductID() {
		return mBannerProductID;
	}

	public void setmBannerProductID(String mBannerProductID) {
		this.mBannerProductID = mBannerProductID;
	}

	public String getmBannerImgURL() {
		return mBannerImgURL;
	}

	public void setmBannerImgURL(String mBannerImgURL) {
		this.mBannerImgURL = mBannerImgURL;
	}

	public String getmBannerLandscapeImgURL() {
		return mBannerLandscapeImgURL;
	}

	/**
	 * The parameter name differs from the field, but it is assigned straight to
	 * mBannerLandscapeImgURL; mBannerImgURL is a separate field written only by setmBannerImgURL.
	 */
	public void setmBannerLandscapeImgURL(String mBannerLandImageURL) {
		this.mBannerLandscapeImgURL = mBannerLandImageURL;
	}

	public String getmBannerType() {
		return mBannerType;
	}

	public void setmBannerType(String mBannerType) {
		this.mBannerType = mBannerType;
	}

	public String getmPromotionTitle() {
		return mPromotionTitle;
	}

	public void setmPromotionTitle(String mPromotionTitle) {
		this.mPromotionTitle = mPromotionTitle;
	}

	public String getmBannerTitle() {
		return mBannerTitle;
	}

	public void setmBannerTitle(String mBannerTitle) {
		this.mBannerTitle = mBannerTitle;
	}

	public String getmBannerDescription() {
		return mBannerDescription;
	}

	public void setmBannerDescription(String mBannerDescription) {
		this.mBannerDescription = mBannerDescription;
	}

	public String getmBannerLinkURL() {
		return mBannerLinkURL;
	}

	/**
	 * Stored as given, with no URL parsing or format check.
	 */
	public void setmBannerLinkURL(String mBannerLinkURL) {
		this.mBannerLinkURL = mBannerLinkURL;
	}

	public String getmBannerPos() {
		return mBannerPos;
	}

	public void setmBannerPos(String mBannerPos) {
		this.mBannerPos = mBannerPos;
	}

	public String getmBannerIndex() {
		return mBannerIndex;
	}

	public void setmBannerIndex(String mBannerIndex) {
		this.mBannerIndex = mBannerIndex;
	}

	public String getmAppID() {
		return mAppID;
	}

	public void setmAppID(String mAppID) {
		this.mAppID = mAppID;
	}

	public String getmWidgetTitle() {
		return mWidgetTitle;
	}

	public void setmWidgetTitle(String mWidgetTitle) {
		this.mWidgetTitle = mWidgetTitle;
	}

	public String getmWidgetBGImgURL() {
		return mWidgetBGImgURL;
	}

	public void setmWidgetBGImgURL(String mWidgetBGImgURL) {
		this.mWidgetBGImgURL = mWidgetBGImgURL;
	}

	public String getmWidgetSymbolImgURL() {
		return mWidgetSymbolImgURL;
	}

	public void setmWidgetSymbolImgURL(String mWidgetSymbolImgURL) {
		this.mWidgetSymbolImgURL = mWidgetSymbolImgURL;
	}

	public String getmWidgetUpdateCycle() {
		return mWidgetUpdateCycle;
	}

	/**
	 * Its parameter has an underscore prefix unlike most setters here, but the effect is the same
	 * plain assignment.
	 */
	public void setmWidgetUpdateCycle(String _widgetUpdateCycle) {
		this.mWidgetUpdateCycle = _widgetUpdateCycle;
	}

	public String getmBannerTitle2() {
		return mBannerTitle2;
	}

	public void setmBannerTitle2(String mBannerTitle2) {
		this.mBannerTitle2 = mBannerTitle2;
	}

	public String getmProductImgDispYn() {
		return mProductImgDispYn;
	}

	public void setmProductImgDispYn(String mProductImgDispYn) {
		this.mProductImgDispYn = mProductImgDispYn;
	}

	public String getmProductImgURL1() {
		return mProductImgURL1;
	}

	/**
	 * Like every slot setter, a null argument is stored and later returned as null, replacing the
	 * empty default.
	 */
	public void setmProductImgURL1(String mProductImgURL1) {
		this.mProductImgURL1 = mProductImgURL1;
	}

	public String getmProductImgURL2() {
		return mProductImgURL2;
	}

	public void setmProductImgURL2(String mProductImgURL2) {
		this.mProductImgURL2 = mProductImgURL2;
	}

	public String getmProductImgURL3() {
		return mProductImgURL3;
	}

	public void setmProductImgURL3(String mProductImgURL3) {
		this.mProductImgURL3 = mProductImgURL3;
	}

	public String getmProductImgURL4() {
		return mProductImgURL4;
	}

	public void setmProductImgURL4(String mProductImgURL4) {
		this.mProductImgURL4 = mProductImgURL4;
	}

	public String getmProductID1() {
		return mProductID1;
	}

	public void setmProductID1(String mProductID1) {
		this.mProductID1 = mProductID1;
	}

	public String getmProductID2() {
		return mProductID2;
	}

	public void setmProductID2(String mProductID2) {
		this.mProductID2 = mProductID2;
	}

	public String getmProductID3() {
		return mProductID3;
	}

	public void setmProductID3(String mProductID3) {
		this.mProductID3 = mProductID3;
	}

	public String getmProductID4() {
		return mProductID4;
	}

	public void setmProductID4(String mProductID4) {
		this.mProductID4 = mProductID4;
	}

	public String getmProductAppID1() {
		return mProductAppID1;
	}

	/**
	 * The app ID and product ID of a slot are separate fields; setting one leaves the other
	 * unchanged.
	 */
	public void setmProductAppID1(String mProductAppID1) {
		this.mProductAppID1 = mProductAppID1;
	}

	public String getmProductAppID2() {
		return mProductAppID2;
	}

	public void setmProductAppID2(String mProductAppID2) {
		this.mProductAppID2 = mProductAppID2;
	}

	public String getmProductAppID3() {
		return mProductAppID3;
	}

	public void setmProductAppID3(String mProductAppID3) {
		this.mProductAppID3 = mProductAppID3;
	}

	public String getmProductAppID4() {
		return mProductAppID4;
	}

	public void setmProductAppID4(String mProductAppID4) {
		this.mProductAppID4 = mProductAppID4;
	}

	public String getmProductName1() {
		return mProductName1;
	}

	/**
	 * Setting a slot's name does not touch that slot's seller name or description, which keep
	 * their own values.
	 */
	public void setmProductName1(String mProductName1) {
		this.mProductName1 = mProductName1;
	}

	public String getmProductName2() {
		return mProductName2;
	}

	public void setmProductName2(String mProductName2) {
		this.mProductName2 = mProductName2;
	}

	public String getmProductName3() {
		return mProductName3;
	}

	public void setmProductName3(String mProductName3) {
		this.mProductName3 = mProductName3;
	}

	public String getmProductName4() {
		return mProductName4;
	}

	public void setmProductName4(String mProductName4) {
		this.mProductName4 = mProductName4;
	}

	public String getmSellerName1() {
		return mSellerName1;
	}

	public void setmSellerName1(String mSellerName1) {
		this.mSellerName1 = mSellerName1;
	}

	public String getmSellerName2() {
		return mSellerName2;
	}

	public void setmSellerName2(String mSellerName2) {
		this.mSellerName2 = mSellerName2;
	}

	public String getmSellerName3() {
		return mSellerName3;
	}

	public void setmSellerName3(String mSellerName3) {
		this.mSellerName3 = mSellerName3;
	}

	public String getmSellerName4() {
		return mSellerName4;
	}

	public void setmSellerName4(String mSellerName4) {
		this.mSellerName4 = mSellerName4;
	}

	public String getmCuratedDescription1() {
		return mCuratedDescription1;
	}

	public void setmCuratedDescription1(String mCuratedDescription1) {
		this.mCuratedDescription1 = mCuratedDescription1;
	}

	public String getmCuratedDescription2() {
		return mCuratedDescription2;
	}

	public void setmCuratedDescription2(String mCuratedDescription2) {
		this.mCuratedDescription2 = mCuratedDescription2;
	}

	public String getmCuratedDescription3() {
		return mCuratedDescription3;
	}

	public void setmCuratedDescription3(String mCuratedDescription3) {
		this.mCuratedDescription3 = mCuratedDescription3;
	}

	public String getmCuratedDescription4() {
		return mCuratedDescription4;
	}

	/**
	 * This is the last slot setter; there is no fifth slot, so a caller with more than four
	 * products has no field here for the rest.
	 */
	public void setmCuratedDescription4(String mCuratedDescription4) {
		this.mCuratedDescription4 = mCuratedDescription4;
	}
}
