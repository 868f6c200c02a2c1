/*
 * Widget receiver that drops broadcasts with a null context or intent and passes the rest to the
 * shared provider logic with the WIDGET_SIZE_6X2_TABA size.
 */
package com.sec.android.widgetapp.samsungapps;

import android.content.Context;
import android.content.Intent;

import com.sec.android.widgetapp.samsungapps.data.WidgetData;

/**
 * 4x2 type widget's Broadcast receiver
 */
public class WidgetProvider42 extends WidgetProvider {

	@Override
	public void onReceive(Context _context, Intent _intent) {
		if (_context == null || _intent == null) {
			return;
		}
		super.onReceive(_context, _intent, WidgetData.WIDGET_SIZE_6X2_TABA); //4x2 interactive widget
	}
}
