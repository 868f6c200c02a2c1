/*
 * Extends AppVo but keeps its own list title and link category ID, so these overridden accessors
 * bypass AppVo's matching fields, which keep their empty defaults.
 */
package com.sec.android.widgetapp.samsungapps.vo;

public class LocalAppVo extends AppVo {
	private String listTitle;
	private String linkCategoryID;

	public LocalAppVo() {
		super();
		listTitle = "";
		linkCategoryID = "";
	}

	@Override
	public String getListTitle() {
		return listTitle;
	}

	@Override
	public void setListTitle(String listTitle) {
		this.listTitle = listTitle;
	}

	@Override
	public String getLinkCategoryID() {
		return linkCategoryID;
	}

	@Override
	public void setLinkCategoryID(String linkCategoryID) {
		this.linkCategoryID = linkCategoryID;
	}
}
