/*
 * Checked exception that carries only a message string.
 */
package com.sec.android.widgetapp.samsungapps.utils;

public class UserException extends Exception {

	private static final long serialVersionUID = 159753L;

	public UserException(String _message) {
		super(_message);
	}
}
