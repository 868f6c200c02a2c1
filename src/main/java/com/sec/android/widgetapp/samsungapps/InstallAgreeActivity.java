/*
 * Shows a confirmation dialog over an empty view; any choice closes the activity, and OK also
 * hands a fixed download address to Utils.goOutLink with the application context.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.sec.android.widgetapp.samsungapps.utils.Utils;

public class InstallAgreeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int uiOption = getIntent().getFlags();

        // 0x00100000 is the launched-from-history flag, so a relaunch from the recent-apps list
        // closes this activity.
        if ((uiOption & 0x00100000) != 0) {
            finish();
        }

        super.onCreate(savedInstanceState);

        // An empty View is set as content so only the dialog shows; the value 5 passed to the
        // builder selects its theme.
        View oView = new View(this);
        setContentView(oView);

        new AlertDialog.Builder(this, 5)
                .setTitle(getResources().getString(R.string.MIDS_SAPPS_HEADER_INSTALL_SAMSUNG_GALAXY_APPS_ABB))
                .setView(getContent())
                .setPositiveButton(getResources().getString(android.R.string.ok), okListener)
                .setNegativeButton(getResources().getString(android.R.string.cancel), cancelListener)
                .setOnCancelListener(backListener)
                .show();
    }

    DialogInterface.OnClickListener cancelListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton){
                    finish();
                }
            };

    DialogInterface.OnClickListener okListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton){
                    // The application context is passed because this activity is already finishing
                    // when the link is opened.
                    finish();
                    String externalAppsDownloadLink = "https://store.example/mw/apk_en.as";
                    Utils.goOutLink(getApplicationContext(), externalAppsDownloadLink);
                }
            };

    /**
     * Back or a tap outside cancels the dialog; without this listener the activity would stay as
     * an empty screen.
     */
    DialogInterface.OnCancelListener backListener =
            new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            };

    /**
     * Inflated with a null parent because the dialog supplies its own container.
     */
    private View getContent() {
        LayoutInflater viewInflater =  (LayoutInflater)(InstallAgreeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View enableView = viewInflater.inflate(R.layout.install_agree_layout, null);
        return enableView;
    }
}
