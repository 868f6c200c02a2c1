/*
 * Checked exception for failures while building a log body, optionally tied to the ILogBody it
 * came from.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public class LogBodyDataException extends Exception {
	private static final long serialVersionUID = 1896031318834376242L;

	ILogBody mLogBody;

	public LogBodyDataException() {
	}

	public LogBodyDataException(ILogBody body) {
		mLogBody = body;
	}

	public LogBodyDataException(ILogBody body, String detailMessage) {
		super(detailMessage);
		mLogBody = body;
	}

	@Override
	public String getMessage() {
		String message = super.getMessage();
		// With page "P1", event "0100" and message "bad", getMessage returns "[P1:0100]bad"; with
		// no detail message the text after the bracket is "null".
		if (mLogBody != null && mLogBody.getPageId() != null && mLogBody.getEventId() != null  ) {
			message = "[" +mLogBody.getPageId() + ":" + mLogBody.getEventId()+ "]" + message;
		}
		return message;
	}

}
