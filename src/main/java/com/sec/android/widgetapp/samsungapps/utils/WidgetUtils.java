package com.sec.android.widgetapp.samsungapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.WidgetProvider42;
import com.sec.android.widgetapp.samsungapps.data.WidgetData;

/**
 * This class has utils for widget
 * 
 */
public class WidgetUtils {
	/**
	 * Save the preference for "Dont Show"
	 */
	public static void savePreference3gPopupDontShow(Context _context, Boolean _isDontShow) {
		// Every preference in this class lives in one private file named after the package, so the
		// keys below must stay distinct within it.
		final SharedPreferences sp = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("dont_show", _isDontShow);
		// commit() writes synchronously and returns only after the value is stored, so a read
		// right after this call sees the new value.
		ed.commit();
	}

	/**
	 * Get the preference for "Dont Show"
	 */
	public static boolean getPreference3gPopupDontShow(Context _context) {
		final SharedPreferences sp = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
		// Until the first save, this returns false, so the popup is shown by default.
		return sp.getBoolean("dont_show", false);
	}

	/**
	 * Save the preference for "Dont Show" in WLAN
	 */
	public static void savePreferenceWLANPopupDontShow(Context _context, Boolean _isDontShow) {
		final SharedPreferences sp = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
		final SharedPreferences.Editor ed = sp.edit();
		// This key is separate from "dont_show", so the 3G and WLAN choices are kept
		// independently.
		ed.putBoolean("dont_show_wlan", _isDontShow);
		ed.commit();
	}

	/**
	 * Get the preference for "Dont Show" in WLAN
	 */
	public static boolean getPreferenceWLANPopupDontShow(Context _context) {
		final SharedPreferences sp = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
		// With no saved value this returns false, so the WLAN popup is shown by default.
		return sp.getBoolean("dont_show_wlan", false);
	}

	/**
	 * Get class by size
	 */
	public static Class<?> getWidgetClass(final int _widgetSize) {
		// Every size, known or not, maps to the same provider class, so the argument has no effect
		// on the result here.
		switch (_widgetSize) {
		default:
			return WidgetProvider42.class;
		}
	}

	/**
	 * Get the page layout id by size
	 */
	public static int getWidgetPageLayout(final int _widgetSize) {
		// The 4x1, 4x2 and 4x1 zero sizes share the 4x1 layout and 6x2 TabA uses 6x2; any other
		// size returns 0, which is not a valid layout id, so callers must check for it.
		int layoutId = 0;
		switch (_widgetSize) {
		case WidgetData.WIDGET_SIZE_4X1:
		case WidgetData.WIDGET_SIZE_4X2:
		case WidgetData.WIDGET_SIZE_4X1_ZERO:
			layoutId = R.layout.application_display_area_4x1;
			break;
		case WidgetData.WIDGET_SIZE_6X2_TABA:
			layoutId = R.layout.application_display_area_6x2;
			break;
		default:
			break;
		}
		return layoutId;
	}

	/**
	 * Get the intro layout by size
	 */
	public static int getWidgetIntroLayout(final int _widgetSize) {
		// The size mapping matches getWidgetPageLayout, and an unknown size returns 0.
		int layoutId = 0;
		switch (_widgetSize) {
		case WidgetData.WIDGET_SIZE_4X1:
		case WidgetData.WIDGET_SIZE_4X2:
		case WidgetData.WIDGET_SIZE_4X1_ZERO:
			layoutId = R.layout.widget_intro_4x1;
			break;
		case WidgetData.WIDGET_SIZE_6X2_TABA:
			layoutId = R.layout.widget_intro_6x2;
			break;
		default:
			break;
		}
		return layoutId;
	}

	/**
	 * Get the idle layout by size
	 */
	public static int getWidgetIdleLayout(final int _widgetSize) {
		// The size mapping matches the other layout getters, and an unknown size returns 0.
		int layoutId = 0;
		switch (_widgetSize) {
		case WidgetData.WIDGET_SIZE_4X1:
		case WidgetData.WIDGET_SIZE_4X2:
		case WidgetData.WIDGET_SIZE_4X1_ZERO:
			layoutId = R.layout.widget_idle_4x1;
			break;
		case WidgetData.WIDGET_SIZE_6X2_TABA:
			layoutId = R.layout.widget_idle_6x2;
			break;
		default:
			break;
		}
		return layoutId;
	}
}
