/*
 * Asks the user to allow network use for a widget action, in one of two variants chosen by the
 * PopupType extra: 1 for WLAN and 0 for mobile data. The launching intent carries the widget size,
 * widget id and clicked index. On OK the state of the do-not-show checkbox is stored in the
 * matching preference, and an ACTION_3G_AGREE broadcast with the id and index is sent straight to
 * WidgetProvider42. Cancel and back only close the activity, so no broadcast goes out.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;

public class MobileAgreeActivity extends Activity {
	public static final String EXTRA_WIDGET_DONT_SHOW = "dont_show";
	public static final String EXTRA_WIDGET_DONT_SHOW_WLAN = "dont_show_wlan";
	
	private int mCurWidgetSize = WidgetData.INVALID_WIDGET_SIZE;
	private int mInstanceId = 0;
	/**
	 * Stays -1 only when the intent has no extras; if extras exist but lack ClickIndex, getInt
	 * returns 0.
	 */
	private int mClickIndex = -1;
	private int mPopupType = 0; // 3g or WLAN
	
    /**
     * Assigned in getContent, which runs while onCreate builds the dialog, so it is set before the
     * OK listener can read it.
     */
    private CheckBox m3gDontShowCheckBox = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	int uiOption = getIntent().getFlags();

		if ((uiOption & 0x00100000) != 0) {
			finish();
		}
    	
        super.onCreate(savedInstanceState);
        if (isFinishing()) return; // relaunched from history: no dialog
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
			// Bundle.getInt gives 0 for a missing key, so a bundle without WidgetSize replaces the
			// INVALID_WIDGET_SIZE default with 0.
			mCurWidgetSize = extras.getInt("WidgetSize");
			mInstanceId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
			mClickIndex = extras.getInt("ClickIndex");
			mPopupType = extras.getInt("PopupType");
        }
        
        View oView = new View(this);
		setContentView(oView);
        		
		String dialogTitleText = getResources().getString(android.R.string.dialog_alert_title);
		// Any popup type other than 1 keeps the generic alert title.
		if(mPopupType == 1)
			dialogTitleText = getResources().getString(R.string.IDS_IDLE_HEADER_USE_NETWORK_CONNECTIONS);
        
        new AlertDialog.Builder(this, 5)
		.setTitle(dialogTitleText)
		.setView(getContent())
		.setPositiveButton(getResources().getString(android.R.string.ok), okListener)
		.setNegativeButton(getResources().getString(android.R.string.cancel), cancelListener)
		.setOnCancelListener(backListener)
		.show();
    }

    DialogInterface.OnClickListener cancelListener =
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton){
            	MobileAgreeActivity.this.finish();
            }
        };
    DialogInterface.OnClickListener okListener =
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton){	      	
            	// The preference is chosen by popup type: 1 writes the WLAN setting, any other
            	// value writes the mobile-data one.
            	MobileAgreeActivity.this.finish();
            	// Send INTENT WidgetProvider onReceive
             	if(mPopupType == 1){
             		//WLAN 팝업 창에서 OK
             		WidgetUtils.savePreferenceWLANPopupDontShow(getApplicationContext(), m3gDontShowCheckBox.isChecked());
             	}else{
             		WidgetUtils.savePreference3gPopupDontShow(getApplicationContext(), m3gDontShowCheckBox.isChecked());
             	}
            	
				Intent intentAgree = new Intent(WidgetProvider.ACTION_3G_AGREE);
				intentAgree.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mInstanceId);
				intentAgree.putExtra("index", mClickIndex);
				// An explicit component means only the widget receiver gets this broadcast, not
				// every listener for the action.
				intentAgree.setComponent(getComponentName(mCurWidgetSize)); // 메인 화면이 있는 App 넣어 줌
				sendBroadcast(intentAgree);
            }
        };
        

    
    
    DialogInterface.OnCancelListener backListener =
        new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            	MobileAgreeActivity.this.finish();
            }
        };    
        
    private View getContent(){
    	LayoutInflater viewInflater =  (LayoutInflater)(MobileAgreeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    	
    		
		View mobileView = viewInflater.inflate(R.layout.mobile_agree_layout, null);
		
		m3gDontShowCheckBox = (CheckBox)mobileView.findViewById(R.id.chkDoNotShow);
		// Only type 1 replaces the message, filling its %s placeholder with another string
		// resource, and pre-checks the box.
		if(mPopupType == 1){
			TextView popupText = (TextView)mobileView.findViewById(R.id.txt_content);
			String contentText = getResources().getString(R.string.IDS_IDLE_POP_PS_NEEDS_TO_USE_NETWORK_CONNECTIONS_TO_WORK_NORMALLY_ALLOW_Q);
			contentText = contentText.replace("%s", getResources().getString(R.string.IDS_SAPPS_HEADER_GALAXY_APPS_HOME));
			popupText.setText(contentText);
			m3gDontShowCheckBox.setChecked(true);
		}else if(mPopupType == 0){ // mobile인 경우 
			// MCC가 460인 경우 체크박스를 기본으로 체크한다.
			if(DeviceInfo.gMcc.equals("460")){
				// Types other than 0 and 1 leave the box unchecked and keep the layout's default
				// text.
				m3gDontShowCheckBox.setChecked(true);
			}
		}
		
		m3gDontShowCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
        });

		return mobileView;
    }
    
    /**
	 * Get a component name of app widget provider to go to.
	 */
	private ComponentName getComponentName(int currentWidgetSize) {
		// The size argument is not read; the same provider component comes back for every size.
		return new ComponentName(getApplicationContext(),
				WidgetProvider42.class);
	}
	

}
