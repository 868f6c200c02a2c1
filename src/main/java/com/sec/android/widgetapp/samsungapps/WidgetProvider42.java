package com.sec.android.widgetapp.samsungapps;

import android.content.Context;
import android.content.Intent;

/**
 * 4x2 type widget's Broadcast receiver
 */
public class WidgetProvider42 extends WidgetProvider {

	@Override
	public void onReceive(Context _context, Intent _intent) {
		if (_context == null || _intent == null) {
			return;
		}
		super.onReceive(_context, _intent, 19); //4x2 interactive widget
	}
}
