package com.sec.android.widgetapp.samsungapps.netbase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Protocol CacheManager
 */
public class ProtocolCachingManager {
    static final String TAG = "ProtocolCachingManager";
    /**
     * Shared instance. The constructor also assigns it, so creating another manager replaces the
     * shared one.
     */
    public static ProtocolCachingManager PROTOCOL_CACHING_MGR = null;

    // variables for server protocol caching
    private HashMap<String, CachingData> mCachingData = null;
	
    // caching effective time in ms (1 hour).
	static final long CACHING_EFFECTIVE_TIME = 1000 * 60 * 60;

    public ProtocolCachingManager()
    {
    	mCachingData = new HashMap<String, CachingData>();
        PROTOCOL_CACHING_MGR = this;
	}
	
    /** 
	 * get an instance of a protocol caching manager<br>
	 * it will be created if it isn't instanced yet
	 */
	public static synchronized ProtocolCachingManager getInstance(){ 
	    if (PROTOCOL_CACHING_MGR == null) {
	    	PROTOCOL_CACHING_MGR = new ProtocolCachingManager();
	    }

	    return PROTOCOL_CACHING_MGR; 
	}	
	
 	/** 
	 * get cached data
	 * @param _key "key", which knows it is cached or not
	 * @return if contains cached data, 'CachingData' is returned. otherwise, return null
	 */
	public synchronized CachingData getData(String _key) {
		if (mCachingData != null) {
			CachingData cachingData = mCachingData.get(_key);
			if (cachingData != null) {
				// return deep copied instance.
				return new CachingData(cachingData);
			}
		}
		return null;
	}
	
	/** 
	 * remove cached data
	 * @param _key "key" of the removed data 
	 */
	public synchronized void removeData(String _key) {
		if (mCachingData != null) {
			mCachingData.remove(_key);
		}
	}
	
	/** 
	 * remove cached data which contain _keyString
	 * @param _keyString string which is contained by key  
	 */
	public synchronized void removeKeyString(String _keyString) {
		if(mCachingData != null) {
			Set<String> keyList = mCachingData.keySet();
			ArrayList<String> al = new ArrayList<String>();
			for(String str : keyList) {
				if(true == str.contains(_keyString)) {
					al.add(str);
				}
			}
			if(al.size() == 0) return;
			for(String str : al) {
				mCachingData.remove(str);
			}
		}
	}
	
	/** 
	 * put data into cache
	 * @param _data new CacheData
	 */
	public synchronized void putData(String _key, CachingData _data) {
	    // Data for protocols not listed in isCachingProtocolData is silently not stored.
	    if (isCachingProtocolData(_key) == false) {
	        return;
	    }
	    
		if (mCachingData != null) {
		    // if same keyed data is already contained, remove it
		    mCachingData.remove(_key);
		    
			mCachingData.put(_key, _data);
		}
	}
	
	/** 
	 * clear all of the caching data
	 */
	synchronized void clearData() {
		if (mCachingData != null) {
			mCachingData.clear();
		}
	}

	/** 
	 * In order to cache, data should be specific data <br>
	 * this function checked that request data meet the specific data 
	 * @param _data (XML format of the request data)
	 * @return if data is caching protocol data return true, if not return false.
	 */
	public boolean isCachingProtocolData(String _data)
	{
		if (_data.matches(".*contentCategoryProductList.*")
			|| _data.matches(".*getCategoryName.*")
			|| _data.matches(".*featuredProductList2Notc.*")
			|| _data.matches(".*localFeaturedProductList2Notc.*")
			|| _data.matches(".*promotionBannerListEx2Notc.*")
		    || _data.matches(".*localBannerList2Notc.*")
		    || _data.matches(".*allProductList2Notc.*")
		) {
			return true; 
		}
		return false;
	}
	
	/** 
	 * check cached data time out
	 * @param _cachingData
	 * @return if timed out, return true, if not return false
	 */
	public boolean isTimeOutData(CachingData _cachingData) {
		// Stale only when older than one hour, for example 3,600,001 ms after update. A null entry
		// is never stale.
		if (_cachingData != null && ((System.currentTimeMillis() - _cachingData.mUpdateTime) > CACHING_EFFECTIVE_TIME)) {
			return true;
		}
		
		return false;
	}
}
