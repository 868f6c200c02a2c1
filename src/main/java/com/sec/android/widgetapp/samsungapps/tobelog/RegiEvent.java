/*
 * Result codes of a registration request, each with its numeric value; LogManager treats 100 and
 * 200 as registered.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import java.util.EnumSet;
import java.util.Iterator;

public enum RegiEvent {
	RESULT_SUCCESS					(100),
	RESULT_ALREADY_REGISTERED		(200),
	RESULT_FAIL						(-1),
	RESULT_INVALID_PARAMS			(-2),
	RESULT_INTERNAL_ERROR			(-3),
	RESULT_INTERNAL_DB_ERROR		(-4),
	RESULT_HTTP_FAIL				(-5),
	RESULT_TIMEOUT					(-6),
	RESULT_BLOCKED_APP				(-7),
	RESUlT_PACKAGE_NOT_FOUND		(-8),
	UNKNOWN 						(-1000);
	
	private static final int amount = EnumSet.allOf(RegiEvent.class).size();
	private static RegiEvent[] eventSet = new RegiEvent[amount];
	static {
		int i = 0;
		Iterator<RegiEvent> it = EnumSet.allOf(RegiEvent.class).iterator();
		while (it.hasNext()) {
			eventSet[i++] = it.next();
		}
	}
	
	private final int value;
	
	private RegiEvent(int value) {
		this.value = value;
	}
	
	public int value() {
		return value;
	}
	
	/**
	 * Linear lookup by value: fromInt(200) gives RESULT_ALREADY_REGISTERED, and an unlisted value
	 * such as 5 gives UNKNOWN.
	 */
	public static RegiEvent fromInt(int i) {
		Iterator<RegiEvent> it = EnumSet.allOf(RegiEvent.class).iterator();
		while (it.hasNext()) {
			RegiEvent event = it.next();
			if (event.value() == i) {
				return event;
			}
		}
		return UNKNOWN;
	}
}
