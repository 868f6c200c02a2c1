/*
 * Builds a log string in which appended strings are trimmed and nulls are skipped, while chars and
 * ints go in unchanged.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public class LogStringBuilder {
	private StringBuilder mLogStringBuilder = null;

	public LogStringBuilder() {
		mLogStringBuilder = new StringBuilder();
	}

	/**
	 * Example: append(" ab ").append(3) gives "ab3".
	 */
	public LogStringBuilder append(String str) {
		if (str != null) {
			mLogStringBuilder.append(str.trim());
		}
		return this;
	}

	public LogStringBuilder append(char chr) {
		mLogStringBuilder.append(chr);
		return this;
	}

	public LogStringBuilder append(int integer) {
		String str = String.valueOf(integer);
		mLogStringBuilder.append(str);
		return this;
	}

	public String toString() {
		return mLogStringBuilder.toString();
	}

}
