/*
 * Page identifiers carried in log records, each with a numeric string value.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public enum LogPage implements ILogPage {
	WIDGET_PAGE		("1000"),
	EMPTY			("9999");
	
	private final String value;
	
	private LogPage(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
	
	/**
	 * Exact, case-sensitive name match; an unknown or null name gives EMPTY.
	 */
	public static LogPage fromName(String name) {
		LogPage[] pages = LogPage.values();
		for(int i = 0 ; i < pages.length ; i++) {
			if(pages[i].name().equals(name)) {
				return pages[i];
			}
		}
		
		return EMPTY;
	}
}
