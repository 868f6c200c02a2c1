/*
 * Holds one country entry's settings as a mutable object: a numValue plus text fields for a URL,
 * mcc, country code, description, offset, currency format and several classification values. The
 * constructor sets numValue to zero and every String to the empty string, and each setter stores
 * its argument unchanged.
 */
package com.sec.android.widgetapp.samsungapps.vo;

public class CountrySearchExVo {
	private long numValue;
	private String countryURL;
	private String mcc;
	private String countryCode;
	private String freeStoreClsf;
	private String description;
	/**
	 * The currency fields are kept as raw strings; no boolean or number conversion happens here,
	 * so a caller must parse them and decide how to treat the empty default.
	 */
	private String currencyUnitPrecedes;
	private String currencyUnitHasPenny;
	/**
	 * offset is a string as well; a caller using it as a number must parse it and handle "" from
	 * an entry that was never set.
	 */
	private String offset;
	/**
	 * The Clsf fields and snsVal are stored verbatim; this class gives their values no meaning and
	 * checks none.
	 */
	private String freetabClsf;
	private String snsVal;
	private String currencyUnitDivision;
	private String webWidgetClsf;
	private String widgetTemplateClsf;

	/**
	 * Starting from empty defaults lets getters return "" rather than null until a setter runs.
	 */
	public CountrySearchExVo() {
		numValue = 0;
		countryURL = "";
		mcc = "";
		countryCode = "";
		freeStoreClsf = "";
		description = "";
		currencyUnitPrecedes = "";
		currencyUnitHasPenny = "";
		offset = "";
		freetabClsf = "";
		snsVal = "";
		currencyUnitDivision = "";
		webWidgetClsf = "";
		widgetTemplateClsf = "";
	}

	/**
	 * get Number value
	 */
	public long getNumValue() {
		return numValue;
	}

	public void setNumValue(long numValue) {
		this.numValue = numValue;
	}

	public String getCountryURL() {
		return countryURL;
	}

	public void setCountryURL(String countryURL) {
		this.countryURL = countryURL;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getFreeStoreClsf() {
		return freeStoreClsf;
	}

	public void setFreeStoreClsf(String freeStoreClsf) {
		this.freeStoreClsf = freeStoreClsf;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCurrencyUnitPrecedes() {
		return currencyUnitPrecedes;
	}

	public void setCurrencyUnitPrecedes(String currencyUnitPrecedes) {
		this.currencyUnitPrecedes = currencyUnitPrecedes;
	}

	public String getCurrencyUnitHasPenny() {
		return currencyUnitHasPenny;
	}

	public void setCurrencyUnitHasPenny(String currencyUnitHasPenny) {
		this.currencyUnitHasPenny = currencyUnitHasPenny;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getFreetabClsf() {
		return freetabClsf;
	}

	public void setFreetabClsf(String freetabClsf) {
		this.freetabClsf = freetabClsf;
	}

	public String getSnsVal() {
		return snsVal;
	}

	public void setSnsVal(String snsVal) {
		this.snsVal = snsVal;
	}

	public String getCurrencyUnitDivision() {
		return currencyUnitDivision;
	}

	public void setCurrencyUnitDivision(String currencyUnitDivision) {
		this.currencyUnitDivision = currencyUnitDivision;
	}

	public String getWebWidgetClsf() {
		return webWidgetClsf;
	}

	public void setWebWidgetClsf(String webWidgetClsf) {
		this.webWidgetClsf = webWidgetClsf;
	}

	public String getWidgetTemplateClsf() {
		return widgetTemplateClsf;
	}

	public void setWidgetTemplateClsf(String widgetTemplateClsf) {
		this.widgetTemplateClsf = widgetTemplateClsf;
	}
}
