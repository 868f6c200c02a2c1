/*
 * Hosts the widget settings screen: onCreate enables the action bar's up button, installs a custom
 * single-line title view and places a WidgetSettingsFragment in the content area. The up button
 * and onStop both finish the activity, so leaving the screen ends it, and a later launch starts
 * again from onCreate.
 */
package com.sec.android.widgetapp.samsungapps.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.android.widgetapp.samsungapps.R;

public class WidgetSettingsActivity extends PreferenceActivity {

    private static final String TAG = WidgetSettingsActivity.class.getName();
    private static final String FONT_PATH = "/system/fonts/";
    private static final String TYPEFACE_ROBOTO_REGULAR = "Roboto-Regular.ttf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setCustomView(getActionBarTitleTextView(getResources().getString(R.string.IDS_SAPPS_OPT2_SETTINGS)));        
        // replace rather than add, so the content area holds only this one settings fragment.
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                new WidgetSettingsFragment()).commit();
    }

    
    
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }



    /**
     * This hook is called whenever an item in your options menu is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button enabled in onCreate arrives with the platform id android.R.id.home.
            case android.R.id.home: {
                Log.d(TAG, "Setting home button selected");
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    protected TextView getActionBarTitleTextView(String title) {
        Typeface font = null;
        try {
            Log.i(TAG, "Use system font");
            // createFromFile throws a RuntimeException when the file cannot be read; font then
            // stays null, and setTypeface(null) leaves the default typeface.
            font = Typeface.createFromFile(FONT_PATH + TYPEFACE_ROBOTO_REGULAR);
        }
        catch (RuntimeException _e) {
            Log.e(TAG, "Font not exist", _e);
        }

        TextView actionBarTitleTextView = new TextView(this);
        // The height is the theme's actionBarSize in pixels, or 0 when the theme does not define
        // it, so that the gravity below can centre the text vertically in the bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize }).getDimensionPixelSize(0, 0));

        actionBarTitleTextView.setLayoutParams(lp);        
        actionBarTitleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        actionBarTitleTextView.setText(title);
        actionBarTitleTextView.setTypeface(font);
        actionBarTitleTextView.setIncludeFontPadding(false);

        // For text always single line, disable mulitline and
        // append ellipsize
        actionBarTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        actionBarTitleTextView.setSingleLine();

        return actionBarTitleTextView;
    }
}
