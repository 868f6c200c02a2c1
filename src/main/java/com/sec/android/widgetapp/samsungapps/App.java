/*
 * Application subclass that adds nothing to the platform's default startup.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.Application;

public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
