/*
 * Binds to an external log-collector service through IDlcService and forwards log records to it.
 * bindService starts the connection; the ServiceConnection callbacks set or clear mService and
 * notify the listener, and sendLog works only while mService is set. unbindService, also reached
 * through onDestroy, releases the binding made by bindService.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sec.spp.push.dlc.api.IDlcService;

public class LogCollectorBinder {

	private final static String LOG_COLLECTOR_PACKAGE = "com.sec.spp.push";
	private final static String LOG_COLLECTOR_SERVICE = "com.sec.spp.push.dlc.writer.WriterService";
	/**
	 * Set only in onServiceConnected; null before the connection completes and after a disconnect
	 * or unbind.
	 */
	private IDlcService mService = null;
	private boolean mBound = false;
	private ServiceConnectionListener mServiceConnectionListener;

	public LogCollectorBinder(ServiceConnectionListener listener) {
		mServiceConnectionListener = listener;
	}

	public void onDestroy(Context context) {
		unbindService(context);
	}

	public void bindService(Context context) {
		Intent bindIntent = new Intent();
		bindIntent.setComponent(new ComponentName(LOG_COLLECTOR_PACKAGE, LOG_COLLECTOR_SERVICE));
		context.bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
		mBound = true; // even a failed bind is released by unbindService
	}

	public void unbindService(Context context) {
		// Unbinds while bound, connected or not yet (or no longer) connected. An
		// IllegalArgumentException from an unregistered connection is caught, and the state is
		// still cleared.
		if (mBound) {
			mBound = false;
			try {
				context.unbindService(mConnection);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			mService = null;
			LogForLog.debug("LogCollectorService is disconnected");
		}
	}

	public boolean isServiceConnected() {
		return (mService != null);
	}

	public int sendLog(String category, String svcCode, long timeStamp, String activity,
			String deviceId, String userId, String appVersion, String body) {
		// -1000 is the single failure code: no connection, a RemoteException, or mService cleared
		// between this check and the call.
		if (isServiceConnected() == false) {
			return -1000;
		}

		try {
			// Otherwise the service's own result code is returned unchanged.
			return mService.requestSend(category, svcCode, timeStamp, activity, deviceId, userId,
					appVersion, body);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			// do nothing : in rare case, mService is null.
		}
		return -1000;
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = IDlcService.Stub.asInterface(service);
			LogForLog.debug("LogCollectorService is connected");
			mServiceConnectionListener.onServiceConnected();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Called when the service process goes away; the binding stays registered and mBound
			// stays true, so unbindService still releases it.
			mService = null;
			LogForLog.debug("LogCollectorService is disconnected");
			mServiceConnectionListener.onServiceDisconnected();
		}
	};

	public interface ServiceConnectionListener {
		public void onServiceConnected();

		public void onServiceDisconnected();
	}
}
