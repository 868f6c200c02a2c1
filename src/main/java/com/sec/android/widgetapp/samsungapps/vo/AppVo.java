/*
 * Holds one application's store fields and its icon state as a plain mutable object with a getter
 * and setter per field. The constructor sets every String field to the empty string, numbers to
 * zero, flags to false and the icon to null, so a text getter returns "" rather than null for any
 * field no caller has set. No setter checks or converts its argument, so whatever is passed in,
 * null included, comes back unchanged from the matching getter. Nothing here is synchronized, so
 * an instance shared across threads needs outside coordination.
 */
package com.sec.android.widgetapp.samsungapps.vo;

import android.graphics.Bitmap;

/**
 * This class have setter/getter for application information and icon
 * 
 */
public class AppVo {
	/**
	 * Written only by setNumValue, whose parameter is named _totalNum; the class does nothing else
	 * with the value beyond returning it.
	 */
	private long mNumValue;
	private String mProductID;
	private String mProductName;
	private String mCategoryID;
	private String mCategoryName;
	private String mCategoryID2;
	private String mCategoryName2;
	private String mProductImgUrl;
	private String mCurrencyUnit;
	/**
	 * Price, discount, rating, date, version code and size values are all kept as text, so any
	 * arithmetic or comparison needs parsing by the caller, which must also handle the empty
	 * default.
	 */
	private String mPrice;
	private String mDiscountPrice;
	private String mDiscountFlag;
	private String mAverageRating;
	private String mDate;
	private String mContentType;
	private String mGUID;
	private String mVersion;
	private String mVersionCode;
	private String mInstallSize;
	private String mRealContentSize;
	/**
	 * On a LocalAppVo the accessors for this field and mListTitle are overridden to use the
	 * subclass's own fields, so these two AppVo fields then keep their empty defaults.
	 */
	private String mLinkCategoryID;
	private String mListTitle;
	private String mCuratedDescription;
	private String mSellerName;
	/**
	 * The boolean flags start false and change only through their setters; nothing here derives
	 * them from other fields.
	 */
	private boolean mIsEssentials;
	private boolean mIsInstalled;
	private int mBaseIndex;

	/**
	 * mIconBitmap and mIsIconLoaded are set separately: setIconBitmap leaves the flag as it was,
	 * so a caller storing a bitmap must also call setIconLoaded to keep the two in step.
	 */
	private Bitmap mIconBitmap;
	private boolean mIsIconLoaded;

	public AppVo() {
		mNumValue = 0;
		mProductID = "";
		mProductName = "";
		mCategoryID = "";
		mCategoryName = "";
		mCategoryID2 = "";
		mCategoryName2 = "";
		mProductImgUrl = "";
		mCurrencyUnit = "";
		mPrice = "";
		mDiscountPrice = "";
		mDiscountFlag = "";
		mAverageRating = "";
		mDate = "";
		mContentType = "";
		mGUID = "";
		mVersion = "";
		mVersionCode = "";
		mInstallSize = "";
		mRealContentSize = "";
		mLinkCategoryID = "";
		mListTitle = "";
		mCuratedDescription = "";
		mSellerName = "";
		mIconBitmap = null;
		mIsIconLoaded = false;
		mIsEssentials = false;
		mIsInstalled = false;
		mBaseIndex = 0;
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

	public String getProductID() {
		return mProductID;
	}

	/**
	 * Like every setter in this class, it assigns the argument as is, so passing null replaces the
	 * empty default and the getter then returns null.
	 */
	public void setProductID(String _productID) {
		this.mProductID = _productID;
	}

	public String getProductName() {
		return mProductName;
	}

	public void setProductName(String _productName) {
		this.mProductName = _productName;
	}

	public String getCategoryID() {
		return mCategoryID;
	}

	public void setCategoryID(String _categoryID) {
		this.mCategoryID = _categoryID;
	}

	public String getLinkCategoryID() {
		return mLinkCategoryID;
	}

	public void setLinkCategoryID(String _linkCategoryID) {
		this.mLinkCategoryID = _linkCategoryID;
	}

	public String getListTitle() {
		return mListTitle;
	}

	public void setListTitle(String _listTitle) {
		this.mListTitle = _listTitle;
	}

	public String getCuratedDescription() {
		return mCuratedDescription;
	}

	public void setCuratedDescription(String _curatedDescription) {
		this.mCuratedDescription = _curatedDescription;
	}

	public String getSellerName() {
		return mSellerName;
	}

	public void setSellerName(String _sellerName) {
		this.mSellerName = _sellerName;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public void setCategoryName(String _categoryName) {
		this.mCategoryName = _categoryName;
	}

	public String getCategoryID2() {
		return mCategoryID2;
	}

	public void setCategoryID2(String _categoryID2) {
		this.mCategoryID2 = _categoryID2;
	}

	public String getCategoryName2() {
		return mCategoryName2;
	}

	public void setCategoryName2(String _categoryName2) {
		this.mCategoryName2 = _categoryName2;
	}

	public String getProductImgUrl() {
		return mProductImgUrl;
	}

	public void setProductImgUrl(String _productImgUrl) {
		this.mProductImgUrl = _productImgUrl;
	}

	public String getCurrencyUnit() {
		return mCurrencyUnit;
	}

	public void setCurrencyUnit(String _currencyUnit) {
		this.mCurrencyUnit = _currencyUnit;
	}

	public String getPrice() {
		return mPrice;
	}

	public void setPrice(String _price) {
		this.mPrice = _price;
	}

	public String getDiscountPrice() {
		return mDiscountPrice;
	}

	public void setDiscountPrice(String _discountPrice) {
		this.mDiscountPrice = _discountPrice;
	}

	public String getDiscountFlag() {
		return mDiscountFlag;
	}

	public void setDiscountFlag(String _discountFlag) {
		this.mDiscountFlag = _discountFlag;
	}

	public String getAverageRating() {
		return mAverageRating;
	}

	public void setAverageRating(String _averageRating) {
		this.mAverageRating = _averageRating;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String _date) {
		this.mDate = _date;
	}

	public String getContentType() {
		return mContentType;
	}

	public void setContentType(String _contentType) {
		this.mContentType = _contentType;
	}

	public String getGUID() {
		return mGUID;
	}

	public void setGUID(String _gUID) {
		this.mGUID = _gUID;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String _version) {
		this.mVersion = _version;
	}

	public String getVersionCode() {
		return mVersionCode;
	}

	public void setVersionCode(String _versionCode) {
		this.mVersionCode = _versionCode;
	}

	public String getInstallSize() {
		return mInstallSize;
	}

	public void setInstallSize(String _installSize) {
		this.mInstallSize = _installSize;
	}

	public String getRealContentSize() {
		return mRealContentSize;
	}

	public void setRealContentSize(String _realContentSize) {
		this.mRealContentSize = _realContentSize;
	}

	public Bitmap getIconBitmap() {
		return mIconBitmap;
	}

	public void setIconBitmap(Bitmap _iconBitmap) {
		this.mIconBitmap = _iconBitmap;
	}

	/**
	 * Returns only the stored flag and does not check whether mIconBitmap is null.
	 */
	public boolean isIconLoaded() {
		return mIsIconLoaded;
	}

	public void setIconLoaded(boolean _isIconLoaded) {
		this.mIsIconLoaded = _isIconLoaded;
	}

	public void setEssentials(boolean _isEssentials) {
		this.mIsEssentials = _isEssentials;
	}

	public boolean isEssentials() {
		return mIsEssentials;
	}

	public int getBaseIndex() {
		return mBaseIndex;
	}

	/**
	 * Stored without any range check, so a negative index is kept as given.
	 */
	public void setBaseIndex(int baseIndex) {
		this.mBaseIndex = baseIndex;
	}

	public void setInstalled(boolean _isInstalled) {
		this.mIsInstalled = _isInstalled;
	}

	public boolean isInstalled() {
		return mIsInstalled;
	}
}
