package com.sec.android.widgetapp.samsungapps;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.sec.android.widgetapp.samsungapps.utils.Utils;

/**
 * Answers the widget's configuration calls. Method "getWidgetType" returns a Bundle whose "TYPE"
 * is 1 (essentials only) on the essentials-only models, else 0 (essentials and gifts). It holds no
 * table, so the data methods return nothing.
 */
public class ConfigDataProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		// Nothing to set up; returning true tells the system the provider started.
		return true;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Any other method gets an empty Bundle, never null, so a caller reading "TYPE" from it
		// gets Bundle's default of 0.
		Bundle result = new Bundle();
		if ("getWidgetType".equals(method)) {
			result.putInt("TYPE", Utils.isGalaxyEssentialsOnlyDeviceModel() ? 1 : 0);
		}
		return result;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// There is no table, so every data call returns null or zero rows.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
