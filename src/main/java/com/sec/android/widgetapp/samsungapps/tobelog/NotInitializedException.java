/*
 * Thrown by LogManager create and put calls before initialize or after destroy.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public class NotInitializedException extends Exception {

	private static final long serialVersionUID = 5050832186774888434L;

}
