/*
 * Holds the header data of one server reply as plain strings. It carries the device, network,
 * language and version values from the protocol root, the transaction, paging, return-code, name
 * and id values from the response element, and an error code. The SAX handlers create a fresh
 * instance at each document start and fill it through the setters while parsing.
 */
package com.sec.android.widgetapp.samsungapps.vo;

public class ResponseVo {
	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null for any value
	 * the reply did not carry; the setters store whatever they get, null included.
	 */
	private String mDeviceModel = "";
	private String mNetworkType = "";
	private String mLang = "";
	private String mVersion = "";
	private String mTransactionId = "";
	/**
	 * Kept as text; the handlers' getTotalCount methods parse it and fall back to 0 when it is
	 * empty or not a number.
	 */
	private String mTotalCount = "";
	private String mEndNum = "";
	private String mStartNum = "";
	private String mReturnCode = "";
	private String mName = "";
	private String mID = "";
	private String mErrorCode = "";
	private String mErrorString = "";

	public String getDeviceModel() {
		return mDeviceModel;
	}

	public void setDeviceModel(String _deviceModel) {
		this.mDeviceModel = _deviceModel;
	}

	public String getNetworkType() {
		return mNetworkType;
	}

	public void setNetworkType(String _networkType) {
		this.mNetworkType = _networkType;
	}

	public String getLang() {
		return mLang;
	}

	public void setLang(String _lang) {
		this.mLang = _lang;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String _version) {
		this.mVersion = _version;
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	public void setTransactionId(String _transactionId) {
		this.mTransactionId = _transactionId;
	}

	public String getTotalCount() {
		return mTotalCount;
	}

	public void setTotalCount(String _totalCount) {
		this.mTotalCount = _totalCount;
	}

	public String getEndNum() {
		return mEndNum;
	}

	public void setEndNum(String _endNum) {
		this.mEndNum = _endNum;
	}

	public String getStartNum() {
		return mStartNum;
	}

	public void setStartNum(String _startNum) {
		this.mStartNum = _startNum;
	}

	public String getReturnCode() {
		return mReturnCode;
	}

	public void setReturnCode(String _returnCode) {
		this.mReturnCode = _returnCode;
	}

	public String getName() {
		return mName;
	}

	public void setName(String _name) {
		this.mName = _name;
	}

	public String getId() {
		return mID;
	}

	public void setId(String _id) {
		this.mID = _id;
	}

	public String getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(String _errorCode) {
		this.mErrorCode = _errorCode;
	}

	public String getErrorString() {
		return mErrorString;
	}

	public void setErrorString(String mErrorString) {
		this.mErrorString = mErrorString;
	}

}
