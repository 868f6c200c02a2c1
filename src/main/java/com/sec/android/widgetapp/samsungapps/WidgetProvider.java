/*
 * Runs a home-screen app widget. Every broadcast enters through onReceive with a widget size. That
 * size selects its WidgetData from WidgetDataManager and its cache flag and dark-font setting, and
 * then the action string is routed to one handler. Handlers move the widget between the states
 * TERM, INIT, INIT_LOADING, IDLE and IDLE_LOADING, draw the intro or idle RemoteViews, open store
 * pages or links, start agreement activities, or start an AsyncTask that loads data; the load's
 * outcome is handled by the ACTION_RELOAD_FINISHED branch, which draws the final layout. Each
 * drawn view binds its clicks to broadcasts of this class's actions with page and index extras, so
 * clicks come back into onReceive. onReceive ends with super.onReceive, which dispatches to
 * onUpdate, onEnabled and onDisabled; these rely on mWidgetSize, mWidgetData and mPrefs having
 * just been set by onReceive.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sec.android.widgetapp.samsungapps.asyncTask.AsyncTaskLoad4x2Data;
import com.sec.android.widgetapp.samsungapps.asyncTask.AsyncTaskLoadData;
import com.sec.android.widgetapp.samsungapps.asyncTask.AsyncTaskWidgetClickLog;
import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.settings.WidgetSettingsActivity;
import com.sec.android.widgetapp.samsungapps.tobelog.LogEvent;
import com.sec.android.widgetapp.samsungapps.tobelog.LogManager;
import com.sec.android.widgetapp.samsungapps.tobelog.LogPage;
import com.sec.android.widgetapp.samsungapps.tobelog.ToBeLogWrapper;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.android.widgetapp.samsungapps.utils.ToastTheme;
import com.sec.android.widgetapp.samsungapps.utils.Utils;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.BannerVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

public class WidgetProvider extends AppWidgetProvider 
{
	private final static String TAG = WidgetProvider.class.getSimpleName();
		
	/**
	 * Package name of this class; it prefixes every custom action below and also names the
	 * SharedPreferences file opened in onReceive, onEnabled, onDisabled and onUpdate.
	 */
	public static final String PNAME                     			  	  = WidgetProvider.class.getPackage().getName().toString();  
	/**
	 * Broadcast fired by the alarms set in setAlarmManagerForUpdate and setAlarmForBannerUpdate;
	 * onReceive answers it with a silent reload of the first instance of the current size.
	 */
	public static final String ACTION_ALARM_WIDGET_UPDATE 			      = PNAME + ".ALARM_WIDGET_UPDATE";	
	/**
	 * Not package-prefixed; on receipt every instance of the current size is redrawn with the
	 * light or dark layout chosen from the system setting.
	 */
	public static final String ACTION_WALLPAPER_CHANGED                   = "com.sec.android.intent.action.WALLPAPER_CHANGED";
	/**
	 * Carries an index of 0 or 1 and is tested before the main action chain, so it never reaches
	 * the other click handlers.
	 */
	public static final String ACTION_3G_AGREE                 		      = PNAME + ".3G_AGREE";
	public static final String ACTION_BANNER_LIST_CHANGED 			      = PNAME + ".BANNER_LIST_CHANGED"; 
	public static final String ACTION_CLICK_RELOAD 				          = PNAME + ".CLICK_RELOAD";
	public static final String ACTION_CLICK_BANNER_TOGGLE 			      = PNAME + ".CLICK_BANNER_TOGGLE";	
	public static final String ACTION_RELOAD_FINISHED 				      = PNAME + ".RELOAD_FINISHED";
	public static final String ACTION_CLICK_SETTINGS 				      = PNAME + ".CLICK_SETTINGS";
	public static final String ACTION_SETTINGS_FINISHED 			      = PNAME + ".SETTINGS_FINISHED";
	public static final String ACTION_GOTO_APPS                   	      = PNAME + ".GOTO_APPS";
	public static final String ACTION_TAP_TO_START_01						  = PNAME + ".TAP_TO_START_01";
	public static final String ACTION_TAP_TO_START_02 					  = PNAME + ".TAP_TO_START_02";	
	public static final String ACTION_SEARCH                   		      = PNAME + ".SEARCH";
	public static final String ACTION_CLICK_NEXT			               = PNAME + ".CLICK_NEXT";
	public static final String ACTION_CLICK_PREV			               = PNAME + ".CLICK_PREV";
	public static final String ACTION_CLICK_APP					          = PNAME + ".CLICK_APP";
	public static final String ACTION_CLICK_BANNER 				          = PNAME + ".CLICK_BANNER";
	public static final String ACTION_CLICK_INTERIM_LINK   				  = PNAME + ".CLICK_INTERIM_LINK";
	public static final String ACTION_CLICK_THEMESTORE_LINK   			  = PNAME + ".CLICK_THEMESTORE_LINK";
	public static final String ACTION_CLICK_APP_IN_BANNER                 = PNAME + ".CLICK_APP_IN_BANNER";
	public static final String ACTION_CLICK_LOCAL_APP 			          = PNAME + ".CLICK_LOCAL_APP";
	public static final String ACTION_CLICK_LOCAL_BANNER 			      = PNAME + ".CLICK_LOCAL_BANNER";	
	public static final String ACTION_CLICK_LOCAL_CONTENT_SEE_ALL         = PNAME + ".CLICK_LOCAL_CONTENT_SEE_ALL";
	public static final String ACTION_CLICK_CONTENT_GIFTS_APP             = PNAME + ".CLICK_CONTENT_GIFTS_APP";
	public static final String ACTION_CLICK_CONTENT_GIFTS_SEE_ALL         = PNAME + ".CLICK_CONTENT_GIFTS_SEE_ALL";
	public static final String ACTION_CLICK_CATEGORY 				      = PNAME + ".CLICK_CATEGORY";	
	public static final String ACTION_CLICK_PREVIOUS_PAGE_ARROW    		  = PNAME + ".CLICK_GO_PREVIOUS_PAGE";
	public static final String ACTION_CLICK_NEXT_PAGE_ARROW               = PNAME + ".CLICK_GO_NEXT_PAGE";
	
	/**
	 * Replacement action for events ignored in the TERM state; no branch of onReceive matches it,
	 * so only super.onReceive runs.
	 */
	public static final String WRONG_ACTION				      	          = PNAME + ".WRONG";
	
	/**
	 * Static, so the two-page banner toggle is shared by every instance and every size in the
	 * process; flipped by doActionToggleBanner(Context, int).
	 */
	private static boolean mIsFirstPage                         		  = true; 
	
	/**
	 * Three display modes cycled by the arrow actions on devices with transparent widgets; the
	 * current mode is static like mIsFirstPage and so is shared across instances.
	 */
	private static final int DISP_MODE_1                                  = 100;
	private static final int DISP_MODE_2                                  = 101;
	private static final int DISP_MODE_3                                  = 102;
	private static int mIsDispPage                                        = DISP_MODE_1;
			
	public static final int SERVICE_ACTION_ONSTART                  	  = 0;
	public static final int SERVICE_ACTION_RENDERVIEWS              	  = 1;
	public static final int SERVICE_ACTION_LAYOUTVIEWS              	  = 2;
	/**
	 * Not package-prefixed; it is exempt from the TERM guard and is handled only by the last
	 * branch of onReceive through doActionGointoPagesBySADisclaimerAgreement.
	 */
	public static final String ACTION_TERMS_AGREE 						  = "com.sec.android.app.samsungapps.Disclaimer";
	
    public final static String PACKAGE_NAME_THEMESTORE					  = "com.samsung.android.themestore";
	
	/**
	 * Content-set IDs passed to goInterimPageForZero for click index 0 and 1; the paired title
	 * constants go into the banner click logs of the intro and fallback paths.
	 */
	public final static String CONTENTSET_GALAXY_ESSENTIALS 			   = "APPSFORGALAXY";
	public final static String TITLE_GALAXY_ESSENTIALS 					   = "GALAXY Essentials";
	
	public final static String CONTENTSET_GALAXY_GIFTS            		   = "CONTENTGIFTS";
	public final static String TITLE_GALAXY_GIFTS            		   	   = "GALAXY Gifts";
	
	/**
	 * State and page list for the current widget size, fetched again from WidgetDataManager on
	 * every onReceive; all state changes in this class go through it.
	 */
	private WidgetData						mWidgetData 						= null;
	/**
	 * Last load task started by safeLoadWidgetData; an unfinished one is cancelled before the next
	 * load starts.
	 */
	private AsyncTaskLoadData				mLoadWidgetDataTask			 		= null;
	private AsyncTaskWidgetClickLog			mWidgetClickLogTask			 		= null;
	private SharedPreferences    			mPrefs                               = null;
	/**
	 * Created together with mPrefs only in onReceive; drawIdleLayout writes the cache flag through
	 * it.
	 */
	SharedPreferences.Editor                mPrefEditor                          = null;
	/**
	 * True once an idle layout has been drawn for this size, stored under "loadCacheFirst" plus
	 * the size; reread at the start of onReceive, onEnabled, onDisabled and onUpdate.
	 */
	private boolean                         mIsLoadCacheFirst                    = false;
	/**
	 * Set from the widgetSize argument of onReceive; it picks the provider class, layouts and load
	 * task, so callbacks dispatched later by super.onReceive see the same size.
	 */
	private int								mWidgetSize							 = WidgetData.INVALID_WIDGET_SIZE;
	
	 ContextThemeWrapper _LTheme = null;
     /**
      * Shows toasts instead of a plain Toast when Utils.isTDeviceModel is true.
      */
     ToastTheme _toast = ToastTheme.getInstance();
	
    /**
     * Handles every broadcast for a widget of the given size. The extras "page" and "index"
     * default to -1 and the instance ID to 0, so handlers that index page lists first check for
     * -1.
     */
    public void onReceive(Context context, Intent intent, int widgetSize)
	{
        WidgetDataManager wdm = WidgetDataManager.getInstance(context);
    	// The size and its data are set before anything else because the TERM guard, every handler
    	// and the callbacks dispatched at the end all read them.
    	mWidgetSize = widgetSize;
		mWidgetData = wdm.getWidgetData(mWidgetSize);
		_LTheme = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light);
        
		
        // safety code
        DeviceInfo.getInstance(context);

		
		if (context == null || intent == null) return;

		String action;
		int instanceId;
		int page;
		int index;
		try 
		{
			action = intent.getAction();
			if(action == null)
				return;
			// An intent without a widget ID yields 0, which later handlers pass to draws and logs
			// as is.
			instanceId = intent.getIntExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, 0 );
			page = intent.getIntExtra("page", -1 );
			index = intent.getIntExtra("index", -1 );
		}
		catch (Exception e) {
			// A malformed extra makes the getters throw; the broadcast is then logged and dropped
			// without touching state.
			Log.i(TAG, "intent must return int. But, invalid character returned.");
			return;
		}
	
		/** Started Settings **/
        if (null == mPrefs) {
            // Opened once per provider object; the editor kept here is the one drawIdleLayout
            // later commits through.
            mPrefs = context.getSharedPreferences(PNAME, Context.MODE_PRIVATE);
            mPrefEditor = mPrefs.edit();
        }
        // Read on every broadcast because drawIdleLayout may have set the stored flag during an
        // earlier one.
        mIsLoadCacheFirst = mPrefs.getBoolean("loadCacheFirst" + Integer.toString(mWidgetSize), false);
        boolean dontshow3galert = WidgetUtils.getPreference3gPopupDontShow(context);
        
		// A value of 1 selects the reversal layouts in every draw method; any other value selects
		// the size's own layout.
		mIsWhiteBG = Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0);
        
        Log.d(TAG, "#S##########################################");
        Log.d(TAG, "WidgetSize = " + widgetSize + "\nAction = " + intent.getAction() + "\nState = "+ mWidgetData.getWidgetStateString() + "\nPageList Size = " + mWidgetData.getPageList().size() + "\nloadCacheFirst = " + mIsLoadCacheFirst + "\ndontshow3galert = " + dontshow3galert + "\ninstanceId = " + instanceId + "\nWhiteBG = " +mIsWhiteBG);
        Log.d(TAG, "#E###########################################");
        /** Started Settings **/
        
        LogManager mLogManager = LogManager.getInstance();
        try {
        	// The log manager is initialized on each broadcast; a failure is printed and handling
        	// carries on.
        	mLogManager.initialize(context.getApplicationContext());
        } 
        catch (Exception e) {
        	e.printStackTrace();
        } 
        
		// While the widget is in the TERM state and nothing has yet been loaded for this size,
		// any action except the listed lifecycle, start, wallpaper and alarm ones redraws the intro
		// layout and is replaced with WRONG_ACTION. That action matches no branch below, so only
		// super.onReceive runs.
		if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM) && false == mIsLoadCacheFirst
				&& false == AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)
				&& false == AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
				&& false == WidgetProvider.ACTION_TAP_TO_START_01.equals(action)
				&& false == WidgetProvider.ACTION_TAP_TO_START_02.equals(action)
				&& false == WidgetProvider.ACTION_TERMS_AGREE.equals(action)
				&& false == WidgetProvider.ACTION_ALARM_WIDGET_UPDATE.equals(action)
				&& false == action.equals("com.sec.android.widgetapp.APPWIDGET_RESIZE")
				&& false == WidgetProvider.ACTION_GOTO_APPS.equals(action)
				&& false == WidgetProvider.ACTION_WALLPAPER_CHANGED.equals(action))
		{
			drawInitLayout(context, instanceId);
			action = WRONG_ACTION;
			String _desc = context.getResources().getString(R.string.close_widget_popup)
			      + "(" + context.getResources().getString(R.string.widget_is_an_invalid_state2) + ")";
			Log.i(TAG, _desc);
		}
        
		// An update in the TERM state moves straight to IDLE only if the store's disclaimer was
		// skipped and cached data exists; otherwise it moves to the intro state (INIT).
		if ( AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
        		&& mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)) 
        {        	          		
			
			if(DeviceInfo.getDisclaimerSkipFromSamsungApps(context) && mIsLoadCacheFirst){
				mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);				
			}else{
				mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_INIT);
			}
			
			
		} 
		else if ( AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)
				&& mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)
				&& DeviceInfo.getDisclaimerSkipFromSamsungApps(context) && mIsLoadCacheFirst) { 
			drawIdleLayout(context, instanceId);
		}
       
		// Index 0 opens CONTENTSET_GALAXY_ESSENTIALS and 1 opens CONTENTSET_GALAXY_GIFTS. Only if
		// that page opened is a loading state set and a load started: INIT goes to INIT_LOADING
		// with the cache flag cleared, while IDLE or TERM go to IDLE_LOADING. Other states and
		// other indexes do nothing.
		if ( true == ACTION_3G_AGREE.equals(action) )
	    {
	        Log.d(TAG, "ACTION_3G_AGREE index : " + String.valueOf(index));
			// Stays false if goInterimPageForZero returned false or threw, which skips both the
			// loading state and the load.
			boolean bIsGoTo = false;
	    	 
			if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_INIT)) {
				if(index == 0){
					try{
						bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
						
						// Logged only if goInterimPageForZero did not throw, whatever it returned.
						ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
						
						}catch(Exception ex){
							ex.printStackTrace();
						}				
				}else if (index == 1){
					try{
						bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
						
						ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );
						
						}catch(Exception ex){
							ex.printStackTrace();
						}				
				}
				if(bIsGoTo){
					drawInitLoadingLayout(context, instanceId, false);
					}
	        } else if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_IDLE) || mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)) {
				if(index == 0){
					 try{
						bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
						
						// Unlike the INIT path, the log title here is the localized header string
						// rather than the fixed title constant.
						ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_ESSENTIALS), mWidgetData.getWidgetSizeString(), instanceId);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}else if (index == 1){
					 try{
						bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
						
						ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_GIFTS), mWidgetData.getWidgetSizeString(), instanceId);
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				
				if(bIsGoTo){
					// IDLE_LOADING leaves the idle view on screen until the reload result arrives
					// as ACTION_RELOAD_FINISHED.
					drawIdleLoadingLayout(context, instanceId, false);
	        	}
	        }
			
			if(bIsGoTo){			
				// Loads the clicked instance only; other instances keep their views.
				loadWidgetData(context, instanceId);
			}
	    }
	    else if ( true != WidgetProvider.ACTION_TERMS_AGREE.equals(action)
				&& true != AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
				&& true != AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action))	
		{
	    	if(true == ACTION_WALLPAPER_CHANGED.equals(action)){
	    		// Reread here because the wallpaper change can change the dark-font setting.
	    		mIsWhiteBG = Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0);
        		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
           		ComponentName componentName = new ComponentName(context,
           				WidgetUtils.getWidgetClass(mWidgetSize) );
           		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
           		// Instances show the intro while nothing is cached in TERM, or while in INIT or
           		// INIT_LOADING. Otherwise each one is redrawn idle, and the lists of all instances
           		// are refreshed once after the loop.
           		if((mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM) && false == mIsLoadCacheFirst) || mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_INIT) || mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_INIT_LOADING)){
        			for( int wid : appWidgetIds ) {
        				drawInitLayout(context, wid );
        			}
	    		}else{
	    			for( int wid : appWidgetIds ) {
	    				drawIdleLayout(context, wid );
	    			}
		    		drawIdleBackLayout(context);
	    		}
    			
        		
	    		}
	    		else if(true == ACTION_GOTO_APPS.equals(action) ){
	    		} else if ( true == ACTION_CLICK_APP.equals(action) ) {
	    			
	    				Log.d(TAG, "Click App >>>>>\ninstanceId = "+instanceId+"\npage  = "+page+"\nindex = "+index);
	    			
	    				// A click on a TERM widget first makes it IDLE and refreshes the lists,
	    				// then opens the app.
	    				if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)) {
	    				    mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
	    				    drawIdleBackLayout(context);
	    				}

	    				if (page > -1 && index > -1 ) {
	    					// page indexes the page list and index indexes that page's curated
	    					// product set; both come from the clicked item's extras.
	    					PageVo pageVo = mWidgetData.getPageList().get(page);
	    					AppVo appVo = pageVo.getCurPageCuratedProductSetList().get(index);
	    					doActionClickApp(context, appVo, page, index);
	    			}
	    		} else if ( true == ACTION_CLICK_APP_IN_BANNER.equals(action) ) {

	    		    // IDs are gathered slot by slot across the first two banners, skipping empty
	    		    // ones: ID 1 of banner 0 and then of banner 1, then ID 2, 3 and 4 the same
	    		    // way. With all eight filled, index 0 is banner 0's ID 1, index 1 is banner
	    		    // 1's ID 1, index 2 is banner 0's ID 2 and index 7 is banner 1's ID 4. Each
	    		    // empty slot shifts all later indexes down by one.
	    		    if (page > -1 && index > -1 ) {
	    					PageVo pageVo = mWidgetData.getPageList().get(page);
                                                ArrayList<String> productAppIDList = new ArrayList<String>();
                                                
	    					if (pageVo.getCurPageBannerList() != null) {
	    						for (int i = 0 ; i<=1 ; i++){
	    							if ((null != pageVo.getCurPageBannerList().get(i)) && !pageVo.getCurPageBannerList().get(i).getmProductAppID1().equals("")){
	    								productAppIDList.add(pageVo.getCurPageBannerList().get(i).getmProductAppID1());
	    								}
	    							}
	    						
	    						for (int i = 0 ; i<=1 ; i++){
	    							if ((null != pageVo.getCurPageBannerList().get(i)) && !pageVo.getCurPageBannerList().get(i).getmProductAppID2().equals("")){
	    								productAppIDList.add(pageVo.getCurPageBannerList().get(i).getmProductAppID2());
	    								}
	    							}
	    						
	    						for (int i = 0 ; i<=1 ; i++){
	    							if ((null != pageVo.getCurPageBannerList().get(i)) && !pageVo.getCurPageBannerList().get(i).getmProductAppID3().equals("")){
	    								productAppIDList.add(pageVo.getCurPageBannerList().get(i).getmProductAppID3());
	    								}
	    							}						
	    						
	    						for (int i = 0 ; i<=1 ; i++){
	    							if ((null != pageVo.getCurPageBannerList().get(i)) && !"".equals(pageVo.getCurPageBannerList().get(i).getmProductAppID4())){
	    								productAppIDList.add(pageVo.getCurPageBannerList().get(i).getmProductAppID4());
	    								}
	    							}
	    					}
						    doActionClickAppInBanner(context, productAppIDList.get(index), page, index);						}
	    		}
		    else if ( true == ACTION_CLICK_BANNER.equals(action) ) {
		    	
		        Log.d(TAG, "Click Banner >>>>>\ninstanceId = "+instanceId+"\npage = "+page+"\nindex = "+index);
		        
		        if (mWidgetData.getWidgetState() == WidgetData.WIDGET_STATE_TERM) {
                
		            // In the TERM state the banner position is forced into 0..3 and the page to 0
		            // before the reload runs.
		            if (index < 0 || index >= 4) {
		                index = 0;
		            }
		            page = 0;
                    
		            // The reload runs first so that the mobile or WLAN agreement popup can appear;
		            // when it does, the matching case below opens nothing.
		            doActionReloadPages(context, instanceId, false, index);
		            // Each connected case opens the banner at page 0 and the given index and logs
		            // it. If the lookup or the open throws, CONTENTSET_GALAXY_ESSENTIALS is opened
		            // instead, whatever the index.
		            switch( Utils.isConnected( context ) ){
			     
                                case MOBILE :
                        
                                       // Over mobile the banner opens only if the 3G popup was
                                       // turned off for good or one of the two carrier checks
                                       // passes; otherwise nothing opens here.
                                       if ( true == WidgetUtils.getPreference3gPopupDontShow(context) || true == Utils.isEURVodafoneGroupCSC() || true == Utils.isVerizonWirelessCSC()) {
                                            try {
                                               // The lookup throws when the page or banner list is
                                               // shorter than the position, which sends control to
                                               // the content-set fallback.
                                               BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
                                               doActionClickBanner(context, bannerVo, page, index);
                                                    
                                               ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
                                            } catch (Exception e) {
                                               e.printStackTrace();
                                               goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
                                               ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                                            }
                                       }
                                       break;
                        
                                case WIFI :
                                case WIFI_P2P :
                        
                                       // WLAN is held back only when its popup is still on and
                                       // Utils.isChinaStore is true, the same test that makes
                                       // doActionReloadPages show the WLAN alert.
                                       if (false == WidgetUtils.getPreferenceWLANPopupDontShow(context) && Utils.isChinaStore(context)) {
                                           break;
                                       }
                                       try {
                                            BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
                                            doActionClickBanner(context, bannerVo, page, index);
                                            
                                            ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
                                       } catch (Exception e) {
                                            e.printStackTrace();
                                            goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
                                            ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                                       }
			      break;
			          
		            case BLUETOOTH :
		            case BLUETOOTH_TETHER :
		            case ETHERNET :
	            
		               try {
	                        BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
	                        doActionClickBanner(context, bannerVo, page, index);
	                        
	                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
	                   } catch (Exception e) {
	                        e.printStackTrace();
	                        goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
	                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
	                   }
			
		                break;
	
		            case NOT_AVAILABLE :           
		                break;
                    
		            default :
		               break;
		        }
	            
		    } else if ( page > -1 && index > -1 ) {
                
		        if (mWidgetData.getWidgetState() == WidgetData.WIDGET_STATE_IDLE) {
		            doActionReloadPages(context, instanceId, false, index);
		        }    
                    
		        switch( Utils.isConnected( context ) ){
			     
                            case MOBILE :
                    
                                   if ( true == WidgetUtils.getPreference3gPopupDontShow(context) || true == Utils.isEURVodafoneGroupCSC() || true == Utils.isVerizonWirelessCSC()) {
                                        try {
                                           BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
                                           doActionClickBanner(context, bannerVo, page, index);
                                                
                                           ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
                                        } catch (Exception e) {
                                           // The fallback depends on the index: 0 opens
                                           // CONTENTSET_GALAXY_ESSENTIALS, 1 opens
                                           // CONTENTSET_GALAXY_GIFTS, and any other index opens
                                           // nothing.
                                           e.printStackTrace();
                                           if (index == 0)
                                           {
                                               goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
                                               ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                                           }else if(index == 1){
                                        	   goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
                                               ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );
                                           }
                                        }
                                   }
                                   break;
                    
                            case WIFI :
                            case WIFI_P2P :
                    
                                   if (false == WidgetUtils.getPreferenceWLANPopupDontShow(context) && Utils.isChinaStore(context)) {
                                       break;
                                   }
                                   try {
                                        BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
                                        doActionClickBanner(context, bannerVo, page, index);
                                        
                                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
                                   } catch (Exception e) {
                                        e.printStackTrace();
                                        if (index == 0)
                                        {
                                        	goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
                                            ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                                        }else if(index == 1){
                                        	 goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
                                             ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );                                        }
                                   }
		      break;
		        
		            case BLUETOOTH :
		            case BLUETOOTH_TETHER :
		            case ETHERNET :
	            
		               try {
	                        BannerVo bannerVo = mWidgetData.getPageList().get(page).getCurPageBannerList().get(index);
	                        doActionClickBanner(context, bannerVo, page, index);
	                        
	                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, bannerVo, mWidgetData.getWidgetSizeString(), instanceId );
	                   } catch (Exception e) {
	                        e.printStackTrace();
	                        if (index == 0)
                            {
	                        	goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
                                ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                            }else if(index == 1){
                            	 goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
                                 ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );                            }
	                   }
			
		                break;
	
		            case NOT_AVAILABLE :           
		                break;
		        }
	    	}
		} else if ( true == ACTION_CLICK_INTERIM_LINK.equals(action) ) {
	    		Log.d(TAG, "Click Interim LInk >>>>>\ninstanceId = "+instanceId+"\npage = "+page+"\nindex = "+index);
	    			
				// In the TERM state only links 0 and 1 exist, so other indexes are clamped to 0.
				// The state is also set to IDLE so that the reload below runs.
				if (mWidgetData.getWidgetState() == WidgetData.WIDGET_STATE_TERM) {
                
				   if (index < 0 || index >= 2) {
				        index = 0;
				   }
	                
				   page = 0;
				   mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);                
				}    

				if (page > -1 && index > -1 ) {

					if (mWidgetData.getWidgetState() == WidgetData.WIDGET_STATE_IDLE) {
	                    doActionReloadPages(context, instanceId, false, index);
	                }    
					 switch( Utils.isConnected( context ) ){
				     
					        // Interim links open content sets directly rather than a banner. When
					        // the mobile popup is not suppressed this case opens nothing; in IDLE
					        // the reload above has already started that popup.
					        case MOBILE :
					
					               if ( true == WidgetUtils.getPreference3gPopupDontShow(context) || true == Utils.isEURVodafoneGroupCSC() || true == Utils.isVerizonWirelessCSC()) {
	                            	   if(index == 0){
		                            	   try
		                               	   	{
	                                               goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                                          ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_ESSENTIALS), mWidgetData.getWidgetSizeString(), instanceId );
		                            	   	}catch(Exception ex){
		                            	   		ex.printStackTrace();
		                            	   	}
	                            	   	}else if(index == 1){
	                            	   		try
	                                    	{
		                                    	goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
		                                    	ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_GIFTS), mWidgetData.getWidgetSizeString(), instanceId );
	                                    	}catch(Exception ex){
	                                    		ex.printStackTrace();
	                                    	}
	                            	   	}
					               		}
					               break;
					        
					        case WIFI :
					        case WIFI_P2P :
					        
					        	   if (false == WidgetUtils.getPreferenceWLANPopupDontShow(context) && Utils.isChinaStore(context)) {
					        		   break;
					        	   }
	                            	   if(index == 0){
		                            	   try
		                               	   	{
		                            		   	goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                                   	  ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_ESSENTIALS), mWidgetData.getWidgetSizeString(), instanceId );
		                            	   	}catch(Exception ex){
		                            	   		ex.printStackTrace();
		                            	   	}
	                            	   	}else if(index == 1){
	                            	   		try
	                                    	{
	                            	   			goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
	                                    	   	ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_GIFTS), mWidgetData.getWidgetSizeString(), instanceId );
	                                    	}catch(Exception ex){
	                                    		ex.printStackTrace();
	                                    	}
	                            	   	}	                            	   	

					               break;
					            
					        case BLUETOOTH :
					        case BLUETOOTH_TETHER :
					        case ETHERNET :
				            
					               
				        	        if(index == 0){
	                            	   try
	                               	   	{
	                                               goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                                          ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_ESSENTIALS), mWidgetData.getWidgetSizeString(), instanceId );
		                            	   	}catch(Exception ex){
		                            	   		ex.printStackTrace();
		                            	   	}
	                            	   	}else if(index == 1){
	                            	   		try
	                                    	{
		                                    		goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
		                                    		ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, context.getString(R.string.IDS_SAPPS_HEADER_GALAXY_GIFTS), mWidgetData.getWidgetSizeString(), instanceId );
	                                    	}catch(Exception ex){
	                                    		ex.printStackTrace();
	                                    	}
 				        	        	}
					               break;
					
					            case NOT_AVAILABLE :           
					                break;
					        }

	            }
	    }else if ( true == ACTION_CLICK_THEMESTORE_LINK.equals(action) ){
	    	
	    	// Opens the theme store only when it is installed; otherwise the click does nothing.
	    	doActionClickThemeStore(context);
	    	
	    }
	   else if ( true == ACTION_CLICK_LOCAL_APP.equals(action) ) {
	    		
	    		if (page > -1 && index > -1 ) {
					PageVo pageVo = mWidgetData.getPageList().get(page);
					// Local apps come from the page's app list, not from the curated set used by
					// ACTION_CLICK_APP.
					AppVo appVo = pageVo.getCurPageAppList().get(index);
					
					doActionClickApp(context, appVo, page, index);
		    }
   	} else if ( true == ACTION_CLICK_CONTENT_GIFTS_APP.equals(action) ) {
 		
 		if (page > -1 && index > -1 ) {
					PageVo pageVo = mWidgetData.getPageList().get(page);
					// Gift apps are taken from the page's content gifts list at the clicked index.
					AppVo appVo = pageVo.getCurPageContentGiftsAppList().get(index);
					
					doActionClickApp(context, appVo, page, index);
				
		    }
    	}else if ( true == ACTION_CLICK_LOCAL_BANNER.equals(action) ) {
	    		
	    		if (page > -1 && index > -1 ) {
		   			 
		   			PageVo pageVo = mWidgetData.getPageList().get(page);
		   			// Local banners come from the page's local banner list and are opened by type,
		   			// like remote banners.
		   			BannerVo bannerVo = pageVo.getCurPageLocalBannerList().get(index);
					
		   			doActionClickBanner(context, bannerVo, page, index);
				}
		    }else if ( true == ACTION_CLICK_LOCAL_CONTENT_SEE_ALL.equals(action) ) {
	    		
	    		doActionClickLocalContentSeeAll(context);
				
		    }
	    	else if ( true == ACTION_CLICK_CONTENT_GIFTS_SEE_ALL.equals(action) ) {
	        		
                    doActionClickContentGiftsSeeAll(context);
    				
    		  }
	    	else if ( true == ACTION_CLICK_CATEGORY.equals(action) ) {
	    					
					// Index 0 and values above 6 pass this check but match no case in
					// doActionClickCategory, so nothing opens or logs.
					if (index > -1) {					
						doActionClickCategory(context, index);				
					}    	 		
	    	}else if (true == ACTION_CLICK_NEXT.equals(action)) {
			  // Flipping a TERM widget first makes it IDLE and refreshes its lists before the
			  // flipper moves.
			  if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)) {
        		   mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
        		   drawIdleBackLayout(context);
	           }        	
	    		doActionClickNext(context, instanceId);
	    	} else if (true == ACTION_CLICK_PREV.equals(action)) {
			  if (mWidgetData.isWidgetState(WidgetData.WIDGET_STATE_TERM)) {
	        		   mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
	        		   drawIdleBackLayout(context);
		           }
	    		doActionClickPrev(context, instanceId);
	    	} else if ( (true == ACTION_CLICK_RELOAD.equals(action) || true == ACTION_SETTINGS_FINISHED.equals(action)) ) {
					// Both reload non-silently with index -1, so over mobile the agreement popup
					// may be shown with ClickIndex -1.
					doActionReloadPages(context, instanceId);
			} else if ( true == ACTION_CLICK_BANNER_TOGGLE.equals(action) || true == ACTION_CLICK_PREVIOUS_PAGE_ARROW.equals(action) 
					|| true == ACTION_CLICK_NEXT_PAGE_ARROW.equals(action)) {
				// Transparent-widget devices cycle three display modes with the arrows; other
				// devices toggle between two pages. Both redraw the idle layout.
				if(Utils.isDeviceSupportTransparentWidget()){
					doActionToggleBanner(context, instanceId, action);
					}else{
					doActionToggleBanner(context, instanceId);
					}
			} else if (true == ACTION_TAP_TO_START_01.equals(action)) {
					// Intro banners 01 and 02 map to index 0 and 1, which select the content set
					// in doActionGointoPages.
					doActionGointoPages(context, instanceId, 0);
			} else if (true == ACTION_TAP_TO_START_02.equals(action)) {
					doActionGointoPages(context, instanceId, 1);
			}else if (true == ACTION_RELOAD_FINISHED.equals(action)) {
	        	// The reload result must carry the extras "isReloaded" and EXTRA_APPWIDGET_IDS,
	        	// and the loop below reads that array directly. State bits are tested in this
	        	// order: IDLE_LOADING, then INIT_LOADING, then TERM. On success the first match draws
	        	// the idle layout. On failure, IDLE_LOADING still draws idle, while INIT_LOADING or
	        	// INIT fall back to the intro layout.
	        	Bundle bundle = intent.getExtras();
	        	boolean isReloaded = bundle.getBoolean("isReloaded");
	        	// Read once before the loop. Drawing inside the loop changes the stored state, but
	        	// every ID in wids is handled against this snapshot.
	        	int widgetState = mWidgetData.getWidgetState();
	        	int[] wids = bundle.getIntArray( AppWidgetManager.EXTRA_APPWIDGET_IDS );  
	        	Log.i("[SAW]", "Data Reload Success : " + isReloaded);
	        	// The enabled log goes out only for a successful load while nothing is cached yet,
	        	// carrying the static firstInstallTimestamp.
	        	if(false == mIsLoadCacheFirst && isReloaded){   
                    ToBeLogWrapper.sendWidgetEnabledAndDisabledLog(context, LogPage.WIDGET_PAGE, LogEvent.WIDGET_ENABLED, mWidgetData.getWidgetSizeString(), instanceId, firstInstallTimestamp );
	        	}
	    		// Every ID in the extras' array is redrawn, not just the instance that started the
	    		// load.
	    		for( int wid : wids ) {
	    			if( true == isReloaded ){
	    				if ( (widgetState & WidgetData.WIDGET_STATE_IDLE_LOADING) != 0 ) {
			    			drawIdleLayout(context, wid);
			    			drawIdleBackLayout(context);
	    				} else if ( (widgetState & WidgetData.WIDGET_STATE_INIT_LOADING) != 0 ) {
	    					drawIdleLayout(context, wid);
		        			drawIdleBackLayout(context);
		    			} else if ( (widgetState & WidgetData.WIDGET_STATE_TERM) != 0 ) {
		    				drawIdleLayout(context, wid);
		        			drawIdleBackLayout(context);	    					
		    			}
	    			} else {
	    				// On failure the IDLE_LOADING and INIT_LOADING tests are separate ifs, so
	    				// a state with both bits draws idle and then the intro for the same ID.
	    				if( (widgetState & WidgetData.WIDGET_STATE_IDLE_LOADING) != 0 ) {
			    			drawIdleLayout(context, wid);
			    			drawIdleBackLayout(context);
	    				}
	    				if( (widgetState & WidgetData.WIDGET_STATE_INIT_LOADING) != 0 ) {
			    			drawInitLayout(context, wid);
	    				} else if ( (widgetState & WidgetData.WIDGET_STATE_INIT) != 0 ) {
		    				drawInitLayout(context, wid);
	    				}
		    			
	    			}
    			}
        	} else if (true == ACTION_SEARCH.equals(action)) {
        			startSearch(context);
        			sendWidgetClickLog(context, "1@S@1@SearchResult");
        	} else if (true == ACTION_CLICK_SETTINGS.equals(action)) {  
   					openSettings(context, instanceId);
        	} else if (true == ACTION_ALARM_WIDGET_UPDATE.equals(action)) {
        		// Only the first instance of this size is reloaded, and silently: over mobile
        		// nothing happens, over WLAN, Bluetooth or Ethernet the data loads without any
        		// popup, and offline no toast is shown.
        		int[] wids;
        		AppWidgetManager awm = AppWidgetManager.getInstance(context);
        		ComponentName cn = new ComponentName( context,
        				WidgetUtils.getWidgetClass(mWidgetSize) );
        		wids = awm.getAppWidgetIds( cn );          		

        		if(null != wids && wids.length > 0){
        			doActionReloadPages(context, wids[0], true, -1);
        		}
        	}
		} else if ( true == ACTION_TERMS_AGREE.equals(action) ) {
			doActionGointoPagesBySADisclaimerAgreement(context);
		}
    	
		// Dispatches standard widget broadcasts to onUpdate, onEnabled, onDisabled and the other
		// callbacks; custom actions reach no callback. It runs last, after the size, data and
		// prefs above are set.
		super.onReceive(context, intent);
	}	
	
	/**
	 * Schedules a wake-up broadcast of ACTION_ALARM_WIDGET_UPDATE at 20:00 local time today,
	 * repeating every day. The pending intent uses request code 0 with FLAG_UPDATE_CURRENT, and
	 * the cancel before setRepeating drops any earlier alarm for the same intent, so repeated
	 * calls from onEnabled leave one alarm.
	 */
	public void setAlarmManagerForUpdate(Context context){
		Log.i(TAG, "Set Alarm Manager for SA Widget Update");
		
		Intent alarmIntent = new Intent(ACTION_ALARM_WIDGET_UPDATE);		
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		long time = System.currentTimeMillis();
		
		try {
			LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			time = location.getTime();
		} catch (Exception e) {
			time = System.currentTimeMillis();
		}
		
		long alarmTime = time - System.currentTimeMillis();
		
		Calendar localDate = Calendar.getInstance();	
		localDate.setTimeInMillis(time);
				
		Calendar targetTime = Calendar.getInstance();	
		targetTime.setTimeInMillis(System.currentTimeMillis());
		// Example: a call at 09:15 first fires at 20:00 the same day; a call at 21:00 hands
		// setRepeating a start time that has already passed.
		targetTime.set(Calendar.HOUR_OF_DAY, 20);
		targetTime.set(Calendar.MINUTE, 0);
		targetTime.set(Calendar.SECOND, 0);
		targetTime.set(Calendar.MILLISECOND, 0);

		am.cancel(pIntent);
		am.setRepeating(AlarmManager.RTC_WAKEUP, targetTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
	}
	public void setAlarmManagerForBannerUpdate(Context context){
	}
	
	/**
	 * Launches the store app through its launcher intent; nothing happens when the package has
	 * none.
	 */
	private void startSamsungApps(Context context) {
		PackageManager manager = context.getPackageManager();
		Intent i = manager.getLaunchIntentForPackage("com.sec.android.app.samsungapps");
			
		if (i != null)
		{	
			context.startActivity(i);
		}
	}
		
	private void startSearch(Context context) 
	{   
		Utils.goMarket(context, "samsungapps://SearchResult");
	}

	/**
	 * Opens the settings screen for this instance with the widget size and instance ID as extras.
	 * NEW_TASK allows the start from a broadcast context, and SINGLE_TOP with CLEAR_TOP reuses a
	 * settings screen already on top.
	 */
	private void openSettings(Context context, int instanceId) {
		Log.d(TAG, "startAlertActivity()");

		Intent intent = new Intent(context,
				WidgetSettingsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
	    intent.putExtra("WidgetSize", mWidgetSize);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, instanceId);
		
		context.startActivity(intent);
	}
	
	/**
	 * Launches the app when its GUID equals an installed package name. Otherwise it opens the
	 * product page in the store and logs page@B@index@ProductDetail/GUID; for example page 1,
	 * index 3 and GUID abc give "1@B@3@ProductDetail/abc". An exception thrown before a match
	 * leaves checkMarket false, so the store page opens instead.
	 */
	private void doActionClickApp(Context popupContext, AppVo appVo, int page, int index)
	{
		boolean checkMarket = false;
		
		try 
		{
			// getInstalledPackages(0) lists every installed package, so each click scans the whole
			// list.
			List<PackageInfo> packages = popupContext.getPackageManager().getInstalledPackages(0);
       		for(PackageInfo packageInfo : packages) 
       		{
                           	
       			if (appVo.getGUID().equals(packageInfo.packageName))                        		
       			{
       				checkMarket = true;
                 		PackageManager pm = popupContext.getPackageManager();
                 		Intent i = pm.getLaunchIntentForPackage(packageInfo.packageName);                        		
                 		// A matching package without a launch intent still counts as found, so
                 		// neither the app nor the store page opens.
                 		if (i != null)
                 			popupContext.startActivity(i);
                 	}               
       		} 
                 
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
                 
		//go market
		if(checkMarket == false) 
		{
			String link = "samsungapps://ProductDetail/" + appVo.getGUID();
			
			// Falls back to the enable or install agreement screens when the store link cannot be
			// opened.
			goMarketWithoutToastException(popupContext, link);
			
			sendWidgetClickLog(popupContext, page + "@B@" + index + "@ProductDetail/" + appVo.getGUID());
		} 
	}
	
	/**
	 * Opens the theme store's main page. If the theme store is missing, nothing happens; if the
	 * start fails, only a stack trace is printed.
	 */
	private void doActionClickThemeStore(Context popupContext)
	{
		boolean resultThemeStore = Utils.isThemeStoreInstalled(popupContext);
		
		if (true == resultThemeStore) {
			
			try{				
				Intent intent;
    			intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse("themestore://MainPage/"));
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		    	popupContext.startActivity(intent);
			}catch(Exception ex){
    			ex.printStackTrace();
    		}
		}
	}
	
	/**
	 * Same launch-or-store flow as doActionClickApp, but for a product ID taken from a banner slot
	 * and without the agreement fallback; a null or empty ID only logs an error.
	 */
	private void doActionClickAppInBanner(Context context, String GUID, int page, int index)
	{
		boolean checkMarket = false;
		
	    if( GUID != null && ! GUID.equals("") ){

	    	try 
	    	{
	    		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
	    		for(PackageInfo packageInfo : packages) 
	    		{                           	
	    			if ( GUID.equals(packageInfo.packageName) )                        		
	    			{
	    				checkMarket = true;
	    				PackageManager pm = context.getPackageManager();
	    				Intent i = pm.getLaunchIntentForPackage(packageInfo.packageName);                        		
	    				if (i != null)
	    					context.startActivity(i);
	    			}               
	    		} 
	    	} 
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
	    	}
                 
	    	//go market
	    	if(checkMarket == false) 
	    	{
	    		String link = "samsungapps://ProductDetail/" + GUID;
	    		Utils.goMarket(context, link);
	    		
	    		sendWidgetClickLog(context, page + "@B@" + index + "@ProductDetail/" + GUID);
	    	} 
	    }else{
	    	Log.e(TAG, "doActionClickAppInBanner : GUID is null");
	    }
	}
	
	private void doActionClickBanner(Context popupContext, BannerVo bannerVo, int page, int index) 
	{
		// This default text is what gets logged as a warning for a banner type other than 0, 1 or
		// 2.
		String link = "Unsupported banner type";
		String codePart = "";
		
		// Banner type "0" opens a product, "1" opens a product set, and "2" opens its link URL.
		// Any other type only logs that the type is unsupported.
		if ( true == "0".equals(bannerVo.getmBannerType())) 
		{
			link = "samsungapps://ProductDetail/" + bannerVo.getmAppID();
			Utils.goMarket(popupContext, link);
			codePart = page + "@B@" + index + "@ProductDetail/" + bannerVo.getmAppID() ;
			sendWidgetClickLog(popupContext, codePart);
		} 
		else if ( true == "1".equals(bannerVo.getmBannerType())) 
		{
			// Set banners titled "APPS FOR PROFESSIONALS", in any letter case, open the store's
			// set list directly with the banner title; all other sets go through goInterimPage and
			// its agreement fallback. Both cases log ProductSetList with the banner product ID.
			if(bannerVo.getmWidgetTitle().equalsIgnoreCase("APPS FOR PROFESSIONALS")) {
				link = "samsungapps://ProductSetList/" + bannerVo.getmBannerProductID();
				Utils.goMarket(popupContext, link, bannerVo.getmBannerTitle());
			} else {
				goInterimPage(popupContext, bannerVo.getmBannerProductID(),  bannerVo.getmBannerTitle());
			}
			
			codePart = page + "@B@" + index + "@ProductSetList/" + bannerVo.getmBannerProductID() ; 
			Log.d(TAG, "banner title : " + bannerVo.getmBannerTitle());
			
			sendWidgetClickLog(popupContext, codePart);
		} 
		else if ( true == "2".equals(bannerVo.getmBannerType())) 
		{
			link = bannerVo.getmBannerLinkURL();
			
			// Type 2 links are routed by scheme text in either upper or lower case: store links
			// first, then deep links, and anything else is opened as an outside link.
			if ( link.contains("samsungapps://") || link.contains("SAMSUNGAPPS://") ) {
				Utils.goMarket(popupContext, link);
			} else if ( link.contains("deeplink://") || link.contains("DEEPLINK://") ) {
				Utils.goDeeplink(popupContext, link);
			} else {
				Utils.goOutLink(popupContext, link);
			}

			codePart = page + "@B@" + index + "@" + link.replaceFirst("^http[s]?://", "");
			sendWidgetClickLog(popupContext, codePart);

		} 
		else {
			Log.w(TAG, link);
		}
	}

	/**
	 * Copy of the system "need_dark_font" value, set in onReceive and onUpdate; 1 makes every draw
	 * use the reversal idle or intro layout whatever the size.
	 */
	private int mIsWhiteBG = 0;
	/**
	 * Sends a partial update that moves the view flipper to its next item. The layout ID must
	 * match the one drawIdleLayout drew, so the same mIsWhiteBG choice is repeated here.
	 */
	private void doActionClickNext(Context context, int instanceId) {
		
        RemoteViews pageRv = null;
        if(mIsWhiteBG ==1){
    	    pageRv = new RemoteViews(context.getPackageName(), R.layout.widget_idle_6x2_reversal);
        }else{
    	    pageRv = new RemoteViews(context.getPackageName(), WidgetUtils.getWidgetIdleLayout(mWidgetSize));
        }

		pageRv.showNext(R.id.view_flipper);
		AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(instanceId, pageRv);
	}
	
	/**
	 * Same partial update as doActionClickNext, but it steps the flipper back one item.
	 */
	private void doActionClickPrev(Context context, int instanceId) {
		
        RemoteViews pageRv = null;
		if(mIsWhiteBG ==1){
    	    pageRv = new RemoteViews(context.getPackageName(), R.layout.widget_idle_6x2_reversal);
        }else{
    	    pageRv = new RemoteViews(context.getPackageName(), WidgetUtils.getWidgetIdleLayout(mWidgetSize));
        }

		pageRv.showPrevious(R.id.view_flipper);
		AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(instanceId, pageRv);
	}
	
	/**
	 * Maps category IDs 1 to 6 to store links and click codes; cases 5 and 6 log positions 1 and 2
	 * again. Any other ID leaves link empty, so nothing opens or logs. Example: ID 2 opens the
	 * paid list and logs "2@L@2@PaidProductList/".
	 */
	private void doActionClickCategory(Context popupContext, int id) {
		String link = "";
		String codePart = "";
    		
		switch (id)
		{
		case 1:
			link = "samsungapps://CategoryList/0000000328"; 	
			codePart = "2@L@" + 1 + "@CategoryList/0000000328";
			break;
				
		case 2:
			link = "samsungapps://PaidProductList/"; 	
			codePart = "2@L@" + 2 + "@PaidProductList/";
			break;

		case 3:
			link = "samsungapps://FreeProductList/"; 	
			codePart = "2@L@" + 3 + "@FreeProductList/";
			break;	
			
		case 4:
			link = "samsungapps://MainCategoryList/";
			codePart = "2@L@" + 4 + "@MainCategoryList";
			break;

		case 5:
			link = "samsungapps://CategoryList/0000003553";
			codePart = "2@L@" + 1 + "@CategoryList/0000003553";
			break;
				
		case 6:
			link = "samsungapps://CategoryList/0000000344"; 	
			codePart = "2@L@" + 2 + "@CategoryList/0000000344";
			break;
		default:
			break;
		}	
    		
		if ( false == "".equals(link) ) {
			Utils.goMarket(popupContext, link);	
			sendWidgetClickLog(popupContext, codePart);
		}
			
	}
	/**
	 * Opens one fixed store category with a title and logs its click code; which item was clicked
	 * does not matter.
	 */
	private void doActionClickLocalContentSeeAll(Context popupContext){
		String link = "";
    	String codePart = "";
    	
    	link = "samsungapps://CategoryList/0000002474";
    	Utils.goMarket(popupContext, link, "Apps for Galaxy");
			
		codePart = "2@L@" + 1 + "@CategoryList/0000002474";
			
		sendWidgetClickLog(popupContext, codePart);
		
	}
	/**
	 * Opens one fixed store category without a title and logs its click code.
	 */
	private void doActionClickContentGiftsSeeAll(Context popupContext){
    	String link = "";
    	String codePart = "";
    	    	
    	link = "samsungapps://CategoryList/0000003953";
    	Utils.goMarket(popupContext, link);
			
		codePart = "2@L@" + 1 + "@CategoryList/0000003953";
			
		
		sendWidgetClickLog(popupContext, codePart);
			
	}

	/**
	 * Two-page toggle: flips the static mIsFirstPage and redraws the idle layout of this instance.
	 */
	private void doActionToggleBanner(Context context, int instanceId){

		if(mIsFirstPage){
			 mIsFirstPage = false;
		 }else{
			 mIsFirstPage = true;
		 }
		 
		drawIdleLayout(context, instanceId);
        
	}
	
	/**
	 * The arrows cycle the static display mode: next goes 1, 2, 3, 1 and previous goes 1, 3, 2, 1
	 * through DISP_MODE_1 to DISP_MODE_3. Any other action leaves the mode as it is but still
	 * redraws.
	 */
	private void doActionToggleBanner(Context context, int instanceId, String action){
		if(ACTION_CLICK_PREVIOUS_PAGE_ARROW.equals(action)){
			     	if(mIsDispPage == DISP_MODE_1){
				         mIsDispPage = DISP_MODE_3;
				    }else if(mIsDispPage == DISP_MODE_2){
				         mIsDispPage = DISP_MODE_1;
				    }else if(mIsDispPage == DISP_MODE_3){
				         mIsDispPage = DISP_MODE_2;
				    }
		}else if(ACTION_CLICK_NEXT_PAGE_ARROW.equals(action)){
			     	if(mIsDispPage == DISP_MODE_1){
				         mIsDispPage = DISP_MODE_2;
				    }else if(mIsDispPage == DISP_MODE_2){
				         mIsDispPage = DISP_MODE_3;
				    }else if(mIsDispPage == DISP_MODE_3){
				         mIsDispPage = DISP_MODE_1;
				    }			
		}
		
		drawIdleLayout(context, instanceId);

	}

	private void doActionReloadPages(Context context, int instanceId){
		doActionReloadPages(context, instanceId, false, -1);
	}
	
	/**
	 * Chooses by connection. Non-silent mobile shows the mobile alert unless it is suppressed, and
	 * otherwise sets IDLE_LOADING and loads. Non-silent WLAN shows the WLAN alert only when that
	 * popup is on and Utils.isChinaStore is true. Bluetooth and Ethernet always load. Offline, a
	 * non-silent call shows a service-unavailable toast. Silent calls over mobile do nothing at
	 * all.
	 */
	private void doActionReloadPages(Context context, int instanceId, boolean isSlientUpdate, int index){
		switch(Utils.isConnected(context)){
        case MOBILE :
            if (false == isSlientUpdate) {
                if ( !WidgetUtils.getPreference3gPopupDontShow(context) && !Utils.isEURVodafoneGroupCSC() && !Utils.isVerizonWirelessCSC()) {
                    
                    // The clicked index travels to the alert as ClickIndex, with popup type 0 for
                    // mobile.
                    startAlertActivity(context, instanceId, index , 0);
                    break;
                }
        	    drawIdleLoadingLayout(context, instanceId, false);
			    loadWidgetData(context, instanceId);
            }
		    break;

        case WIFI :
        case WIFI_P2P :
            if (false == isSlientUpdate) {
                if (!WidgetUtils.getPreferenceWLANPopupDontShow(context)) {
                    if ( Utils.isChinaStore(context) ) {
                        
                        startAlertActivityForWLAN(context, instanceId, index);
                        break;
                    }
                }
		    }
        	// Silent WLAN calls reach this too, so alarm reloads load over WLAN.
        	drawIdleLoadingLayout(context, instanceId, false);
			loadWidgetData(context, instanceId);
		    break;

          case BLUETOOTH :
          case BLUETOOTH_TETHER :
          case ETHERNET :       
        	  drawIdleLoadingLayout(context, instanceId, false);
			loadWidgetData(context, instanceId);
		      break;

          case NOT_AVAILABLE :
            if (false == isSlientUpdate) {
			
                if ( Utils.isTDeviceModel()) {
                	// Uses the ToastTheme toast on models where Utils.isTDeviceModel is true, and
                	// a plain Toast otherwise.
                	_toast.displayToast(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT);
                } else {
                	Toast.makeText(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
                } 
            }
			
		         break;
		      
          default :
		         break;
		}
	}
        
	/**
	 * Static; set when the class loads and reset by every tap to start, then sent with the enabled
	 * log after the first successful load.
	 */
	private static long firstInstallTimestamp = System.currentTimeMillis();
	private void doActionGointoPages(Context context, int instanceId){
		doActionGointoPages(context,  instanceId, -1);
	}
	/**
	 * The state is set to the intro state (INIT) before the connection check, so even an offline
	 * tap leaves INIT. Only index 0 (Essentials) and 1 (Gifts) do anything.
	 */
	private void doActionGointoPages(Context context, int instanceId, int index){
		firstInstallTimestamp = System.currentTimeMillis();
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_INIT);
		
		switch(Utils.isConnected(context)){
		
           case MOBILE :
    		   
                  boolean bIsGoTo = false;
                  
        	      // When mobile is not suppressed, index 0 or 1 shows the mobile alert with that
        	      // index and popup type 0, and no load starts here.
        	      if ( true == WidgetUtils.getPreference3gPopupDontShow(context) || true == Utils.isEURVodafoneGroupCSC() || true == Utils.isVerizonWirelessCSC()) {

		              if(index == 0){
		            	   try
		               	   	{
		                       bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                       ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
		            	   	}catch(Exception ex){
		            	   		ex.printStackTrace();
		            	   	}
		            }else if(index == 1){
		            	try
                    	{
		            		bIsGoTo = goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
                    		ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );
                    	}catch(Exception ex){
                    		ex.printStackTrace();
                    	}
		            }
        	      }else{
        		   if(index == 0){
			    		  startAlertActivity(context, instanceId, 0 , 0);
			    	   }else if(index == 1){
			    		  startAlertActivity(context, instanceId, 1 , 0);
			    	   }
			    	   break;
			       }
                  
                  // Loading starts only if the interim page actually opened; the loading state
                  // keeps the cache flag set because this is a start tap.
                  if(bIsGoTo){
    		          drawInitLoadingLayout(context, instanceId, true);
    		          loadWidgetData(context, instanceId);
                  }
    		      break;
    		
             case WIFI :
             case WIFI_P2P :
            
                  boolean bIsGoToWifi = false;

					// The WLAN alert goes through startAlertActivity with popup type 1 and the
					// tapped index as ClickIndex.
					if (false == WidgetUtils
							.getPreferenceWLANPopupDontShow(context)
							&& true == Utils.isChinaStore(context)) {

						if(index == 0){
							startAlertActivity(context, instanceId, 0 , 1);
						}else if(index == 1){
							startAlertActivity(context, instanceId, 1 , 1);
						}
						break;
					}
						
					if(index == 0){
                    	   try
                       	   	{
                            	bIsGoToWifi = goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                    	   	}catch(Exception ex){
                    	   		ex.printStackTrace();
                    	   	}
                    }else if(index == 1){
                    	try
                    	{
	                    	bIsGoToWifi = goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
	                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );
                    	}catch(Exception ex){
                    		ex.printStackTrace();
                    	}
                    }
				
			    
			    if(bIsGoToWifi){
			        drawInitLoadingLayout(context, instanceId, true);
			        loadWidgetData(context, instanceId);
			    }
			    break;
            
             case BLUETOOTH :
             case BLUETOOTH_TETHER :
             case ETHERNET :
            
					boolean bIsGoToOther = false;
					
					if(index == 0){
                    	   try
                       	   	{
                            	bIsGoToOther = goInterimPageForZero(context, CONTENTSET_GALAXY_ESSENTIALS, index);
		                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_ESSENTIALS, TITLE_GALAXY_ESSENTIALS, mWidgetData.getWidgetSizeString(), instanceId );
                    	   	}catch(Exception ex){
                    	   		ex.printStackTrace();
                    	   	}
                   }else if(index == 1){
                    	try
                    	{
	                    	bIsGoToOther = goInterimPageForZero(context, CONTENTSET_GALAXY_GIFTS, index);
	                        ToBeLogWrapper.sendWidgetBannerClickLog(context, LogPage.WIDGET_PAGE, LogEvent.CLICK_BANNER, CONTENTSET_GALAXY_GIFTS, TITLE_GALAXY_GIFTS, mWidgetData.getWidgetSizeString(), instanceId );
                    	}catch(Exception ex){
                    		ex.printStackTrace();
                    	}
                   }
			    
			     if(bIsGoToOther){
				     drawInitLoadingLayout(context, instanceId, true);
				     loadWidgetData(context, instanceId);
			     }
				break;
            
             case NOT_AVAILABLE :
           
                  if (Utils.isTDeviceModel())
                    _toast.displayToast(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT);
                  else
                    Toast.makeText(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
            
               break;
                  
          default :
               break;
        }
    }	

	/**
	 * Sets INIT. Then, for each instance of this size, it sets INIT_LOADING with the cache flag
	 * and loads with the agreement flag on, which skips the store-launch check in loadWidgetData.
	 * Offline, each instance shows its own toast.
	 */
	private void doActionGointoPagesBySADisclaimerAgreement(Context context){
		Log.d(TAG, "call doActionGointoPagesBySADisclaimerAgreement()");

		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_INIT);

		AppWidgetManager manager;
		manager = AppWidgetManager.getInstance(context);
		ComponentName mProvider = new ComponentName(context, WidgetUtils.getWidgetClass(mWidgetSize));
 
		int[] wids = manager.getAppWidgetIds(mProvider);
    	
		for(int instanceId : wids){
			Log.d(TAG, "doActionGointoPagesBySADisclaimerAgreement - instance Id : " + String.valueOf(instanceId));
			
    		switch(Utils.isConnected(context)){
		    
			case MOBILE :
			case WIFI :
			case WIFI_P2P :
			case BLUETOOTH :
			case BLUETOOTH_TETHER :
			case ETHERNET:
				drawInitLoadingLayout(context, instanceId, true);
				loadWidgetData(context, instanceId, true);
		            
				break;
		   		  
			case NOT_AVAILABLE :
		    	 
				if (Utils.isTDeviceModel())
					_toast.displayToast(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT);
		    	else
		    		Toast.makeText(context, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT).show();
		    	
		    default :
				break;

	        }
		}
	}
		
	
	/**
	 * Opens store-like schemes and the "appname" scheme through Utils.goMarket; URLs with any
	 * other scheme, or with none, are ignored.
	 */
	public void goUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		
		if(null != scheme){		
			if ( true == "samsungapps".equals(scheme)
					|| true == "musichub".equals(scheme) 
					|| true == "videohub".equals(scheme)
					|| true == "readershub".equals(scheme) 
					|| true == "learninghub".equals(scheme)
					|| true == "gamehub".equals(scheme) 
					|| true == "market".equals(scheme)) {
				Utils.goMarket(context, url);
			}else if( true == "appname".equals(scheme) ) {
					
				Utils.goMarket(context, url);
			}
		}
	}	
	
	private void startAlertActivity(Context popupContext, int instanceId) {
		this.startAlertActivity(popupContext, instanceId, -1 , 0);
	}
	
	private void startAlertActivityForWLAN(Context popupContext, int instanceId, int index) {
		this.startAlertActivity(popupContext, instanceId, index , 1);
	}
	
    /**
     * Starts MobileAgreeActivity with the widget size, instance ID, click index and popup type (0
     * for mobile, 1 for WLAN) as extras.
     */
    private void startAlertActivity(Context popupContext, int instanceId, int clickIndex, int popupType) {
        Intent alertIntent = new Intent(popupContext, MobileAgreeActivity.class);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        alertIntent.putExtra("WidgetSize", mWidgetSize);
        alertIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, instanceId);
        alertIntent.putExtra("ClickIndex", clickIndex);
        alertIntent.putExtra("PopupType", popupType);
        
        popupContext.startActivity(alertIntent);
    }

	/**
	 * Runs through super.onReceive after onReceive has set the size, so the provider class and
	 * data match the broadcast. The enabled log is sent here only if this size already has cached
	 * data; otherwise it is sent after the first successful load. It then logs device details and
	 * schedules the daily alarm.
	 */
	@Override
	public void onEnabled(Context context){						
		
		try{
			int instanceId = 0;
			
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName componentName = new ComponentName(context, WidgetUtils.getWidgetClass(mWidgetSize));

			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
			if(null != appWidgetIds && appWidgetIds.length  > 0){
				// The first instance ID, or 0 when there is none, tags the enabled log.
				instanceId = appWidgetIds[0];
			}

			if (null == mPrefs) {
	            mPrefs = context.getSharedPreferences(PNAME, Context.MODE_PRIVATE);
	        }
	        mIsLoadCacheFirst = mPrefs.getBoolean("loadCacheFirst" + Integer.toString(mWidgetSize), false);

	        if(mIsLoadCacheFirst){
	            LogManager mLogManager = LogManager.getInstance();
	            try {
	            	mLogManager.initialize(context.getApplicationContext());
	            } 
	            catch (Exception e) {
	            	e.printStackTrace();
	            }
                ToBeLogWrapper.sendWidgetEnabledAndDisabledLog(context, LogPage.WIDGET_PAGE, LogEvent.WIDGET_ENABLED, mWidgetData.getWidgetSizeString(), instanceId );
	        }
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		Log.i(TAG, "onEnabled()#####################################################");
		
		Log.i(TAG, "## Samsung Apps widget");
		
		try{
			Log.i(TAG, "Package : " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName);
			Log.i(TAG, "ver. : " + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			Log.i(TAG, "Mcc : " + DeviceInfo.gMcc);
			Log.i(TAG, "Mnc : " + DeviceInfo.gMnc);
			Log.i(TAG, "Model : " + DeviceInfo.gModel);
			Log.i(TAG, "CSC : " + DeviceInfo.gSalesCode);
			Log.i(TAG, "COUNTRY : " + DeviceInfo.gSalesCountry);
		}catch(PackageManager.NameNotFoundException e){
		}

		Log.i(TAG, "onEnabled()#####################################################");	
				
		// Runs on every enable, replacing any earlier daily alarm.
		setAlarmManagerForUpdate(context);
		super.onEnabled(context);
	}
	
	/**
	 * Mirrors onEnabled: only with cached data does it send the disabled log and then destroy the
	 * log manager, in that order so the log is sent before the manager goes away.
	 */
	@Override
	public void onDisabled(Context context){
		try{
			int instanceId = 0;
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName componentName = new ComponentName(context, WidgetUtils.getWidgetClass(mWidgetSize));

			int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
			if(null != appWidgetIds && appWidgetIds.length  > 0){
				instanceId = appWidgetIds[0];
			}

			if (null == mPrefs) {
	            mPrefs = context.getSharedPreferences(PNAME, Context.MODE_PRIVATE);
	        }

	        mIsLoadCacheFirst = mPrefs.getBoolean("loadCacheFirst" + Integer.toString(mWidgetSize), false);
	        if (mIsLoadCacheFirst)
	        {
	            LogManager mLogManager = LogManager.getInstance();
	            try {
	            	mLogManager.initialize(context.getApplicationContext());
	            }
	            catch (Exception e) {
	            	e.printStackTrace();
	            }
                ToBeLogWrapper.sendWidgetEnabledAndDisabledLog(context, LogPage.WIDGET_PAGE, LogEvent.WIDGET_DISABLED, mWidgetData.getWidgetSizeString(), instanceId );
	            mLogManager.destroy();
	        }
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Reached through super.onReceive for update broadcasts. With cached data, every instance
	 * draws the idle layout and refreshes its list, and a one-shot timer refreshes all lists again
	 * after 10 seconds; without cached data, every instance shows the intro.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {				
		DeviceInfo.reloadDeviceInfo(context);
		
		Log.d(TAG, "onUpdate() " + appWidgetIds.length + " widgets");
		
		Uri uri = Uri.parse("content://com.sec.android.widgetapp.samsungapps");
		// Asks this package's content provider for the widget type; the result is only logged.
		Bundle bundle = context.getContentResolver().call(uri, "getWidgetType", null, null);
		Log.d(TAG, "widget type : " + bundle.getInt("TYPE"));
		
		if (null == mPrefs) {
            mPrefs = context.getSharedPreferences(PNAME, Context.MODE_PRIVATE);
        }
        
        mIsLoadCacheFirst = mPrefs.getBoolean("loadCacheFirst" + Integer.toString(mWidgetSize), false);
        if(mIsLoadCacheFirst){
            LogManager mLogManager = LogManager.getInstance();
            try {
            	mLogManager.initialize(context.getApplicationContext());
            } 
            catch (Exception e) {
            	e.printStackTrace();
            }
        }

		mIsWhiteBG = Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0);
        
        if(true == mIsLoadCacheFirst){
	        for(int wid : appWidgetIds){
	        	drawIdleLayout(context, wid);
	        	drawIdleBackLayout(context, wid, false);
	        }
	        setTimerForRefreshingList(context);
        }else{
	       	for( int wid : appWidgetIds ) {
				drawInitLayout(context, wid);
			}
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
	
	/**
	 * Sets INIT and replaces the instance's whole view with the intro layout. Each title resource
	 * must contain a line break, since both halves of the split are read.
	 */
	private void drawInitLayout(Context context, int instanceId){
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_INIT);
		
        RemoteViews introRv = null;
        if(mIsWhiteBG ==1){
    	    introRv = new RemoteViews(context.getPackageName(), R.layout.widget_intro_6x2_reversal);
        }else{
    	    introRv = new RemoteViews(context.getPackageName(), WidgetUtils.getWidgetIntroLayout(mWidgetData.getWidgetSize()));
        }
		
		
		//title name set
		String title = context.getResources().getString(R.string.MIDS_SAPPS_BODY_GALAXY_NESSENTIALS_M_WIDGET_NAME);
		String[] tmpTitle = title.split("\n");
		introRv.setTextViewText(R.id.app_essentials_title_01, tmpTitle[0]);
		introRv.setTextViewText(R.id.app_essentials_title_02, tmpTitle[1]);
		
		String title2 = context.getResources().getString(R.string.MIDS_SAPPS_BODY_GALAXY_NGIFTS_M_WIDGET_NAME);
		String[] tmpTitle2 = title2.split("\n");
		introRv.setTextViewText(R.id.app_gifts_title_01, tmpTitle2[0]);
		introRv.setTextViewText(R.id.app_gifts_title_02, tmpTitle2[1]);
	
			// Both banners use instanceId as request code, but their actions differ and the action
			// is part of the data URI, so the two PendingIntents stay distinct.
			setOnclickAction( context, instanceId, ACTION_TAP_TO_START_01, introRv, R.id.intro_banner_01);
			setOnclickAction( context, instanceId, ACTION_TAP_TO_START_02, introRv, R.id.intro_banner_02);
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// updateAppWidget replaces the whole view, including any adapter set by an earlier idle
		// draw.
		appWidgetManager.updateAppWidget( instanceId , introRv );
	}
	
	
	/**
	 * INIT_LOADING means loading from the intro. The USECACHE flag records whether this started
	 * from the first-run tap.
	 */
	private void drawInitLoadingLayout(Context context, int instanceId, boolean isStart) {
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_INIT_LOADING);
		if(true == isStart ){
			mWidgetData.addWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		}else {
			mWidgetData.deleteWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		}
	}
	
	
	/**
	 * Sets IDLE and binds the flipper to WidgetService through a remote adapter, with item clicks
	 * going to this size's provider class. The first idle draw also marks the size as cached.
	 */
	private void drawIdleLayout(Context context, int instanceId)
	{		
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
		RemoteViews idleRv = null;
		if(mIsWhiteBG ==1){
			idleRv = new RemoteViews(context.getPackageName(), R.layout.widget_idle_6x2_reversal);
		}else{
			idleRv = new RemoteViews(context.getPackageName(), WidgetUtils.getWidgetIdleLayout(mWidgetSize));
		}

		WidgetDataManager wdm = WidgetDataManager.getInstance(context);
		wdm.getWidgetData(mWidgetSize);
		
       	Intent svcIntent = null;
       	svcIntent = new Intent( context, WidgetService.class );
	    svcIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, instanceId );
	    svcIntent.putExtra(WidgetData.WIDGET_SIZE, mWidgetSize);	    
	    // Extras are ignored when intents are compared, so the adapter intent gets a data URI
	    // built from its own contents; each instance and size then binds its own adapter.
	    svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
	    idleRv.setRemoteAdapter(R.id.view_flipper, svcIntent);

	    Intent clickIntent = new Intent(context, WidgetUtils.getWidgetClass(mWidgetSize));	   
	    clickIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
	    clickIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, instanceId );
	    // Request code 0 for every instance; the per-instance data URI copied from the adapter
	    // intent keeps their templates apart.
	    PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    idleRv.setPendingIntentTemplate(R.id.view_flipper, pIntent);
	    	
		// Writes the flag once, so later broadcasts and onUpdate start from idle. The field
		// mIsLoadCacheFirst stays unchanged until the next reread.
		if(false == mIsLoadCacheFirst){
		    mPrefEditor.putBoolean("loadCacheFirst" + Integer.toString(mWidgetSize), true);
		    mPrefEditor.commit();
		}
				
		// On these models the gifts interim link and its divider are hidden.
		if(Utils.isGalaxyEssentialsOnlyDeviceModel()){
		    idleRv.setViewVisibility(R.id.idle_divider, View.GONE);
		    idleRv.setViewVisibility(R.id.interim_gifts, View.GONE);
		}
		
		setOnclickAction( context, instanceId, ACTION_CLICK_NEXT, idleRv, R.id.goNextPageArrow);
		setOnclickAction( context, instanceId, ACTION_CLICK_PREV, idleRv, R.id.goPreviousPageArrow);
		
		// The interim links carry page 0 and index 0 or 1, and those indexes also serve as their
		// request codes.
		setOnclickAction( context, instanceId, ACTION_CLICK_INTERIM_LINK, idleRv, R.id.interim_essentials,0, 0);
		setOnclickAction( context, instanceId, ACTION_CLICK_INTERIM_LINK, idleRv, R.id.interim_gifts,0, 1);
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// A full update, so the arrow and link intents set here replace those of any earlier
		// layout.
		appWidgetManager.updateAppWidget( instanceId , idleRv );
	}
	
	/**
	 * Sets IDLE, sets or clears USECACHE, and asks the framework to reload the flipper items of
	 * one instance, which calls onDataSetChanged on that instance's RemoteViewsFactory.
	 */
	private void drawIdleBackLayout(Context context, int instanceId, boolean isUseCacheData) {
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
		
       RemoteViews loadingBackRv = null;
       if(mIsWhiteBG ==1){
    	   loadingBackRv = new RemoteViews(context.getPackageName(), R.layout.widget_idle_6x2_reversal);
       }else{
    	   loadingBackRv = new RemoteViews(context.getPackageName(), WidgetUtils.getWidgetIdleLayout(mWidgetSize));
       }

		if (true == isUseCacheData) {
			mWidgetData.addWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		}else{
			mWidgetData.deleteWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		}
		
     	AppWidgetManager awm = AppWidgetManager.getInstance( context );
		ComponentName cn = new ComponentName( context, WidgetUtils.getWidgetClass(mWidgetSize));
		int[] wids = awm.getAppWidgetIds(cn);
			
			awm.notifyAppWidgetViewDataChanged( instanceId, R.id.view_flipper );
	}
	
	/**
	 * The same refresh for every instance of this size, without touching USECACHE.
	 */
	private void drawIdleBackLayout(Context context) {
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE);
		
		AppWidgetManager awm = AppWidgetManager.getInstance( context );
		ComponentName cn = new ComponentName( context, WidgetUtils.getWidgetClass(mWidgetSize));
		int[] wids = awm.getAppWidgetIds(cn);
			awm.notifyAppWidgetViewDataChanged( wids, R.id.view_flipper );
	}
	
	/**
	 * Schedules one ACTION_ALARM_WIDGET_UPDATE broadcast to WidgetProvider42 after the update
	 * cycle, in hours, taken from the first banner of the first page. Values below 1 become 24,
	 * and a missing banner or a non-numeric value returns without an alarm. Example: "6" fires six
	 * hours from now, and "0" fires in 24 hours.
	 */
	public void setAlarmForBannerUpdate(Context context){
		Log.i(TAG, "Set Alarm Manager for SA Widget Update");
		
		WidgetDataManager wdm = WidgetDataManager.getInstance( context );
		WidgetData widgetData = wdm.getWidgetData(mWidgetSize);
		int updateCycle;
		
		try{
			
			updateCycle = Integer.valueOf(widgetData.getPageList().get(0).getCurPageBannerList().get(0).getmWidgetUpdateCycle());
			
			if (updateCycle < 1) 
			{
				updateCycle = 1 * 24;
			}
			
					
		}catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		Intent alarmIntent = new Intent(context, WidgetProvider42.class);
		alarmIntent.setAction(ACTION_ALARM_WIDGET_UPDATE);

		// Same request code and action as the daily alarm, but the explicit component makes this a
		// separate PendingIntent, so the cancel below affects only an earlier banner alarm.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		am.cancel(pIntent);
		
		Calendar targetTime = Calendar.getInstance();	
		targetTime.setTimeInMillis(System.currentTimeMillis());
		// Calendar.HOUR adds hours and rolls into later days as needed; 24 added at 21:00 gives
		// 21:00 the next day.
		targetTime.add(Calendar.HOUR, updateCycle);

		am.set(AlarmManager.RTC_WAKEUP, targetTime.getTimeInMillis(), pIntent);
	}
	
	/**
	 * Refreshes the lists of all instances once, 10 seconds after the call, on the Timer's own
	 * thread.
	 */
	public void setTimerForRefreshingList(final Context context){
       	final Timer timer = new Timer();
       	TimerTask timerTask = new TimerTask() {
    	   @Override
    	   public void run() {
    		   AppWidgetManager awm = AppWidgetManager.getInstance( context );
    		   ComponentName cn = new ComponentName( context, WidgetUtils.getWidgetClass(mWidgetSize) );
    		   int[] wids = awm.getAppWidgetIds( cn );
	    	   for( int wid : wids ) {
	    	   		drawIdleBackLayout(context, wid, false);
	    	   }
    		   Log.i(TAG, "Refreshed by setTimerForRefreshingList()"); 
    		   timer.cancel(); // the one task has run, so its thread ends
    	   }
    	};
    	timer.schedule(timerTask, 10000);
	}
		
	/**
	 * This only sets the loading state (IDLE_LOADING); the layout is redrawn when the reload
	 * finishes.
	 */
	private void drawIdleLoadingLayout(Context context, int instanceId, boolean isStart) {
		mWidgetData.setWidgetState(WidgetData.WIDGET_STATE_IDLE_LOADING);		
	}
		
	/**
	 * Loads one instance without the account and disclaimer check.
	 */
	private void loadWidgetData(Context popupContext, int instanceId)
	{
		int[] ids = new int[] { instanceId };
		
		safeLoadWidgetData(popupContext, ids, false);
	} 
	
	/**
	 * Without a store account, the agreement flag or a skipped disclaimer, it launches the store
	 * app instead of loading and redraws the intro. If the store has no launch intent,
	 * getLaunchIntentForPackage returns null and addCategory throws a NullPointerException; the
	 * catch shows the service-unavailable toast and also redraws the intro.
	 */
	private void loadWidgetData(Context popupContext, int instanceId, boolean isReceivedAgreementFromSA)
	{
		int[] ids = new int[] { instanceId };
			
			if(!Utils.isHaveSamsungAccount(popupContext) && !isReceivedAgreementFromSA && !DeviceInfo.getDisclaimerSkipFromSamsungApps(popupContext)){
				try{
					Intent intent = popupContext.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.samsungapps")
						    .addCategory(Intent.CATEGORY_LAUNCHER);
					 
					 popupContext.startActivity(intent);	
					 drawInitLayout(popupContext, instanceId);
				}catch(NullPointerException ex){
					Log.d(TAG, "NullPointerException occurred!!");
					ex.printStackTrace();
					if(Utils.isTDeviceModel()){
                        _toast.displayToast(popupContext, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(popupContext, R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE, Toast.LENGTH_LONG).show();
                    }
					
					drawInitLayout(popupContext, instanceId);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}else{
				safeLoadWidgetData(popupContext, ids, false);
			}
	} 
	
	/**
	 * Cancels an unfinished earlier load, allowing interruption, before the new task runs;
	 * loadLocalData is passed on to the task.
	 */
	private void safeLoadWidgetData(Context popupContext, int[] ids, boolean loadLocalData)
	{
		Log.d(TAG, "safeLoadWidgetData()");
		
		if ( mLoadWidgetDataTask != null && (AsyncTask.Status.FINISHED != mLoadWidgetDataTask.getStatus()) ) 
		{
			mLoadWidgetDataTask.cancel(true);
		}
		
		// A new task is created only for the 4x1, 4x2, 4x1 zero and 6x2 TabA sizes. For any other
		// size, execute runs on the previous task or on null, and the resulting exception is
		// caught below.
		switch(mWidgetSize){
		case WidgetData.WIDGET_SIZE_4X1:
		case WidgetData.WIDGET_SIZE_4X2:
		case WidgetData.WIDGET_SIZE_4X1_ZERO:
		case WidgetData.WIDGET_SIZE_6X2_TABA:
			mLoadWidgetDataTask = new AsyncTaskLoad4x2Data(popupContext, ids, mWidgetSize, loadLocalData);
			break;
		default:
			break;
		}
        
        try 
        {
        	mLoadWidgetDataTask.execute();
        } 
        catch (RejectedExecutionException e) 
        {
        	Log.w(TAG, "safeLoadData" + "\n" + e.toString());
        }
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sends a click code in the background with the device ID from DeviceInfo. A click log still
	 * running when the next one starts is cancelled.
	 */
	private void sendWidgetClickLog(Context popupContext, String logList) {
		Log.d(TAG, "sendWidgetClickLog()");
		if ( mWidgetClickLogTask != null && (AsyncTask.Status.FINISHED != mWidgetClickLogTask.getStatus()) ) 
		{
			mWidgetClickLogTask.cancel(true);
		}
			
        mWidgetClickLogTask = new AsyncTaskWidgetClickLog(DeviceInfo.gImei, logList, popupContext);
		
        try 
        {
        	mWidgetClickLogTask.execute();
        } 
        catch (RejectedExecutionException e) 
        {
        	e.printStackTrace();
        }
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void setOnclickAction(Context context ,int instanceId, String action, RemoteViews rv, int rId) {
		setOnclickAction(context, instanceId, action, rv, rId, -1, -1);
	}
	
	private void setOnclickAction(Context context ,int instanceId, String action, RemoteViews rv, int rId, int page, int index) {
		Intent intent = new Intent(context, WidgetUtils.getWidgetClass(mWidgetSize));	
		 intent.setAction(action);
		 // The data URI is built after the instance ID and before the other extras, so it encodes
		 // the action, component and instance but not page or index. Intents without an index use
		 // the instance ID as request code. Intents with an index use the index, which keeps the
		 // two interim links (index 0 and 1) from replacing each other.
		 intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, instanceId);
		 intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
		 // Without a page extra, the receiver reads page as -1.
		 if (page >= 0) {
			 intent.putExtra("page", page);
		 }

		 PendingIntent pIntent;

		 if (index == -1) {
			 pIntent = PendingIntent.getBroadcast(context, instanceId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 } else {
			 intent.putExtra("index", index);
			 pIntent = PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		 }
		 rv.setOnClickPendingIntent(rId, pIntent);
	}
	
    /**
     * Tries to open a content set's interim page. If that fails, it shows EnableAgreeActivity when
     * the store package is installed and InstallAgreeActivity otherwise. Returns whether the page
     * opened, which callers use to decide whether to set a loading state and load.
     */
    private boolean goInterimPageForZero(Context popupContext, String productID, int selectType) 
    {
    	boolean isCalled = false;
		String pkgName = "com.sec.android.app.samsungapps";

    	isCalled = Utils.goInterimPageForZero(popupContext, productID, selectType);
    	
		if (!isCalled){
	        try {
	                // Throws NameNotFoundException when the store package is absent, which selects
	                // the install screen instead.
	                popupContext.getPackageManager().getPackageInfo(pkgName, 0);

					Intent alertIntent = new Intent(popupContext, EnableAgreeActivity.class);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					try{
						popupContext.startActivity(alertIntent);
					}catch(Exception ex){
						ex.printStackTrace();
					}

	        } catch (PackageManager.NameNotFoundException e) {

		        Intent alertIntent = new Intent(popupContext, InstallAgreeActivity.class);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        
		        try{
					popupContext.startActivity(alertIntent);
				}catch(Exception ex){
					ex.printStackTrace();
				}
	        }
		} 
        
        return isCalled;
	}
    
    /**
     * The same fallback as goInterimPageForZero, for a banner's product set and title.
     */
    private boolean goInterimPage(Context popupContext, String productID, String title) 
    {
    	boolean isCalled = false;
		String pkgName = "com.sec.android.app.samsungapps";

    	isCalled = Utils.goInterimPage(popupContext, productID, title);
    	
		if (!isCalled){
	        try {
	                popupContext.getPackageManager().getPackageInfo(pkgName, 0);

					Intent alertIntent = new Intent(popupContext, EnableAgreeActivity.class);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					try{
						popupContext.startActivity(alertIntent);
					}catch(Exception ex){
						ex.printStackTrace();
					}

	        } catch (PackageManager.NameNotFoundException e) {

		        Intent alertIntent = new Intent(popupContext, InstallAgreeActivity.class);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        
		        try{
					popupContext.startActivity(alertIntent);
				}catch(Exception ex){
					ex.printStackTrace();
				}
	        }
		} 
        
        return isCalled;
	}
            
	/**
	 * The same fallback, for a store link opened through Utils.goMarketWithoutToastException.
	 */
	private boolean goMarketWithoutToastException(Context popupContext, String _value) {
		   
		  boolean isCalled = false;
		  String pkgName = "com.sec.android.app.samsungapps";

		  isCalled = Utils.goMarketWithoutToastException(popupContext, _value);

		  if (!isCalled) {
			   try {
			    popupContext.getPackageManager().getPackageInfo(pkgName, 0);

			    Intent alertIntent = new Intent(popupContext, EnableAgreeActivity.class);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    
			    try {
			     popupContext.startActivity(alertIntent);
			    } catch (Exception ex) {
			     ex.printStackTrace();
			    }

			   } catch (PackageManager.NameNotFoundException e) {
			    Intent alertIntent = new Intent(popupContext, InstallAgreeActivity.class);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			    alertIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    
			    try {
			     popupContext.startActivity(alertIntent);
			    } catch (Exception ex) {
			     ex.printStackTrace();
			    }
			   }
		  } 

		  return isCalled;
}
}
