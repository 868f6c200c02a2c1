package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The log module's stored values (registration flag, daily traffic), kept in the app's private
 * preferences. Each put is committed at once.
 */
class Preferences {

	private SharedPreferences mPrefs;

	public Preferences(Context context) {
		// The file is named after the package, so every instance of this class reads and writes
		// the same private file.
		mPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return mPrefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit() writes to disk before returning, so a value put here is stored even if the
		// process ends right after; it blocks the calling thread meanwhile.
		mPrefs.edit().putBoolean(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		mPrefs.edit().putInt(key, value).commit();
	}

	public long getLong(String key, long defValue) {
		return mPrefs.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		mPrefs.edit().putLong(key, value).commit();
	}
}
