/*
 * Thread that delivers a LogQueue to a log collector service. run binds the service when the queue
 * has entries, and the binder's connection callback runs sendAll. sendAll polls and sends records
 * until the queue empties, traffic passes its threshold or a send fails. With repeat set, run then
 * waits for sendLogs to wake it again, until stopSender ends the loop.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.LinkedList;

class LogSender extends Thread implements LogCollectorBinder.ServiceConnectionListener {

	private LogCollectorBinder	mBinder =	null;
	private Context				mContext =	null;
	private LogQueue			mLogQueue =	null;
	private boolean				mRepeat =	false;
	private Thread				mThread =	null;
	/**
	 * 0 means no limit; otherwise sendAll holds back records stamped after this time.
	 */
	private long				mLimitTimeStamp = 0;

	public LogSender(Context context, LogQueue logQueue, boolean repeat, boolean daemon) {
		mRepeat		= repeat;
		mContext	= context;
		mLogQueue	= logQueue;
		setDaemon(daemon);

		mBinder = new LogCollectorBinder(this);
	}

	@Override
	public void run() {
		LogForLog.debug("LogSender thread has been started");
		mThread = Thread.currentThread();
		try {
			synchronized (this) {
				do {
					LogForLog.debug("LogSender thread is running");
					
					if (this.mLogQueue.size() == 0) {
						LogForLog.debug("mLogQueue size is zero");
					} else {
						LogForLog.debug("Call bind service");
						this.mBinder.bindService(this.mContext);
					}
					
					// wait releases the monitor, so sendLogs and stopSender can enter and notify.
					if (this.mRepeat == true) wait();
				} while (this.mRepeat == true);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		mThread = null;
		LogForLog.debug("LogSender thread has been stopped");
	}

	public void setLimitTimeStamp(long timestamp) {
		this.mLimitTimeStamp  = timestamp;
	}

	public void sendAll() {
		LogForLog.debug("Send All log");
		
		int result = 0;
		LogData logData = null;

		LinkedList<LogData> rearQueue = new LinkedList<LogData>();

		// Records sent so far count toward TrafficManager's threshold; once it is exceeded, the
		// rest stay in the queue.
		while ((LogSender.this.mLogQueue.size() != 0) && (!TrafficManager.getInstance().isExceedThreshold())) {

			logData = LogSender.this.mLogQueue.poll();

			LogForLog.debug("request send log");

			// Newer records go to rearQueue and are appended back after the loop, keeping their
			// relative order.
			if ((this.mLimitTimeStamp != 0) && (this.mLimitTimeStamp < logData.getTimeStamp())) {
				rearQueue.offer(logData);
				continue;
			}

			String body;
			try {
				body = logData.getBodyString();
			} catch (Exception e) {
				LogForLog.debug("Exception on LogSender.sendAll() " + e.getMessage());
				e.printStackTrace();
				// A record whose body cannot be built has already been polled, so it is neither
				// sent nor returned to the queue.
				continue;
			}

			result = this.mBinder.sendLog(logData.getLogType(), logData.getSvcCode(), logData.getTimeStamp(), logData.getActivity(), null,
					logData.getUserId(), logData.getSpecVer(), body);

			LogForLog.debug("send result : " + result);
			logData.printLog();

			// These results stop the pass and put the record back at the head so it is retried
			// first; before Gingerbread, which lacks offerFirst, it goes to the tail. A result of
			// -6 also clears the registered flag.
			if (result == -3 || result == -2 || result == -4 || result == -6) {

				if( result == -4 ) {
					Log.e("ToBeLog", "TOKEN IS NOT MATCHED WITH SIGNED KEY.");
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					LogSender.this.mLogQueue.offerFirst(logData);
				} else {
					LogSender.this.mLogQueue.offer(logData);
				}
				
				if( result == -6 ) {
					Preferences pref = new Preferences(mContext);
					pref.putBoolean("registered", false);
				}		
				
				break;
			} else {
				TrafficManager.getInstance().accumulateTraffic(logData.getDataSize());
			}
		}

		TrafficManager.getInstance().flush();

		while ((logData = rearQueue.poll()) != null) {
			LogSender.this.mLogQueue.offer(logData);
		}

		// Unbinds after every pass, so each wake-up binds again.
		mBinder.unbindService(mContext);
	}

	public void sendLogs() {
		synchronized (this) {
			notifyAll();
		}
	}

	/**
	 * mRepeat is cleared before notifying, so the woken loop exits instead of waiting again. Does
	 * nothing if run has not started or has ended.
	 */
	public void stopSender() {
		if (mThread != null) {
			mRepeat = false;
			synchronized (this) {
				notifyAll();
			}
			LogForLog.debug("Stop send log");
		}
	}

	public boolean isRunning() {
		return (mThread != null);
	}

	// event callback of LogCollectorBinder
	@Override
	public void onServiceConnected() {
		sendAll();
	}

	@Override
	public void onServiceDisconnected() {
	}

}
