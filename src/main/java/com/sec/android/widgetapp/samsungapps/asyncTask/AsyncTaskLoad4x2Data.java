/*
 * Builds the data for the 4 x 2 widget in the background. It asks the widget's content provider
 * for a widget type, which decides whether the essentials list, the gifts list or both are loaded.
 * Each list's XML is either fetched by HTTP POST or read from the copy kept in shared preferences,
 * then parsed with SAX into AppVo lists. The lists are merged into one PageVo that is installed in
 * the shared WidgetData, and the product images are fetched through the image cache. Only when
 * every image is obtained are the raw XML responses written back to preferences. The base class's
 * onPreExecute must run first, because it creates mPrefs and mPrefEditor and sets
 * mUseProtocolCache.
 */
package com.sec.android.widgetapp.samsungapps.asyncTask;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.netbase.NetBaseAsyncTask;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.utils.NoDataException;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.BannerVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;
import com.sec.android.widgetapp.samsungapps.xml.AppSAXHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Supplies only doInBackground and the constructor; the base class handles preferences, the result
 * broadcast, error message building and image fetching.
 */
public class AsyncTaskLoad4x2Data extends AsyncTaskLoadData {

    // Resolves every external entity to empty input so that parsed data never pulls in outside content
    private static final EntityResolver EMPTY_ENTITY_RESOLVER = new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }
    };

    private ArrayList<BannerVo> mTempBannerList = null;
    /**
     * Filled from the parser on each run; a list whose widget type is not selected stays as the
     * empty list created at the start of doInBackground.
     */
    private ArrayList<AppVo> mTempProductSetEssentialsList = null;
    private ArrayList<AppVo> mTempProductSetGiftsList = null;


    /**
     * This is a task that loads 4 x 2 widget data.<br/>
     * 
     * @param _instanceIds ID the instance Id of the widget<br/>
     * @param _useCache flag  to decide whether use the cache or not,
     * {@code true} when use cache and {@code false} when not use cache.
     */
    
    public AsyncTaskLoad4x2Data(Context _context, int[] _instanceIds, int _widgetSize, boolean _useCache) {
        super();

        Log.i("[SAW]", "4 x 2 widget loading...");

        WidgetDataManager dataManager = WidgetDataManager.getInstance(_context);

        mContext = _context;
        mCurrentWidgetSize = _widgetSize;
        mUseCache = _useCache;
        mInstanceIds = _instanceIds;
        // The WidgetData comes from the WidgetDataManager singleton for this size, so the page
        // list set below is seen by whatever else holds that object.
        mWidgetData = dataManager.getWidgetData(mCurrentWidgetSize);
    }

    /**
     * This method is executed in the background thread to do something.<br/>
     * 
     * @return 
     * {@code true} when the product set lists and their images are loaded.<br/>
     * Otherwise it is returned as {@code false}.
     */
    @Override
    protected Boolean doInBackground(String... _params) {

        // Fresh lists are created on every run, so lists left over from an earlier execution are
        // never merged into the new page.
        mTempBannerList = new ArrayList<BannerVo>();
        mTempProductSetEssentialsList = new ArrayList<AppVo>();
        mTempProductSetGiftsList = new ArrayList<AppVo>();

        try {

            NetReturn resultEssn = null; // Curated Product Set List for Essentials
            NetReturn resultGifts = null; // Curated Product Set List for Gifts

            String mAddr = "";
            String request = "";

            OpenApiHelper openApiHelper = OpenApiHelper.getInstance();
            // The country search runs before OPEN_API_URL is read, and it runs on the cache path
            // as well.
            openApiHelper.doCountrySearchEx(mContext);

            if (mUseCache == false) {
                mAddr = OpenApiHelper.OPEN_API_URL;
                // Checked only on the network path; an empty URL after the country search ends the
                // load with the generic message plus the country search code.
                if (true == "".equals(mAddr)) {
                    mErrorMessage = mContext.getResources().getString(R.string.IDS_SAPPS_BODY_COULD_NOT_OPEN_THIS_CONTENT)
                            + AsyncTaskLoadData.WARN_CODE_COUNTRY_SEARCH_EX;
                    return false;
                }
            }

            Uri uri = Uri.parse("content://com.sec.android.widgetapp.samsungapps");
            // A null Bundle from the provider throws here, and the outer catch turns that into the
            // generic download message.
            Bundle result = mContext.getContentResolver().call(uri, "getWidgetType", null, null);
            Log.d(TAG, "widget type : " + result.getInt("TYPE"));
            int widgetType = result.getInt("TYPE");

            // widget type 0: all, 1: essentials only, 2 and 3: gifts only
            if (widgetType == 0 || widgetType == 1) {
                // Curated Product Set List
                request = openApiHelper.getRequestXMLForCuratedProductSetListEssentials();
                // The cache path reads the raw XML saved by an earlier successful run; if nothing
                // was saved, the empty default fails the check below.
                if (mUseCache) {
                    resultEssn = new NetReturn();
                    resultEssn.mReturnStr = mPrefs.getString("curatedProductSetList2Notc_essentials", "");
                } else {
                    resultEssn = getHTTPPOSTData(mAddr, request, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT, mUseProtocolCache);
                }
                // A missing or empty response is fatal for the whole load, even when the other
                // list could have been loaded.
                if (resultEssn == null || resultEssn.mReturnStr == null || "".equals(resultEssn.mReturnStr)) {
                    mErrorMessage = getErrorMessage(resultEssn);
                    return false;
                }
                // XML parser
                SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setEntityResolver(EMPTY_ENTITY_RESOLVER);
                AppSAXHandler xmlHandler = new AppSAXHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(new InputSource(new StringReader(resultEssn.mReturnStr)));

                mTempProductSetEssentialsList = xmlHandler.getParsedList();
                // A null list from the parser is an error, but an empty list only sets
                // mWarningMessage and the load goes on, so the page can end up with no essentials.
                if (mTempProductSetEssentialsList == null) {
                    Log.e("[SAW]", "product set list (essentials) is null");
                    resultEssn.mException = new NoDataException("Null for " + AsyncTaskLoadData.WARN_CODE_CURATED_PRODUCTSET_LIST);
                    mErrorMessage = getErrorMessage(resultEssn);
                    return false;
                } else if (mTempProductSetEssentialsList.size() == 0) {
                    Log.e("[SAW]", "product set list (essentials) is empty");
                    resultEssn.mException = new NoDataException(AsyncTaskLoadData.WARN_CODE_CURATED_PRODUCTSET_LIST);
                    mWarningMessage = getErrorMessage(resultEssn);
                }
            }

            // Type 0 runs both this block and the essentials block, and each block does its own
            // request and parse.
            if (widgetType == 0 || widgetType == 2 || widgetType == 3) {
                // Curated Product Set List
                request = openApiHelper.getRequestXMLForCuratedProductSetListGifts();
                if (mUseCache) {
                    resultGifts = new NetReturn();
                    resultGifts.mReturnStr = mPrefs.getString("curatedProductSetList2Notc_gifts", "");
                } else {
                    resultGifts = getHTTPPOSTData(mAddr, request, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT, mUseProtocolCache);
                }
                if (resultGifts == null || resultGifts.mReturnStr == null || "".equals(resultGifts.mReturnStr)) {
                    mErrorMessage = getErrorMessage(resultGifts);
                    return false;
                }
                // XML parser
                SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setEntityResolver(EMPTY_ENTITY_RESOLVER);
                AppSAXHandler xmlHandler = new AppSAXHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(new InputSource(new StringReader(resultGifts.mReturnStr)));

                mTempProductSetGiftsList = xmlHandler.getParsedList();
                // Handled the same way as essentials: null aborts the load, while empty only
                // records a warning.
                if (mTempProductSetGiftsList == null) {
                    Log.e("[SAW]", "product set list (gifts) is null");
                    resultGifts.mException = new NoDataException("Null for " + AsyncTaskLoadData.WARN_CODE_CURATED_PRODUCTSET_LIST);
                    mErrorMessage = getErrorMessage(resultGifts);
                    return false;
                } else if (mTempProductSetGiftsList.size() == 0) {
                    Log.e("[SAW]", "product set list (gifts) is empty");
                    resultGifts.mException = new NoDataException(AsyncTaskLoadData.WARN_CODE_CURATED_PRODUCTSET_LIST);
                    mWarningMessage = getErrorMessage(resultGifts);
                }
            }

            PageVo pageVoNew = new PageVo();
            pageVoNew.setmType(PageVo.APPS_FOR_GALAXY_4X2);
            {
                // cnt keeps counting across both lists; for example, 3 essentials get base indexes
                // 0, 1 and 2, and 2 gifts then get 3 and 4.
                int cnt = 0;
                try {
                    if (widgetType == 0 || widgetType == 1) {
                        for (AppVo appVo : mTempProductSetEssentialsList) {
                            // Only essentials entries are flagged, so gifts entries keep whatever
                            // essentials value the parser gave them.
                            appVo.setEssentials(true);
                            appVo.setBaseIndex(cnt);
                            pageVoNew.addmAppList(appVo);
                            cnt++;
                        }
                    }
                    if (widgetType == 0 || widgetType == 2
                            || widgetType == 3) {
                        for (AppVo appVo : mTempProductSetGiftsList) {
                            appVo.setBaseIndex(cnt);
                            pageVoNew.addmAppList(appVo);
                            cnt++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ArrayList<PageVo> mTempPageVoLst = new ArrayList<PageVo>();
            mTempPageVoLst.add(pageVoNew);

            // The new page is installed before its images are checked; the failure branch below
            // calls restorePageList if the download fails.
            mWidgetData.setPageList(mTempPageVoLst);

            CopyOnWriteArrayList<String> imgUrlList = new CopyOnWriteArrayList<String>();

            for (AppVo vo : pageVoNew.getCurPageCuratedProductSetList()) {
                imgUrlList.add(vo.getProductImgUrl());
            }

            // With _isPerfect set to true, the base class returns false as soon as one image comes
            // back null from the cache, so a single missing image fails the load.
            if (true == downloadImage(mContext, imgUrlList, true)) { // Image
                                                                           // download
                                                                           // failed
                                                                           // then
                                                                           // stop
                                                                           // loading
                                                                           // process.

                if (widgetType == 0 || widgetType == 1) {
                    // resultEssn is non-null here, because for these types the essentials block
                    // either set it or returned earlier.
                    mPrefEditor.putString("curatedProductSetList2Notc_essentials", resultEssn.mReturnStr);
                }
                if (widgetType == 0 || widgetType == 2
                        || widgetType == 3) {
                    mPrefEditor.putString("curatedProductSetList2Notc_gifts", resultGifts.mReturnStr);
                }

                // Both saved responses are committed together, and only after the images
                // succeeded, so the cache path later reads only responses whose images were
                // obtained.
                mPrefEditor.commit();
                return true;

            } else {
                Log.e("[SAW]", "Image download failed!!");
                mWidgetData.restorePageList();
                // For type 0 the error is reported through the essentials result, and the gifts
                // result is not used.
                if (widgetType == 0 || widgetType == 1) {
                    resultEssn.mException = new NoDataException(mContext.getResources().getString(R.string.IDS_SAPPS_BODY_COULD_NOT_OPEN_THIS_CONTENT));
                    mErrorMessage = getErrorMessage(resultEssn);
                } else if (widgetType == 2 || widgetType == 3) {
                    resultGifts.mException = new NoDataException(mContext.getResources().getString(R.string.IDS_SAPPS_BODY_COULD_NOT_OPEN_THIS_CONTENT));
                    mErrorMessage = getErrorMessage(resultGifts);
                }
                return false;
            }

        } catch (Exception e) {
            // Passing null makes getErrorMessage return the generic "unable to complete download"
            // message; this covers parser setup, XML parse and provider failures.
            mErrorMessage = getErrorMessage(null);
            e.printStackTrace();
            return false;
        }
    }
}
