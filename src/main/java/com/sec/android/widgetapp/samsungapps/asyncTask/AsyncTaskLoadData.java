package com.sec.android.widgetapp.samsungapps.asyncTask;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.WidgetProvider;
import com.sec.android.widgetapp.samsungapps.cache.ImageFileCache;
import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.netbase.NetBaseAsyncTask;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.BannerVo;
import com.sec.android.widgetapp.samsungapps.vo.LocalAppVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Class to process about progress and doInBackground in each widget size

public abstract class AsyncTaskLoadData extends NetBaseAsyncTask {

    /**
     * Server API codes appended to messages or wrapped in NoDataException; two names share the
     * code API2031.
     */
    public static final String WARN_CODE_FEATURED_BANNER_LIST = "API2321";
    public static final String WARN_CODE_FEATURED_APP_LIST = "API2235";
    public static final String WARN_CODE_TOP_ALL_LIST = "API2003";
    public static final String WARN_CODE_CATEGORY_TOP_LIST = "API2031";
    public static final String WARN_CODE_CATEGORY_NAMES = "API2049";
    public static final String WARN_CODE_LOCAL_BANNER_LIST = "API2327";
    public static final String WARN_CODE_LOCAL_APP_LIST = "API2237";
    public static final String WARN_CODE_CURATED_WIDGET_BANNER_LIST = "API2328";
    public static final String WARN_CODE_CURATED_WIDGET_INTERIM_LIST = "API2329";
    public static final String WARN_CODE_CURATED_PRODUCTSET_LIST = "API2247";
    public static final String WARN_CODE_CONTENT_GIFTS_APP_LIST = "API2031";
    public static final String WARN_CODE_COUNTRY_SEARCH_EX = "API2300";

    protected Context mContext = null;
    protected int mInstanceIds[];

    protected WidgetData mWidgetData = null;

    protected static final String TAG = AsyncTaskLoadData.class.getSimpleName();

    protected boolean mUseProtocolCache = false;

    /**
     * Milliseconds, used for both timeouts of a request.
     */
    protected static final int DEFAULT_TIME_OUT = 10000;

    /**
     * Subclasses set this from their constructor argument.
     */
    protected int mCurrentWidgetSize = WidgetData.INVALID_WIDGET_SIZE;

    protected boolean mUseCache = false;

    protected String mWarningMessage = "";
    protected String mErrorMessage = "";

    protected SharedPreferences mPrefs = null;
    protected SharedPreferences.Editor mPrefEditor = null;

    @Override
    protected void onPreExecute() {
        // After cancel the method keeps running, so a null context still fails on the preference
        // lookup below.
        if (mContext == null) {
            cancel(true);
        }
        int widgetState = mWidgetData.getWidgetState();

        // INIT_LOADING turns the protocol cache on; IDLE_LOADING turns it off only when
        // INIT_LOADING is clear; with neither bit set the current value stays.
        if ((widgetState & WidgetData.WIDGET_STATE_INIT_LOADING) != 0) {
            mUseProtocolCache = true;
        } else if ((widgetState & WidgetData.WIDGET_STATE_IDLE_LOADING) != 0) {
            mUseProtocolCache = false;
        }

        // Preferences are opened once per task and must exist before doInBackground reads or
        // writes the cached lists.
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
            mPrefEditor = mPrefs.edit();
        }
        super.onPreExecute();
    }

    /**
     * Protected method called when the AsyncTask is cancelled.<br/>
     * <br/>
     * It logs the cancellation and passes the result on to the super class.
     * 
     * @param _result The result, either TRUE or FALSE, returned by doInBackground(Params...) 
     */
    @Override
    protected void onCancelled(Boolean _result) {
        Log.d(TAG, "onCancelled() ");
        super.onCancelled(_result);
    }

    /**
     * 
     * This method is executed after the thread finishes loading.<br/>  
     * "_result" is returned as {@code true} when downloading poster images of the widget is successful.<br/> 
     * Otherwise it is returned as {@code false}.
     *
     * @param _result the result of the operation
     */
    @Override
    protected void onPostExecute(Boolean _result) {

        // Success starts the bitmap thread; a Thread can only be started once, so a second start
        // throws and is caught here.
        if (true == _result) {
            Log.e("[SAW]", "Task is Success !!!");
            try {
                mDownLoadAllBitmapThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("[SAW]", "Task is Failed !!!");
        }

        // The broadcast is sent on both success and failure, so the widget always learns the
        // reload ended.
        Intent intent = new Intent(WidgetProvider.ACTION_RELOAD_FINISHED);
        intent.putExtra("isReloaded", _result);
        intent.putExtra("result", _result);
        intent.putExtra("appWidgetIds", mInstanceIds);
        intent.setComponent(new ComponentName(mContext, WidgetUtils.getWidgetClass(mWidgetData.getWidgetSize())));
        mContext.sendBroadcast(intent);
    }

    /**
     * Checks every image on every page against the image cache; with _isPerfect set, the first
     * missing bitmap returns false, otherwise misses are ignored.
     */
    public synchronized boolean downloadImages(Context _context, CopyOnWriteArrayList<PageVo> _pageList, boolean _isPerfect) {

        boolean result = false;

        ImageFileCache cache = new ImageFileCache(_context);

        Iterator<PageVo> itr = _pageList.iterator();

        try {
            while (itr.hasNext()) {
                PageVo pageVo = itr.next();

                for (AppVo appVo : pageVo.getmAppList()) { // App Bitmap
                    Bitmap bm = cache.getBitmap(appVo.getProductImgUrl());
                    if (true == _isPerfect && bm == null)
                        return false;
                }

                for (BannerVo bannerVo : pageVo.getmBannerList()) { // Banner
                    Bitmap bm = cache.getBitmap(bannerVo.getmBannerImgURL());
                    if (true == _isPerfect && bm == null)
                        return false;
                }

                for (LocalAppVo appVo : pageVo.getmLocalAppList()) { // LocalApp
                    Bitmap bm = cache.getBitmap(appVo.getProductImgUrl());
                    if (true == _isPerfect && bm == null)
                        return false;
                }

                for (BannerVo bannerVo : pageVo.getmLocalBannerList()) { // Local
                                                                         // banner
                    Bitmap bm = cache.getBitmap(bannerVo.getmBannerImgURL());
                    if (true == _isPerfect && bm == null)
                        return false;
                }

                for (AppVo appVo : pageVo.getmContentGiftsAppList()) { // Content Gift
                    Bitmap bm = cache.getBitmap(appVo.getProductImgUrl());
                    if (true == _isPerfect && bm == null)
                        return false;
                }
            }
            result = true;
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "ConcurrentModificationException on downloadImages()");
            e.printStackTrace();
            result = false;
        } catch (Exception e) {
            Log.e(TAG, "Exception on downloadImages()");
            e.printStackTrace();
            result = false;
        }

        return result;
    }
    
    /**
     * Null or empty URL lists count as success.
     */
    public synchronized boolean downloadImage(Context _context, CopyOnWriteArrayList<String> imgUrlList, boolean _isPerfect) {

        boolean result = false;

        ImageFileCache cache = new ImageFileCache(_context);

        try {
            if (imgUrlList != null) {
                if (imgUrlList.size() > 0) {
                    Iterator<String> itr = imgUrlList.iterator();
                    while (itr.hasNext()) {
                        String imgUrl = itr.next();
                        Bitmap bm = cache.getBitmap(imgUrl);
                        if (true == _isPerfect && bm == null)
                            return false;
                    }
                }
            }
            result = true;
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "ConcurrentModificationException on downloadImages()");
            e.printStackTrace();
            result = false;
        } catch (Exception e) {
            Log.e(TAG, "Exception on downloadImages()");
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Single-URL form: returns false only when _isPerfect is set and no bitmap is found, or when
     * reading throws.
     */
    public synchronized boolean downloadImage(Context _context, String imgUrl, boolean _isPerfect) {

        boolean result = false;

        ImageFileCache cache = new ImageFileCache(_context);

        try {
            Bitmap bm = cache.getBitmap(imgUrl);
            if (true == _isPerfect && bm == null)
                return false;
            else 
                result = true;
        } catch (ConcurrentModificationException e) {
            Log.e(TAG, "ConcurrentModificationException on downloadImages()");
            e.printStackTrace();
            result = false;
        } catch (Exception e) {
            Log.e(TAG, "Exception on downloadImages()");
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * This method is to bring the error message when the operation fails.<br/> 
     * To display different error messages depending on whether the error has been generated <br/> 
     * due to a system error, an exception in a program, or a network error<br/>
     * "ErrNo" is the error number stored in "NetReturn.java".<br/>
     * "mException" is the saved exception error, and if null,<br/> 
     * it is understood to be the error because of a network that occurred arbitrarily during the operation.
     * 
     * @param _data the class {@link NetReturn}<br/>
     * 
     * <p> after operation is returned by the stored data. </p>
     * 
     * @return the errorNumber is '{@code errorMessage + " (" + _data.mErrNo + ")";}',<br/> 
     * and if the error is due to an unknown reason because of system. <br/>
     * It is returned as {@code  errorMessage;}.
     */
    protected String getErrorMessage(NetBaseAsyncTask.NetReturn _data) {
        String errorMessge = "";
        if (_data == null) {
            errorMessge = mContext.getString(R.string.IDS_SAPPS_POP_UNABLE_TO_COMPLETE_DOWNLOAD_TRY_AGAIN_LATER);
        } else {
            int mesID = _data.getErrString();
            
            if (_data.mErrNo != 0) {
                
                errorMessge = mContext.getString(mesID) + " (" + _data.mErrNo + ")";
            } else if (_data.mException != null && _data.mException.getMessage() != null && !_data.mException.getMessage().equals("")) {
                Log.i("jd", "There?");
                _data.mException.printStackTrace();
                errorMessge = mContext.getString(mesID);
            } else {

                errorMessge = mContext.getString(mesID);
            }
        }
        return errorMessge;
    }

    // Thread started after a successful load; it only checks the app list and does no further work
    Thread mDownLoadAllBitmapThread = new Thread(new Runnable() {
        public void run() {
            if (mWidgetData.getPageAllAppList() != null)
                if (mWidgetData.getPageAllAppList().size() <= 0) {
            }
        }
    });
}
