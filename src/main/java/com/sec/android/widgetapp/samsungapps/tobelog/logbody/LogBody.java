/*
 * Base log body that the widget bodies extend. At construction it captures the page, the event,
 * the device id and the Mcc value from DeviceInfo. getBodyString renders the device id and the
 * country code from MccTable joined by the ¶ delimiter, and subclasses append their own
 * ¶-separated fields after it.
 */
package com.sec.android.widgetapp.samsungapps.tobelog.logbody;

import android.content.Context;

import com.sec.android.widgetapp.samsungapps.tobelog.ILogBody;
import com.sec.android.widgetapp.samsungapps.tobelog.LogBodyDataException;
import com.sec.android.widgetapp.samsungapps.tobelog.LogEvent;
import com.sec.android.widgetapp.samsungapps.tobelog.LogPage;
import com.sec.android.widgetapp.samsungapps.tobelog.LogStringBuilder;
import com.sec.android.widgetapp.samsungapps.tobelog.LogUtils;
import com.sec.android.widgetapp.samsungapps.tobelog.MccTable;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

public class LogBody implements ILogBody {
	protected static final char DELIMETER = '¶';

	/**
	 * Starts at 1, so the first increaseEventCount call returns 2.
	 */
	protected int eventCount = 1;

	String mMcc;
	String mMnc;
	String mOpenAPIVersion;
	String mAppVersion;
	String mCsc;
	 LogPage mLogPage;
	 LogEvent mLogEvent;
    String mDeviceId;
    
    private static final long serialVersionUID = 540259057479408160L;

    public LogBody(Context c, LogPage page, LogEvent event) {
    	mLogPage = page;
    	mLogEvent = event;
    	mDeviceId = DeviceInfo.gImei;
    	mMcc = DeviceInfo.gMcc;
    }
    
    @Override
	public String getPageId() {
		return mLogPage != null ? mLogPage.value() : null;
	}

	@Override
	public String getEventId() {
		return mLogEvent != null ? mLogEvent.value() : null;
	}

	@Override
	public int increaseEventCount() {
		return ++eventCount;
	}

	@Override
	public String getBodyString() throws LogBodyDataException {
		// Integer.parseInt throws NumberFormatException if mMcc is null or not numeric, before the
		// validity check runs; a pair that LogUtils.isValid rejects throws LogBodyDataException.
		if (! LogUtils.isValid(mDeviceId, MccTable.countryCodeForMcc(Integer.parseInt(mMcc)))) {
			throw new LogBodyDataException();
		}
		LogStringBuilder builder = new LogStringBuilder();
		builder.append(mDeviceId);
		builder.append(DELIMETER);
		builder.append(MccTable.countryCodeForMcc(Integer.parseInt(mMcc)));
		return builder.toString();
	}

	public enum NetworkType {
		MOBILE, WIFI
	}

	public enum BooleanType {
		TRUE, FALSE
	}

	public enum StoreType {
		SAMSUNG, LINKED
	}
}
