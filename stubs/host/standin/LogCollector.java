/*
 * Stand-in for the device's log collector service (package com.sec.spp.push), which can't be had
 * here: an IDlcService that keeps each log it is sent and answers 0, bound for the component that
 * LogCollectorBinder names, and a receiver for LogManager's registration broadcast that answers as
 * a collector does, with a broadcast to the request's intent filter carrying the result code.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sec.android.widgetapp.samsungapps.tobelog.LogManager;
import com.sec.spp.push.dlc.api.IDlcService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogCollector extends IDlcService.Stub {

	public static final ComponentName SERVICE = new ComponentName("com.sec.spp.push",
			"com.sec.spp.push.dlc.writer.WriterService");
	public static final int RESULT_SUCCESS = 100;

	/** Each log received, as { category, service code, activity, body }. */
	public final List<String[]> logs = new CopyOnWriteArrayList<String[]>();

	/** Makes the collector's service and registration answer reachable from the app. */
	public static LogCollector installIn(Application app) {
		LogCollector collector = new LogCollector();
		shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, collector);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent request) {
				Intent result = new Intent(request.getStringExtra(LogManager.EXTRA_INTENTFILTER));
				result.putExtra("EXTRA_STR_ACTION", "ACTION_RESULT_REGISTER");
				result.putExtra("EXTRA_RESULT_CODE", RESULT_SUCCESS);
				context.sendBroadcast(result);
			}
		}, new IntentFilter(LogManager.ACTION_REGI));
		return collector;
	}

	@Override
	public int requestSend(String category, String svcCode, long timeStamp, String activity,
			String deviceId, String userId, String appVersion, String body) {
		logs.add(new String[] { category, svcCode, activity, body });
		return 0;
	}
}
