/*
 * Entry-point service codes, each with a three-digit id and an optional lowercase code that
 * LogUtils.findServiceCodeByCode matches case-insensitively.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public enum ServiceCode {
	
	PUSH_MESSAGE	("979",			"push"),
	EDM_NEWSLETTER	("978",			"edm_letter"),
	EDM_APPLICATION	("977",			"edm_app"),
	EDM_BRIDGE_PAGE	("976",			"edm_bridge"),
	EDM_ETC			("975",			"edm_etc"),
	FACEBOOK		("974",			"facebook"),
	KAKAO_PLUS		("973",			"kakao"),
	CHATON_LIVE		("972",			"chaton"),
	NAVER_BLOG		("971",			"naverblog"),
	TWITTER			("970",			"twitter"),	
	
	/**
	 * Entries with a null code can be found only by name, never by findServiceCodeByCode.
	 */
	GEAR_MANAGER	("703",			null),
	KIDS_STORE		("046",			null),
	GALAXY_ESSENTIALS("980",		null),
	SAMSUNG_GAMES	("013",			null),
	
	LAUNCHER		("999",			null),
	WIDGET_OLD		("996",			null),
	WIDGET_NEW		("958",			null),
	;
	
	private final String id;
	private final String code;
	
	private ServiceCode(String id, String code) {
		this.id = id;
		this.code = code;
	}
	
	public String id() {
		return id;
	}
	
	public String code() {
		return code;
	}
	
	/**
	 * Exact, case-sensitive name match with LAUNCHER as fallback: fromName("TWITTER") gives
	 * TWITTER, and fromName("twitter") gives LAUNCHER.
	 */
	public static ServiceCode fromName(String name) {
		ServiceCode[] servCodes = ServiceCode.values();
		for(int i = 0 ; i < servCodes.length ; i++) {
			if(servCodes[i].name().equals(name)) {
				return servCodes[i];
			}
		}
		
		return LAUNCHER;
	}
}
