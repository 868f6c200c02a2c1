/*
 * Single shared entry point that collects log records into two in-memory queues and hands them to
 * background senders. Normal logs are queued and sent by a long-lived repeating sender thread that
 * is woken on demand. Summary logs are merged by page and event into counts, kept in a file
 * between destroy and initialize, and sent once a day by a timer task or after registration
 * succeeds. initialize must run before any create or put call, and destroy tears everything down
 * and drops the shared instance.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LogManager {
	public static final boolean IS_TESTMODE = false;
	private static LogManager mInstance = null;

	private Context mContext;

	/**
	 * Name of the private app file that holds the summary queue between destroy and the next
	 * initialize.
	 */
	public static final String FILE_NAME_OF_SUMMARY_LOG = "summary_log" + ".dat";
	
	public static final String SERVICE_CODE = "047";
	public static final String LOG_SPEC_VERSION = "99.01.00";
	public static final String LOG_TYPE = "BIZ";

	public static final String EXTRA_PACKAGENAME = "EXTRA_PACKAGENAME";
	public static final String EXTRA_INTENTFILTER = "EXTRA_INTENTFILTER";
	public static final String INTENTFILTER = "com.sec.android.widgetapp.samsungapps.DLC_FILTER";

	public static final int MSG_DLC_REGISTER = 11;
	public static final int MSG_DLC_DEREGISTER = 12;
	public static final int MSG_DLC_SVC_AVAILABLE = 13;
	public static final int MSG_DLC_SVC_UNAVAILABLE = 14;

	public static final String ACTION_REGI = "com.sec.spp.push.REQUEST_REGISTER";
	public static final String ACTION_DEREGI = "com.sec.spp.push.REQUEST_DEREGISTER";

	private Preferences mPreference;
	private LogQueue mNormalLogQueue;
	private LogQueue mSummaryLogQueue;

	private LogBroadcastReceiver mLogBroadcastReceiver;
	private LogSender mNormalLogSender;

	private Timer mAlarmTimer;
	private boolean isInitialized = false;

	/**
	 * The daily send time is 23:50 local time, repeated every ALARM_PERIOD.
	 */
	public static final int ALARM_HOUR_OF_DAY = 23;
	public static final int ALARM_MINUTE = 50;

	/**
	 * 86,400,000 ms; in test mode TEST_ALARM_PERIOD of 300,000 ms is used both for the first delay
	 * and for the repeat.
	 */
	public static final long ALARM_PERIOD = 60 * 60 * 24 * 1000;	// 1 day
	
	public static final long TEST_ALARM_PERIOD = 60 * 5 * 1000;	//5 mins
	
	/**
	 * Test timing depends on LogForLog.isLogMode(), not on IS_TESTMODE.
	 */
	public boolean isTestMode() {
		return LogForLog.isLogMode();
	}

	/**
	 * Lazily creates the instance; destroy clears it, so the next call builds a fresh,
	 * uninitialized manager.
	 */
	public static LogManager getInstance() {
		if (mInstance == null) {
			mInstance = new LogManager();
		}

		return mInstance;
	}

	private LogManager() {
	}

	/**
	 * Does nothing if already initialized. The summary queue is reloaded from its file before any
	 * sender starts. The receiver is registered before register() broadcasts, so a registration
	 * reply arriving through the receiver can reach DLCResultMsgHandler.
	 */
	public void initialize(Context context) {
		
		if (!isInitialized()) {
			mContext = context;
			
			LogForLog.debug(String.format("Initializing"));
			
			// The context is checked only after being stored, so a null context leaves this
			// instance uninitialized with mContext null.
			if (mContext == null) {
				throw new NullPointerException("initial values are never NULL");
			}
			
			mPreference = new Preferences(mContext);
			TrafficManager.getInstance().initialize(context);

			mNormalLogQueue = new LogQueue(context);
			mSummaryLogQueue = new LogQueue(context);

			// A failed read is only printed, and initialization continues with an empty summary
			// queue.
			try {
				mSummaryLogQueue.readFromFile(FILE_NAME_OF_SUMMARY_LOG);
				mSummaryLogQueue.printEveryLogDataInQueue();
			} catch (IOException e) {
				e.printStackTrace();
			}

			mLogBroadcastReceiver = new LogBroadcastReceiver(new DLCResultMsgHandler());
			// repeat and daemon are both true, so this thread stays alive waiting for sendLogs()
			// or stopSender().
			mNormalLogSender = new LogSender(mContext, mNormalLogQueue, true, true);
			mNormalLogSender.start();

			// Register receiver
			registerLogBroadcaseReceiver();

			// Register alarm
			mAlarmTimer = new Timer(true);
			// The timer just created runs on a daemon thread. Its first run is at the next 23:50,
			// or five minutes from now in test mode, and it then repeats every period.
			setAlarmTimer();
			
			register();
			// Set last, so create and put calls keep throwing NotInitializedException until every
			// part above exists.
			isInitialized = true;
		}
	}

	protected boolean isInitialized() {
		return isInitialized;
	}

	/**
	 * Accepts both the app's own package name and INTENTFILTER as actions.
	 */
	private void registerLogBroadcaseReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(mContext.getPackageName());
		intentFilter.addAction(INTENTFILTER);

		mContext.getApplicationContext().registerReceiver(mLogBroadcastReceiver, intentFilter);
	}
	
	private void setAlarmTimer() {
		long timestamp = getNextAlarmTimeStamp();
		Date date = new Date(timestamp);
		LogForLog.debug("Setting timer for " + date.toString());
		
		if (!isTestMode()) {
			mAlarmTimer.schedule(new AlarmTimerTask(), date, ALARM_PERIOD);
		} else {
			mAlarmTimer.schedule(new AlarmTimerTask(), date, TEST_ALARM_PERIOD);
		}
	}

	/**
	 * Sends only summary logs stamped at or before the last alarm time; newer ones stay queued for
	 * the next alarm. Example: at 10:00 the next alarm is today 23:50, so the limit is yesterday
	 * 23:50 and a log stamped 09:00 today is kept back.
	 */
	private void sendPreviousLogs() {
		LogForLog.debug("== Send Previous logs");
		
		if(mSummaryLogQueue == null || mSummaryLogQueue.size() == 0) {
			return;
		}

		long timestamp = getNextAlarmTimeStamp();
		if (!isTestMode()) {
			timestamp -= ALARM_PERIOD;
		} else {
			timestamp -= TEST_ALARM_PERIOD;
		}

		// One-shot, non-daemon sender: run binds once and returns, and sending happens in the
		// connection callback.
		LogSender logSender = new LogSender(mContext, mSummaryLogQueue, /* repeat */false, /* daemon thread*/false);
		logSender.setLimitTimeStamp(timestamp);
		logSender.start();
	}

	/**
	 * Outside test mode, returns today at 23:50, with seconds and milliseconds kept from now, or
	 * tomorrow at that time if it has passed. Example: at 23:55 today's 23:50 is in the past, so
	 * one day of 86,400,000 ms is added.
	 */
	private long getNextAlarmTimeStamp() {
		long timestamp;
		
		if (isTestMode()) {
			timestamp = System.currentTimeMillis() + TEST_ALARM_PERIOD;
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.set(calendar.get(Calendar.YEAR),
						 calendar.get(Calendar.MONTH),
						 calendar.get(Calendar.DAY_OF_MONTH),
						 ALARM_HOUR_OF_DAY, ALARM_MINUTE);

			timestamp = calendar.getTimeInMillis();
			if (timestamp < System.currentTimeMillis()) { timestamp += ALARM_PERIOD; }
		}
		
		return timestamp;

	}

	/**
	 * Writes the summary queue back to its file so merged counts survive to the next initialize.
	 * It then clears the shared instance so getInstance creates a new one.
	 */
	public void destroy() { 
		LogForLog.debug("Destroy LogManager");
		
		// Cleared first, so create and put calls made from here on throw NotInitializedException.
		isInitialized = false;

		if (mAlarmTimer != null) {
			mAlarmTimer.cancel();
			mAlarmTimer = null;
		}

		if (mContext != null && mLogBroadcastReceiver != null) {
			mContext.getApplicationContext().unregisterReceiver(mLogBroadcastReceiver);
		}

		if (mNormalLogSender != null) {
			mNormalLogSender.stopSender();
		}

		try {
			if (mSummaryLogQueue != null) {
				mSummaryLogQueue.writeToFile(FILE_NAME_OF_SUMMARY_LOG);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		TrafficManager.getInstance().destroy();

		mInstance = null;
		mContext = null;
		mNormalLogQueue = null;
		mSummaryLogQueue = null;
		mLogBroadcastReceiver = null;
	}

	/**
	 * A set registered flag in preferences skips the broadcast and sends the previous summary logs
	 * at once. Otherwise the request carries this package and INTENTFILTER, the action the
	 * receiver listens for, and DLCResultMsgHandler acts on the result.
	 */
	private void register() {
		if (mPreference.getBoolean("registered", false) == true) {
			processAfterRegistered();
		} else {
			Intent intent = new Intent(ACTION_REGI);
			intent.putExtra(EXTRA_PACKAGENAME, mContext.getPackageName());
			intent.putExtra(EXTRA_INTENTFILTER, INTENTFILTER);
			mContext.sendBroadcast(intent);
		}
	}

	/**
	 * Uses the same extras as the register request, with the deregister action.
	 */
	private void deregister() {
		Intent intent = new Intent(ACTION_DEREGI);
		intent.putExtra(EXTRA_PACKAGENAME, mContext.getPackageName());
		intent.putExtra(EXTRA_INTENTFILTER, INTENTFILTER);
		mContext.sendBroadcast(intent);
	}

	protected LogData createLogData(String servCode, String type, ILogPage activityId, ILogEvent eventId,
			String userId, String specVer, ILogBody body) {
		LogData logData = new LogData(servCode, type, activityId, eventId, userId, specVer, body);
		
		return logData;
	}

	/**
	 * Fills in SERVICE_CODE, LOG_TYPE and LOG_SPEC_VERSION; throws NotInitializedException before
	 * initialize or after destroy.
	 */
	public LogData createLogData(ILogPage activityId, ILogEvent eventId, String userId, ILogBody logBody) throws NotInitializedException {
		if (!isInitialized()) {
			throw new NotInitializedException();
		}
		LogData logData = createLogData(SERVICE_CODE, LOG_TYPE, activityId, eventId, userId, LOG_SPEC_VERSION, logBody);
		return logData;
	}

	/**
	 * Queues the log for the repeating sender. With isSendImmediately, the sender thread is woken
	 * and binds the service, and sendAll runs once it connects; without it, the log waits for a
	 * later wake-up.
	 */
	public void putNormalLog(LogData logData, boolean isSendImmediately) throws NotInitializedException {
		if (!isInitialized()) {
			throw new NotInitializedException();
		}
		
		LogForLog.debug("putNormalLog as below");
		logData.printLog();

		mNormalLogQueue.offer(logData);
		if (isSendImmediately == true) {
			mNormalLogSender.sendLogs();
		}
	}

	/**
	 * Merges by page and event: if a stored log has the same pair, its body's event count is
	 * raised and the new logData is dropped. Example: three calls for WIDGET_PAGE with one event
	 * leave one queued entry whose count was increased twice.
	 */
	public void putSummaryLog(LogData logData) throws NotInitializedException {
		if (!isInitialized()) {
			throw new NotInitializedException();
		}
		
		LogData matchedLogData = mSummaryLogQueue.getLogDataOfActivity(logData.getPageId(), logData.getEventId());
		if (matchedLogData != null) {
			LogForLog.debug("putSummaryLog - Found matched log data with " + logData.getActivity());
			matchedLogData.getBody().increaseEventCount();
			
			matchedLogData.printLog();
		} else {
			LogForLog.debug("putSummaryLog - Found NO matched data with " + logData.getActivity());
			logData.printLog();
			mSummaryLogQueue.offer(logData);
		}
	}

	private void processAfterRegistered() {
		sendPreviousLogs();
	}

	/**
	 * Runs on the thread whose Looper was current when initialize built it. Register results 100
	 * and 200 mark the app registered and send the held summary logs; any other register result
	 * clears the flag.
	 */
	class DLCResultMsgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case LogManager.MSG_DLC_REGISTER:
				int result = msg.arg1;
				if (result == RegiEvent.RESULT_SUCCESS.value() /* 100 */
						|| result == RegiEvent.RESULT_ALREADY_REGISTERED.value() /* 200 */) {
					mPreference.putBoolean("registered", true);
					processAfterRegistered();
				} else {
					mPreference.putBoolean("registered", false);
				}
				break;
			case LogManager.MSG_DLC_DEREGISTER:
				mPreference.putBoolean("registered", false);
				break;
			}
		}
	}

	// for timer task
	class AlarmTimerTask extends TimerTask {
		/**
		 * Each daily run sends the whole summary queue with no time limit, since a limit of 0
		 * turns off the deferral in LogSender.sendAll.
		 */
		@Override
		public void run() {
			LogForLog.debug("Alarm timer task is called!!");
			LogSender logSender = new LogSender(mContext, mSummaryLogQueue, /* repeat */false, /* daemon thread*/false);
			logSender.start();
		}
	}

}
