/*
 * Keeps a per-day running total of log traffic in one shared instance and persists it through
 * Preferences under log_traffic and traffic_update_time. initialize must run first; until then
 * accumulateTraffic ignores input and getTraffic returns 0. Totals change only in memory, and
 * flush, called directly or from destroy, writes them back.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;

import java.util.Calendar;

class TrafficManager {

	public static final int TRAFFIC_THRESHOLD_OF_DAY = 0;

	private static TrafficManager mInstance;
	
	private Context mContext;
	private Preferences mPreference;
	private int mTraffic;
	private long mUpdateTime;
	
	private TrafficManager() {
	}

	public static TrafficManager getInstance() {
		if (mInstance == null) {
			mInstance = new TrafficManager();
		}
		return mInstance;
	}

	private boolean isInitialized() {
		if (mContext == null) {
			return false;
		} else {
			return true;
		}
	}
	
	public void initialize(Context context) {
		if (!isInitialized()) {
			mContext = context;
			mPreference = new Preferences(mContext);
			mTraffic = mPreference.getInt("log_traffic", 0);
			mUpdateTime = mPreference.getLong("traffic_update_time", 0);
			if (mUpdateTime == 0) {
				// First accumulation
				mTraffic = 0;
			} else {
				// If the stored stamp is from an earlier day, the loaded total is cleared.
				resetTrafficByDay();
			}
		}
	}

	/**
	 * Reads today's day of year before moving the calendar to the stored stamp. For example, a
	 * stamp on day 45 checked on day 46 zeroes the total and restamps it to now.
	 */
	private void resetTrafficByDay() {
		Calendar cal = Calendar.getInstance();
		int currentDate = cal.get(Calendar.DAY_OF_YEAR);
		cal.setTimeInMillis(mUpdateTime);
		int updatedDate = cal.get(Calendar.DAY_OF_YEAR);
		if (currentDate != updatedDate) {
			mTraffic = 0;
			mUpdateTime = System.currentTimeMillis();
		}
	}

	public void destroy() {
		mInstance = null;
		// flush runs before the fields are cleared so that the current total and stamp are saved.
		flush(); 
		mContext = null;
		mPreference = null;
		mTraffic = 0;
		mUpdateTime = 0;
	}

	public void accumulateTraffic(int traffic) {
		if (isInitialized()) {
			resetTrafficByDay();
			mTraffic += traffic;
			mUpdateTime = System.currentTimeMillis();
		}
	}

	public int getTraffic() {
		if (!isInitialized()) {
			return 0;
		}
		resetTrafficByDay();
		return mTraffic;
	}

	// The threshold check is disabled; the limit is never reported as exceeded.
	public boolean isExceedThreshold() {
		return false;
	}

	public void flush() {
		if (mPreference != null) {
			mPreference.putInt("log_traffic", mTraffic);
			mPreference.putLong("traffic_update_time", mUpdateTime);
		}
	}
}
