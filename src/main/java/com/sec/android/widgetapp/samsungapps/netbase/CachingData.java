/*
 * Holds one cached server reply with the millisecond time it was stored, which the cache compares
 * against its expiry window.
 */
package com.sec.android.widgetapp.samsungapps.netbase;

public class CachingData {
    String mData;
    long mUpdateTime;

    CachingData(String _data, long _updateTime) {
        mData = _data;
        mUpdateTime = _updateTime;
    }

    CachingData(CachingData _cachingData) {
        // deep copy things.
        mData = new String(_cachingData.mData);
        mUpdateTime = _cachingData.mUpdateTime;
    }
}
