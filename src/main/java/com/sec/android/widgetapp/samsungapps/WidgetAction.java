/*
 * Integer codes for widget actions, built by OR-ing a category mask with a small value, plus a
 * lookup that turns a code into its name for logging.
 */
package com.sec.android.widgetapp.samsungapps;

public class WidgetAction {
	public final static int ACTION_MASK_CORE = 0x00FF0000;
	public final static int ACTION_MASK_UI = 0x0000FF00;
	public final static int ACTION_MASK_CUSTOM = 0x000FF000;

	/**
	 * For example ACTION_REFRESH_BUTTON is 0xFF00 | 0x0002 = 0xFF02; the low values must differ
	 * because the switch below needs distinct case constants.
	 */
	public final static int ACTION_START_WEBWIDGET_CLICK_BUTTON = ACTION_MASK_UI | 0x0001;
	public final static int ACTION_REFRESH_BUTTON = ACTION_MASK_UI | 0x0002;

	public final static int ACTION_DRAW_RENDERER_INIT = ACTION_MASK_UI | 0x0004;

	public final static int ACTION_DRAW_RENDERER_INIT_LOADING = ACTION_MASK_UI
			| 0x0008;
	public final static int ACTION_DRAW_RENDERER_IDLE = ACTION_MASK_UI | 0x0010;
	public final static int ACTION_DRAW_RENDERER_IDLE_LOADING = ACTION_MASK_UI
			| 0x0011;


	static String widgetActionDumpString(int _action) {
		switch (_action) {
		case ACTION_START_WEBWIDGET_CLICK_BUTTON:
			return "ACTION_START_WEBWIDGET_CLICK_BUTTON";
		case ACTION_REFRESH_BUTTON:
			return "ACTION_REFRESH_BUTTON";

		case ACTION_DRAW_RENDERER_INIT:
			return "ACTION_DRAW_RENDERER_INIT";
		case ACTION_DRAW_RENDERER_INIT_LOADING:
			return "ACTION_DRAW_RENDERER_INIT_LOADING";
		case ACTION_DRAW_RENDERER_IDLE:
			return "ACTION_DRAW_RENDERER_IDLE";
		case ACTION_DRAW_RENDERER_IDLE_LOADING:
			return "ACTION_DRAW_RENDERER_IDLE_LOADING";
		default:
			// Any code without a case, including a bare mask, is reported as ACTION_NONE.
			return "ACTION_NONE";
		}
	}

}
