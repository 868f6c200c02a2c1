/*
 * Turns log-collector broadcasts into Handler messages for LogManager. Broadcasts whose action
 * equals the app's package name are only logged; those with LogManager.INTENTFILTER are dispatched
 * on the EXTRA_STR_ACTION extra as register result, deregister result, available or unavailable
 * messages. The receiver keeps no state beyond the handler given at construction.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class LogBroadcastReceiver extends BroadcastReceiver {

	public final static String ACTION_LOG_AVAILABLE = "available";
	public final static String ACTION_LOG_UNAVAILABLE = "unavailable";

	public final static String ACTION_RESULT_REGI = "ACTION_RESULT_REGISTER";
	public final static String ACTION_RESULT_DEREGI = "ACTION_RESULT_DEREGISTER";
	public final static String EXTRA_STR = "EXTRA_STR";
	public final static String EXTRA_STR_ACTION = "EXTRA_STR_ACTION";
	public final static String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";

	private Handler mLogBroadcaseHandler;

	public LogBroadcastReceiver(Handler handler) {
		mLogBroadcaseHandler = handler;
	}

	/**
	 * Forwards registration results and log availability changes to the handler
	 * as LogManager's MSG_DLC_ messages.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		LogForLog.debug("recieve broadcast msg - action : " + intent.getAction());

		// The extra is only read and logged; nothing is sent to the handler for this action.
		if (intent.getAction().equals(context.getPackageName())) {
			Bundle extra = intent.getExtras();
			if (extra != null) {
				String extraStr = extra.getString(EXTRA_STR_ACTION);
				LogForLog.debug("recieve broadcast msg - extra : " + extraStr);
			}
		} else if (intent.getAction().equals(LogManager.INTENTFILTER)) {
			Bundle extra = intent.getExtras();
			if (extra != null) {
				String extraStr = extra.getString(EXTRA_STR_ACTION);
				// A broadcast with no extras, no EXTRA_STR_ACTION or an unknown value is ignored.
				if (extraStr == null) {
					return;
				}

				LogForLog.debug("recieve broadcast msg - extra : " + extraStr);

				if (extraStr.equals(ACTION_RESULT_REGI)) {

					// getInt returns 0 when EXTRA_RESULT_CODE is absent, so a missing code is
					// passed on as 0.
					int resultCode = extra.getInt(EXTRA_RESULT_CODE);
					LogForLog.debug("regi result : " + RegiEvent.fromInt(resultCode).toString());
					// The register and deregister messages carry the result code in arg1.
					Message msg = Message.obtain(null, LogManager.MSG_DLC_REGISTER,
							resultCode, 0);
					// sendMessage sets the message's target to this handler, so LogManager's
					// handling runs on the looper the handler was created with.
					mLogBroadcaseHandler.sendMessage(msg);
				} else if (extraStr.equals(ACTION_RESULT_DEREGI)) {

					int resultCode = extra.getInt(EXTRA_RESULT_CODE);
					LogForLog.debug("deregi result : " + RegiEvent.fromInt(resultCode).toString());
					Message msg = Message.obtain(null, LogManager.MSG_DLC_DEREGISTER,
							resultCode, 0);
					mLogBroadcaseHandler.sendMessage(msg);
				} else if (extraStr.equals(ACTION_LOG_AVAILABLE)) {
					// The availability messages carry no arguments.
					Message msg = Message.obtain(null, LogManager.MSG_DLC_SVC_AVAILABLE);
					mLogBroadcaseHandler.sendMessage(msg);

				} else if (extraStr.equals(ACTION_LOG_UNAVAILABLE)) {
					Message msg = Message.obtain(null, LogManager.MSG_DLC_SVC_UNAVAILABLE);
					mLogBroadcaseHandler.sendMessage(msg);
				}
			}
		}
	}
}
