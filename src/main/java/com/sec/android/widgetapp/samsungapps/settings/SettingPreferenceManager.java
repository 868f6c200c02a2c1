/*
 * Stores the widget's selected category value and its list of category display names in a private
 * SharedPreferences file named APP_NAME, through one process-wide instance. Both getters fall back
 * to resource string arrays when nothing is stored yet. getWidgetCategoryName pairs the two by
 * index: it finds the stored value in entryvalues_category and returns the name at the same
 * position in the category list, so the list and the values array must keep the same order.
 */
package com.sec.android.widgetapp.samsungapps.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.android.widgetapp.samsungapps.R;

public class SettingPreferenceManager {

    public static final String APP_NAME = "com.sec.android.widgetapp.samsungapps";

    private Context mContext = null;

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile SettingPreferenceManager instance = null;

    /**
     * The first caller's context is kept for the life of the instance; contexts passed on later
     * calls are ignored.
     */
    public static SettingPreferenceManager getInstance(Context context) {

        // Singleton
        if (instance == null) {

            synchronized (SettingPreferenceManager.class) {

                if (instance == null) {
                    instance = new SettingPreferenceManager(context);
                }
            }
        }

        return instance;
    }

    private SettingPreferenceManager(Context context) {
        mContext = context;
    }

    public static final String WIDGET_CATEGORY = "widget.category";
    public static final String WIDGET_CATEGORY_LIST = "widget.category_list";
    public static final String STRING_TOKEN = "!@";

    public void setWidgetCategory(String _categoryName) {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putString(WIDGET_CATEGORY, _categoryName);
        // commit writes synchronously and returns once the value is saved.
        editor.commit();
    }

    public String getWidgetCategory() {
        SharedPreferences pref = mContext.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
        // With nothing stored, the second entry (index 1) of entryvalues_category is returned.
        return pref.getString(WIDGET_CATEGORY,
                mContext.getResources().getStringArray(R.array.entryvalues_category)[1]);
    }

    public void setWidgetCategories(String[] _categoryNames) {
        StringBuilder mergedCategoryNames = new StringBuilder();

        for (int i = 0; i < _categoryNames.length; i++) {
            mergedCategoryNames.append(_categoryNames[i]);
            if (i + 1 < _categoryNames.length) {
                mergedCategoryNames.append(STRING_TOKEN);
            }
        }

        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putString(WIDGET_CATEGORY_LIST, mergedCategoryNames.toString());
        editor.commit();
    }

    public String[] getWidgetCategories() {
        SharedPreferences shared_pref = mContext.getSharedPreferences(APP_NAME,
                Context.MODE_PRIVATE);

        String mergedCategoryList = shared_pref.getString(WIDGET_CATEGORY_LIST, "");

        String[] result;

        if (true == mergedCategoryList.equals("")) {
            // get default categories
            result = mContext.getResources().getStringArray(R.array.entries_category);
        }
        else {
            // split takes a regular expression, but the token has no special characters, so it
            // matches literally; trailing empty names are dropped.
            result = mergedCategoryList.split(STRING_TOKEN);
        }

        return result;
    }

    /**
     * Get selected category name for MainWidget
     * 
     * @return category name
     */
    public String getWidgetCategoryName() {
        String selectedCategoryName = null;

        String[] categoryNames = getWidgetCategories();
        String[] categoryValues = mContext.getResources().getStringArray(
                R.array.entryvalues_category);

        // There is no break, so if a value occurs twice the last match wins; null is returned when
        // the stored value is not in the array.
        for (int i = 0; i < categoryValues.length; i++) {
            if (categoryValues[i].equals(getWidgetCategory())) {
                selectedCategoryName = categoryNames[i];
            }
        }

        return selectedCategoryName;
    }
}
