/*
 * Checked exception that carries only a message, nothing else.
 */
package com.sec.android.widgetapp.samsungapps.utils;

public class NoDataException extends Exception {

	private static final long serialVersionUID = 6796215773555612883L;

	public NoDataException(String _message) {
		super(_message);
	}
}
