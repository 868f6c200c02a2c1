/*
 * Refreshes the collection view of the WIDGET_SIZE_6X2_TABA widget when a package is installed or
 * removed. It does so only once the stored loadCacheFirst19 flag is true and while that widget's
 * data is idle, idle loading or terminated. Broadcasts marked with EXTRA_REPLACING are skipped, so
 * an app update, which sends removed and then added with that extra, triggers no refresh.
 */
package com.sec.android.widgetapp.samsungapps;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;

public class PackageChangeReceiver extends BroadcastReceiver {

	public static final String PNAME = WidgetProvider.class.getPackage()
	.getName().toString();
	
    public static final String ACTION_PACKAGE_ADDED      = "android.intent.action.PACKAGE_ADDED";
	public static final String ACTION_PACKAGE_REMOVED      = "android.intent.action.PACKAGE_REMOVED";
    public static final String ACTION_PACKAGE_REPLACED      = "android.intent.action.PACKAGE_REPLACED";
	/**
	 * Loaded lazily from the private preferences file named after this package.
	 */
	private SharedPreferences mPrefs = null;
	private boolean mIsLoadCacheFirst = false;

	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == mPrefs) {
            mPrefs = context.getSharedPreferences(PNAME, Context.MODE_PRIVATE);
        }

		// Read on every broadcast so a change to the flag takes effect at once; false when the key
		// was never written.
		mIsLoadCacheFirst = mPrefs.getBoolean("loadCacheFirst19", false);		
		if(mIsLoadCacheFirst){
			Uri dataUri = intent.getData();
			String	Action = intent.getAction();
			
			   WidgetData widgetData = WidgetDataManager.getInstance(context)
	      		     .getWidgetData(WidgetData.WIDGET_SIZE_6X2_TABA);
			   
			   boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
			   
			  
			   if(widgetData.getWidgetState() == WidgetData.WIDGET_STATE_IDLE || widgetData.getWidgetState() == WidgetData.WIDGET_STATE_IDLE_LOADING || widgetData.getWidgetState() == WidgetData.WIDGET_STATE_TERM){
					Log.d("PacakageChanageReceiver", "Action: " + intent.getAction());
					Log.d("PacakageChanageReceiver", "The DATA: " + dataUri );
					 if(replacing){
						 //Do Nothing
					}else{
						if (ACTION_PACKAGE_ADDED.equals(Action) ||ACTION_PACKAGE_REMOVED.equals(Action) ) {
							// The data URI has the form package:name, so the text after the first
							// ':' is the package name, and it is only logged;
							// package:com.example.app gives com.example.app.
							String packageName = !dataUri .toString().substring(dataUri.toString().indexOf(":") + 1).isEmpty() ? 
									dataUri .toString().substring(dataUri .toString().indexOf(":") + 1) : "";
							Log.d("PacakageChanageReceiver", "Parsed package name : " + packageName);

							AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
							ComponentName provider = new ComponentName(context, WidgetUtils.getWidgetClass(WidgetData.WIDGET_SIZE_6X2_TABA));
							int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
							// Notifies every instance of the provider class so each one reloads
							// the data behind its view_flipper collection.
							appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.view_flipper);
						}
						
					}
			   }
			
		}
		

		}
	
	

}
