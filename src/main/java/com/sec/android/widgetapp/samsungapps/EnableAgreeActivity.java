/*
 * Shows one confirmation dialog over an empty view and finishes however the dialog is dismissed.
 * Cancel and the back key only close the activity; OK also checks whether another package is
 * disabled and, if it is, opens the system Settings screen in a fresh task.
 */
package com.sec.android.widgetapp.samsungapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class EnableAgreeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        int uiOption = getIntent().getFlags();

        // 0x00100000 is Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so a relaunch from the
        // recent-apps list closes this activity.
        if ((uiOption & 0x00100000) != 0) {
            finish();
        }

        super.onCreate(savedInstanceState);

        // A bare View gives the activity content so only the dialog is seen; the second builder
        // argument selects the dialog theme.
        View oView = new View(this);
        setContentView(oView);

        new AlertDialog.Builder(this, 5)
                .setTitle(getResources().getString(R.string.MIDS_SAPPS_HEADER_ENABLE_SAMSUNG_GALAXY_APPS_ABB))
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
                    // Settings is started from the application context because this activity is
                    // already finishing, which is why FLAG_ACTIVITY_NEW_TASK must be added.
                    finish();

                    String pkgName = "com.sec.android.app.samsungapps";

                    try {
                        // Enabled-setting values of 2 and above are the disabled states; default
                        // (0) and enabled (1) open nothing. An unknown package name throws, and
                        // the catch below only logs it.
                        if(getApplicationContext().getPackageManager().getApplicationEnabledSetting(pkgName) >= 2) {
                            // app is disabled
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            // CLEAR_TASK together with NEW_TASK starts Settings as the root of a
                            // cleared task, so back from it does not return into an old stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            getApplicationContext().startActivity(intent);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            };

    DialogInterface.OnCancelListener backListener =
            new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            };

    private View getContent() {
        LayoutInflater viewInflater =  (LayoutInflater)(EnableAgreeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View enableView = viewInflater.inflate(R.layout.enable_agree_layout, null);
        return enableView;
    }
}
