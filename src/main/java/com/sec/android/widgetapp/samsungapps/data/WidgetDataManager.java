/*
 * Hands out one WidgetData per widget size, building it on first request and reusing it
 * afterwards, so widgets of equal size share one object. The single manager keeps a Context and
 * passes it to each WidgetData it creates.
 */
package com.sec.android.widgetapp.samsungapps.data;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

/** 
 *  a manager of widget data<br>
 *  the same size widgets share a single widgetdata
 */
public class WidgetDataManager {
    private static final String TAG = WidgetDataManager.class.getSimpleName();
    
    private Context mContext;
    private static WidgetDataManager instance = null;
    private static SparseArray<WidgetData> mWidgetDataArray = new SparseArray<WidgetData>();
    
    private WidgetDataManager(Context context) {
        Log.d(TAG, "WidgetDataManager");
        mContext = context;
    }
    
    /**
     * Only the Context from the first call is stored; later callers get the same instance and
     * their argument is ignored.
     */
    public static WidgetDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetDataManager(context);
        }
        
        return instance;
    }
    
    /**
     * Lazily fills the map: the first call for size 2 builds WidgetData(context, 2) and stores it,
     * and every later call for 2 returns that same object.
     */
    public WidgetData getWidgetData(int widgetSize) {
        WidgetData widgetData = mWidgetDataArray.get(widgetSize);
        if (widgetData == null) {
            addWidgetData(widgetSize);
            widgetData = mWidgetDataArray.get(widgetSize);
        }
        
        return widgetData;
    }
    
    private void addWidgetData(int widgetSize) {
        Log.d(TAG, "addWidgetData() "+widgetSize);
        WidgetData widgetData = new WidgetData(mContext, widgetSize);
        mWidgetDataArray.put(widgetSize, widgetData);
    }
}
