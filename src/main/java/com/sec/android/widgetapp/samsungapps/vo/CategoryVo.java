/*
 * Holds a content category ID, a product category ID and name, and a numeric value in a mutable
 * object; the constructor sets the strings to "" and the number to zero, and setters store values
 * unchanged.
 */
package com.sec.android.widgetapp.samsungapps.vo;

/**
 * This class have category IDs and category name
 * 
 */
public class CategoryVo {
	private long mNumValue;
	/**
	 * The content and product category IDs are separate fields, and setting one does not touch the
	 * other.
	 */
	private String mContentCategoryID;
	private String mProductCategoryID;
	private String mProductCategoryName;

	public CategoryVo() {
		mNumValue = 0;
		mContentCategoryID = "";
		mProductCategoryID = "";
		mProductCategoryName = "";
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

	public String getContentCategoryID() {
		return mContentCategoryID;
	}

	public void setContentCategoryID(String mContentCategoryID) {
		this.mContentCategoryID = mContentCategoryID;
	}

	public String getProductCategoryID() {
		return mProductCategoryID;
	}

	public void setProductCategoryID(String _productCategoryID) {
		this.mProductCategoryID = _productCategoryID;
	}

	public String getProductCategoryName() {
		return mProductCategoryName;
	}

	public void setProductCategoryName(String mProductCategoryName) {
		this.mProductCategoryName = mProductCategoryName;
	}
}
