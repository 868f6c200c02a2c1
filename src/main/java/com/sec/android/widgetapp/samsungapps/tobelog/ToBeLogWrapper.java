/*
 * Turns widget events into log records. Each sender fills a WidgetUsageLogBody or
 * WidgetClickLogBody with widget details, asks the LogManager singleton to wrap it with the page,
 * event and user id through createLogData, and queues it with putNormalLog. The user id comes from
 * getUserId, which supplies null. Every sender catches any Exception and only prints it, so a
 * failure while building or queueing drops that one record without reaching the caller.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.tobelog.logbody.WidgetClickLogBody;
import com.sec.android.widgetapp.samsungapps.tobelog.logbody.WidgetUsageLogBody;
import com.sec.android.widgetapp.samsungapps.vo.BannerVo;

public class ToBeLogWrapper {

	public static void initialize(Context c) {
	}

	/**
	 * Only the provider size is set on the body; the page and event go both into the body and into
	 * createLogData.
	 */
	public static void sendWidgetEnabledAndDisabledLog(Context c, LogPage page, LogEvent event, String widgetProviderSize, int widgetInstanceId) {
		try {
			LogManager logManager = LogManager.getInstance();

			WidgetUsageLogBody logBody = new WidgetUsageLogBody(c, page, event);
			logBody.widgetProviderSize = widgetProviderSize;
		
			LogData logData = logManager.createLogData(page, event, getUserId(c), logBody);
			logManager.putNormalLog(logData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Same as above, but the log data carries the given time stamp.
	 */
	public static void sendWidgetEnabledAndDisabledLog(Context c, LogPage page, LogEvent event, String widgetProviderSize, int widgetInstanceId,long timeStamp) {
		try {
			LogManager logManager = LogManager.getInstance();

			WidgetUsageLogBody logBody = new WidgetUsageLogBody(c, page, event);
			logBody.widgetProviderSize = widgetProviderSize;

			LogData logData = logManager.createLogData(page, event, getUserId(c), logBody);
			// The stamp is set between createLogData and putNormalLog so the record is already
			// stamped when it is queued.
			logData.setTimeStamp(timeStamp);
			logManager.putNormalLog(logData, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null BannerVo or banner type throws inside the try, so the catch writes the message to the
	 * debug log and nothing is queued.
	 */
	public static void sendWidgetBannerClickLog(Context c, LogPage page, LogEvent event, BannerVo bannerVo, 
			String widgetProviderSize, int widgetInstanceId) {
		try {
			LogManager logManager = LogManager.getInstance();
		
			WidgetClickLogBody logBody = new WidgetClickLogBody(c, page, event);
			logBody.widgetInstanceId = String.valueOf(widgetInstanceId);
			logBody.widgetProviderSize = widgetProviderSize;
			logBody.widgetBannerTitle = bannerVo.getmWidgetTitle();
			// Without a widget title, the body falls back to both banner titles joined by a space;
			// Java string concatenation writes any null part as the text null.
			if (logBody.widgetBannerTitle == null) {
				logBody.widgetBannerTitle = bannerVo.getmBannerTitle() + " " + bannerVo.getmBannerTitle2();
			}
			// Banner type "0" logs the app id as CONTENTID, "2" logs the link URL as URL, and any
			// other type, for example "1", logs the product id as CONTENTSET.
			if (bannerVo.getmBannerType().equals("0")) {
				logBody.widgetBannerType = "CONTENTID";
				logBody.widgetBannerValue = bannerVo.getmAppID();
			} else if (bannerVo.getmBannerType().equals("2")) {
				logBody.widgetBannerType = "URL";
				logBody.widgetBannerValue = bannerVo.getmBannerLinkURL();
			} else {
				logBody.widgetBannerType = "CONTENTSET";
				logBody.widgetBannerValue = bannerVo.getmBannerProductID();
			}
			
			// Debug trace of the five click fields before the record is built.
			Log.d("[sendWidgetBannerClickLog]", logBody.widgetInstanceId + ", "
					+ logBody.widgetProviderSize + ", "
					+ logBody.widgetBannerTitle + ", "
					+ logBody.widgetBannerType + ", "
					+ logBody.widgetBannerValue);
			
			LogData logData = logManager.createLogData(page, event, getUserId(c), logBody);
			logManager.putNormalLog(logData, true);
	
		} catch (Exception e) {
			LogForLog.debug("Exception on ToBeLogWrapper.sendNormalClickLog : " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * For callers that already hold the banner value and title: the type is fixed to CONTENTSET,
	 * so no BannerVo mapping happens.
	 */
	public static void sendWidgetBannerClickLog(Context c, LogPage page, LogEvent event, String bannerValue, String bannerTitle,
			String widgetProviderSize, int widgetInstanceId) {
		try {
			LogManager logManager = LogManager.getInstance();
		
			WidgetClickLogBody logBody = new WidgetClickLogBody(c, page, event);
			logBody.widgetInstanceId = String.valueOf(widgetInstanceId);
			logBody.widgetProviderSize = widgetProviderSize;
			logBody.widgetBannerTitle = bannerTitle;
			logBody.widgetBannerType = "CONTENTSET";
			logBody.widgetBannerValue = bannerValue;
			
			Log.d("[sendWidgetBannerClickLog]", logBody.widgetInstanceId + ", "
					+ logBody.widgetProviderSize + ", "
					+ logBody.widgetBannerTitle + ", "
					+ logBody.widgetBannerType + ", "
					+ logBody.widgetBannerValue);
			
			LogData logData = logManager.createLogData(page, event, getUserId(c), logBody);
			logManager.putNormalLog(logData, true);
	
		} catch (Exception e) {
			LogForLog.debug("Exception on ToBeLogWrapper.sendNormalClickLog : " + e.getMessage());
			e.printStackTrace();
		}
	}

	// No user id is attached to the logs.
	public static synchronized String getUserId(Context c) {
		String userId = null;
		return userId;
	}
}
