/*
 * Shows the category ListPreference from the settings XML and mirrors the user's choice into
 * SettingPreferenceManager. When the user picks a value, onPreferenceChange stores it with the
 * manager and broadcasts ACTION_SETTINGS_FINISHED to WidgetProvider42. Accepting the change lets
 * the ListPreference persist it to the default SharedPreferences, which fires
 * onSharedPreferenceChanged and so updateSummary. The shared-preference listener is registered
 * only between onResume and onPause.
 */
package com.sec.android.widgetapp.samsungapps.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.WidgetProvider;
import com.sec.android.widgetapp.samsungapps.WidgetProvider42;

/**
 * Main settings fragment, built from res/xml/main_widget_settings.xml
 */
public class WidgetSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = WidgetSettingsActivity.class.getName();

    private static final String KEY_CATEGORY = "widget_category";

    private ListPreference mCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.main_widget_settings);

        // findPreference returns null if the XML has no preference with this key, and onResume
        // would then fail on mCategories.
        mCategories = (ListPreference)findPreference(KEY_CATEGORY);
    }

    @Override
    public void onResume() {
        mCategories.setOnPreferenceChangeListener(this);
        if (null == mCategories.getValue()) {
            // This runs before the listener is registered on the next line, so the write does not
            // trigger onSharedPreferenceChanged; updateSummary is called explicitly below.
            mCategories.setValue("0000000328"); // Default value
        }
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);

        // With readAgain false, defaults from the XML are applied only the first time, so values
        // already stored are kept.
        PreferenceManager.setDefaultValues(getActivity().getBaseContext(), R.xml.main_widget_settings, false);
        updateSummary();

        super.onResume();
    }

    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    private void updateSummary() {
        Log.d("WidgetSettings", "updateSummary");
        SettingPreferenceManager manager = SettingPreferenceManager.getInstance(getActivity()
                .getBaseContext());
        String[] categoryNames = manager.getWidgetCategories();
        String[] categoryValues = getResources().getStringArray(R.array.entryvalues_category);
        // Entry names come from the manager (stored names or the entries_category default), while
        // entry values stay as defined in the XML, so both must keep the same order.
        mCategories.setEntries(categoryNames); // Refresh the entries to change
                                               // the category name

        for (int i = 0; i < categoryValues.length; i++) {
            // The summary follows the manager's stored category, not mCategories; this works
            // because onPreferenceChange writes the manager before the list preference persists
            // the value and fires the listener.
            if (categoryValues[i].equals(manager.getWidgetCategory())) {
                mCategories.setSummary(categoryNames[i]); // Set the summary
                                                          // with the name of
                                                          // the selected
                                                          // category
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingPreferenceManager manager = SettingPreferenceManager.getInstance(getActivity()
                .getBaseContext());
        boolean needToUpdateWidgets = false;
        String stringValue = (String)newValue;

        if (preference.equals(mCategories)) {
            Log.d(TAG, "Set refresh interval " + stringValue);
            manager.setWidgetCategory(stringValue);
            needToUpdateWidgets = true;
        }

        // Update widgets if needed
        if (needToUpdateWidgets) {
            Intent serviceIntent = new Intent(getActivity(), WidgetProvider42.class);
            serviceIntent.setAction(WidgetProvider.ACTION_SETTINGS_FINISHED);
            getActivity().sendBroadcast(serviceIntent);
        }

        // Returning false rejects the change for any other preference, so it is not persisted.
        return needToUpdateWidgets;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummary();
    }
}
