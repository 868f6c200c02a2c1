/*
 * Keeps the state bits and the page list of one home-screen widget, rebuilding pages from XML
 * strings cached in shared preferences. getPageList opens the preferences on first use. When no
 * pages are held and the per-size "loadCacheFirst" flag is set, it calls the reload method chosen
 * by the widget size. Each reload parses its cached strings with SAX handlers, packs the items
 * into one PageVo and hands the list to setPageList, which keeps the previous list as a one-level
 * backup for restorePageList. updateInstalledApp instead drops installed packages from four cached
 * app lists and spreads the rest over three pages.
 */
package com.sec.android.widgetapp.samsungapps.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.BannerVo;
import com.sec.android.widgetapp.samsungapps.vo.LocalAppVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;
import com.sec.android.widgetapp.samsungapps.xml.AppSAXHandler;
import com.sec.android.widgetapp.samsungapps.xml.BannerSAXHandler;
import com.sec.android.widgetapp.samsungapps.xml.LocalAppSAXHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The widget size is set once in the constructor and has no setter, so for the life of the
 * instance it fixes which cache keys, page types and reload method are used.
 */
public class WidgetData {

    private static final String     TAG                       = WidgetData.class.getSimpleName();

    public static final String      WIDGET_SIZE               = "WIDGET_SIZE";

    /**
     * Size codes are not derived from the grid dimensions: 17 and 19 both show as "6x2", and 18
     * has no label of its own. INVALID_WIDGET_SIZE is only the field's initial value, and the
     * constructor always overwrites it.
     */
    public static final int         WIDGET_SIZE_4X1           = 1,
            WIDGET_SIZE_4X2           = 2,
            WIDGET_SIZE_4X4           = 4,
            WIDGET_SIZE_4X6           = 6,
            WIDGET_SIZE_4X3           = 7,
            WIDGET_SIZE_8X3           = 8,
            WIDGET_SIZE_6X3           = 9,
            WIDGET_SIZE_6X2           = 17,
            WIDGET_SIZE_4X1_ZERO      = 18,
            WIDGET_SIZE_6X2_TABA      = 19,
            WIDGET_SIZE_4X3_APPLIST   = 23,
            WIDGET_SIZE_6X3_APPLIST   = 25,
            INVALID_WIDGET_SIZE       = 16;

    /**
     * Each state is a separate bit, so isWidgetState can test it with a mask. setWidgetState
     * stores a state (possibly with flags) as the whole value, while the flag methods change
     * individual bits.
     */
    public static final int         WIDGET_STATE_INIT         = 0x1,
            WIDGET_STATE_INIT_LOADING = 0x2,
            WIDGET_STATE_IDLE         = 0x4,
            WIDGET_STATE_IDLE_LOADING = 0x8,
            WIDGET_STATE_TERM         = 0x10;

    /**
     * Bit 16 sits above all five state bits, so ORing it onto a state leaves isWidgetState results
     * for the states unchanged; for example, IDLE plus this flag is 0x10004.
     */
    public static final int         WIDGET_STATE_FLAG_USECACHE= 0x10000;  //1 shift 16
    
    /**
     * reloadWidgetData8x3 reads its banner XML from this key, whereas the other banner reloads
     * share a single different key.
     */
    public static final String      SHARED_PREFERENCE_KEY_BANNER_LIST_8x3 = "SharedPreferenceKeyFor8x3Widget";

    /**
     * Source of the shared preferences, of the content resolver used by reloadWidgetData4x1forZero
     * and of the package manager used by updateInstalledApp.
     */
    private Context                 mContext;

    /**
     * Opened lazily by getPageList and updateInstalledApp. The reload methods dereference it
     * without a check, so they rely on getPageList having opened it before dispatching to them.
     */
    private SharedPreferences       mPrefs;

    /**
     * Starts as WIDGET_STATE_TERM until a caller sets a state.
     */
    private int                     mWidgetState              = WIDGET_STATE_TERM;
    private int                     mWidgetSize               = INVALID_WIDGET_SIZE;

    /**
     * Public lock object. Within this class only setWidgetState synchronizes on it; the bit-flag
     * methods and the readers touch mWidgetState without holding it.
     */
    public Object                   mStateLock                = new Object();

    public String                   mTempWebLoadingErrorMsg   = "";

    /**
     * Pages currently shown. getPageList returns this very object, and setPageList clears it
     * before swapping in a new list, so a reference a caller still holds can be emptied by a later
     * reload.
     */
    private ArrayList<PageVo>       mPageList                 = new ArrayList<PageVo>();
    /**
     * Shallow copy of the page list as it was before the most recent setPageList call. Only one
     * generation is kept, so two calls in a row lose the older list.
     */
    private ArrayList<PageVo>       mPageListBackup           = new ArrayList<PageVo>();

    /**
     * Changed only through setPageAllAppList; none of the reload methods touch it.
     */
    private ArrayList<PageVo>       mPageAllAppList           = new ArrayList<PageVo>();

    private boolean                 mIsSecondPage             = false;

    /**
     * Stores the context and size only; preferences are opened later, on first use.
     */
    public WidgetData(Context _context, int _widgetSize) {
        mContext = _context;

        mWidgetSize = _widgetSize;
    }

    public boolean isSecondPage() {
        return mIsSecondPage;
    }

    public void setIsSecondPage(boolean _isSecondPage) {
        mIsSecondPage = _isSecondPage;
    }

    public int getWidgetSize() {
        return mWidgetSize;
    }

    /**
     * Maps the size code to a label. Two codes share a label: 17 and 19 both give "6x2". Codes
     * without a case, such as 18 or 16, fall through and leave "invalid".
     */
    public String getWidgetSizeString() {
        String widgetSize = "invalid";
        switch (mWidgetSize) {
        case WidgetData.WIDGET_SIZE_4X1:
            widgetSize = "4x1";
            break;
        case WidgetData.WIDGET_SIZE_4X2:
            widgetSize = "4x2";
            break;
        case WidgetData.WIDGET_SIZE_4X4:
            widgetSize = "4x4";
            break;
        case WidgetData.WIDGET_SIZE_4X6:
            widgetSize = "4x6";
            break;
        case WidgetData.WIDGET_SIZE_4X3:
            widgetSize = "4x3";
            break;
        case WidgetData.WIDGET_SIZE_8X3:
            widgetSize = "8x3";
            break;
        case WidgetData.WIDGET_SIZE_6X3:
            widgetSize = "6x3";
            break;
        case WidgetData.WIDGET_SIZE_6X2:
        case WidgetData.WIDGET_SIZE_6X2_TABA:
            widgetSize = "6x2";
            break;
        case WidgetData.WIDGET_SIZE_4X3_APPLIST:
            widgetSize = "4x3_APP";
            break;
        case WidgetData.WIDGET_SIZE_6X3_APPLIST:
            widgetSize = "6x3_APP";
            break;
        }
        
        return widgetSize;
    }

    /**
     * Checks the bits from INIT to TERM and returns the first one set, so a value with several
     * state bits reports the lowest; 0x5 gives "WIDGET_STATE_INIT". Zero, or a value holding only
     * WIDGET_STATE_FLAG_USECACHE, yields the unsupported message.
     */
    public String getWidgetStateString() {
        if (true == isWidgetState(WIDGET_STATE_INIT)) {
            return "WIDGET_STATE_INIT";
        } else if (true == isWidgetState(WIDGET_STATE_INIT_LOADING)) {
            return "WIDGET_STATE_INIT_LOADING";
        } else if (true == isWidgetState(WIDGET_STATE_IDLE)) {
            return "WIDGET_STATE_IDLE";
        } else if (true == isWidgetState(WIDGET_STATE_IDLE_LOADING)) {
            return "WIDGET_STATE_IDLE_LOADING";
        } else if (true == isWidgetState(WIDGET_STATE_TERM)) {
            return "WIDGET_STATE_TERM";
        } else {
            return "Not supported state!!!";
        }
    }

    public int getWidgetState() {
        return this.mWidgetState;
    }

    /**
     * True when any bit of the mask is set, so a combined mask such as INIT|IDLE matches either
     * state. With state 0x10004, isWidgetState(WIDGET_STATE_IDLE) is true and
     * isWidgetState(WIDGET_STATE_INIT) is false.
     */
    public boolean isWidgetState(int _widgetState) {
        return 0 != (mWidgetState & _widgetState);
    }

    /**
     * Replaces the whole value, so a flag bit such as WIDGET_STATE_FLAG_USECACHE is dropped unless
     * the caller ORs it back in.
     */
    public void setWidgetState(int _widgetState) {
        synchronized (mStateLock) {
            this.mWidgetState = _widgetState;
        }
    }

    /**
     * Sets bits on top of the current state without taking mStateLock.
     */
    public void addWidgetStateFalg(int _addFlag) {
        this.mWidgetState |= _addFlag;
    }

    /**
     * XOR toggles, hence the guard: a single-bit flag that is already clear leaves the state
     * alone. For example, 0x10004 with WIDGET_STATE_FLAG_USECACHE becomes 0x4, and a second call
     * on 0x4 does nothing.
     */
    public void deleteWidgetStateFalg(int _delFlag) {
        if (0 != (mWidgetState & _delFlag)) {
            mWidgetState ^= _delFlag;
        }
    }

    /**
     * Same test as isWidgetState: true when any bit of the argument is set in the state.
     */
    public boolean getWidgetStateUsedFalg(int _addFlag) {
        return (mWidgetState & _addFlag) == 0 ? false : true;
    }

    /**
     * Returns the live list, reloading from the preference cache only when the list is empty and
     * the flag named "loadCacheFirst" plus the size code is true; for size 9 the key is
     * "loadCacheFirst9". Every reload called here installs a list holding one page, even when
     * parsing fails and the page has no items. Later calls therefore find the list non-empty and
     * do not reload.
     */
    public ArrayList<PageVo> getPageList() {
        
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
        }

        if (mPageList.isEmpty() && mPrefs.getBoolean("loadCacheFirst"+mWidgetSize, false)) {
            switch (mWidgetSize) {
            case WIDGET_SIZE_4X1:
            case WIDGET_SIZE_4X2:
                reloadWidgetData4x2();
                break;
            case WIDGET_SIZE_4X3:
                reloadWidgetData4x3();
                break;
            case WIDGET_SIZE_8X3:
                reloadWidgetData8x3();
                break;
            case WIDGET_SIZE_6X3:
            case WIDGET_SIZE_6X2:
                reloadWidgetData6x3();
                break;
            case WIDGET_SIZE_4X1_ZERO:
            case WIDGET_SIZE_6X2_TABA:
                reloadWidgetData4x1forZero();
                break;
            case WIDGET_SIZE_4X3_APPLIST:
            	reloadWidgetData4x3AppList();
            	break;
            case WIDGET_SIZE_6X3_APPLIST:
            	reloadWidgetData6x3AppList();
            	break;
            // Sizes without their own case, such as 4X4, 4X6 and INVALID_WIDGET_SIZE, take the 6x3
            // banner path.
            default:
                reloadWidgetData6x3();
                break;
            }
        }
        return mPageList;
    }
    
    public ArrayList<PageVo> getPageAllAppList() {
        return mPageAllAppList;
    }

    /**
     * Builds a single APPS_FOR_GALAXY_4X1 page from the shared banner cache. A parse failure is
     * swallowed and leaves the banner list null. The loop below then throws, the second catch logs
     * it, and an empty page still replaces the current list.
     */
    @SuppressWarnings("unused")
    private void reloadWidgetData4x1() {
        Log.d(TAG, "getPageList() reload 4x1");

        ArrayList<BannerVo> mTempBannerList = null;
        try {
            // get banner xml cache if exist.
            String bannerXmlCache = mPrefs.getString("curatedWidgetBannerList2Notc", "");

            // parsing xml from cached xml string.
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(bannerXmlCache)));
            mTempBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {

        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.APPS_FOR_GALAXY_4X1);

        try {
            for (BannerVo bannerVo : mTempBannerList) {
                pageVo1.addmBannerList(bannerVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }

    /**
     * Same banner cache and flow as the 4x1 loader, but the page is typed APPS_FOR_GALAXY_4X2.
     * 6X3, 6X2 and every size without its own case end up here.
     */
    private void reloadWidgetData6x3() {
        Log.d(TAG, "getPageList() reload 6x3");
        
        ArrayList<BannerVo> mTempBannerList = null;
        try {
            // get banner xml cache if exist.
            String bannerXmlCache = mPrefs.getString("curatedWidgetBannerList2Notc", "");

            // parsing xml from cached xml string.
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(bannerXmlCache)));
            mTempBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {

        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.APPS_FOR_GALAXY_4X2);

        try {
            for (BannerVo bannerVo : mTempBannerList) {
                pageVo1.addmBannerList(bannerVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }

    /**
     * Shared by 4X1 and 4X2. The result matches reloadWidgetData6x3, the same page type built from
     * the same cache; this version also logs parse errors.
     */
    private void reloadWidgetData4x2() {
        Log.i("[SAW]", "reloadWidgetData4x2");
        
        ArrayList<BannerVo> mTempBannerList = null;
        try {
            // get banner xml cache if exist.
            String bannerXmlCache = mPrefs.getString("curatedWidgetBannerList2Notc", "");

            // parsing xml from cached xml string.
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(bannerXmlCache)));
            mTempBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {
            Log.e("[SAW]", "Exception occurred : " + e.getMessage());
            e.printStackTrace();
        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.APPS_FOR_GALAXY_4X2);

        try {
            for (BannerVo bannerVo : mTempBannerList) {
                pageVo1.addmBannerList(bannerVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }
    
    /**
     * Builds one app page for the 4X1_ZERO and 6X2_TABA sizes from two product-set caches, asking
     * a content provider which of them to include. Type 0 takes both, 1 only essentials, and 2 or
     * 3 only gifts. Any other value takes neither, giving an empty page.
     */
    private void reloadWidgetData4x1forZero() {
        Log.i("[SAW]", "reloadWidgetData4x1forZero");

        ArrayList<AppVo> mTempProductSetEssentialsList = null;
        ArrayList<AppVo> mTempProductSetGiftsList = null;
        
        // Below code is for TabA widget.
        int widgetType = 0;
        // If the provider call throws, or returns a null bundle so that getInt throws, the catches
        // leave widgetType at 0 and both lists are loaded; a bundle without TYPE also reads as 0.
        try {
            Uri contentUri = Uri.parse("content://com.sec.android.widgetapp.samsungapps");
            Bundle resultBundle = mContext.getContentResolver().call(contentUri, "getWidgetType", null, null);
            
            Log.d(TAG, "widget type : " + resultBundle.getInt("TYPE"));
            widgetType = resultBundle.getInt("TYPE");
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "IllegalArgumentException occurred during call to ConfigDataProvider. Widget type is default.");
        } catch (Exception e) {
            Log.e("[SAW]", "Exception occurred : " + e.getMessage());
            e.printStackTrace();
        }

        // Each cache is parsed only when the type will use it, matching the conditions in the
        // page-building loops below.
        if (widgetType == 0 || widgetType == 1) {
            try {
                String productSetEssentialsXmlCache = mPrefs.getString("curatedProductSetList2Notc_essentials", "");
                SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
                XMLReader xr = sp.getXMLReader();
                AppSAXHandler xmlHandler = new AppSAXHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(new InputSource(new StringReader(productSetEssentialsXmlCache)));
                mTempProductSetEssentialsList = xmlHandler.getParsedList();
            } catch (Exception e) {
                Log.e("[SAW]", "Exception occurred : " + e.getMessage());
                e.printStackTrace();
            }
        }

        if (widgetType == 0 || widgetType == 2 || widgetType == 3) {
            try {
                String productSetGiftsXmlCache = mPrefs.getString("curatedProductSetList2Notc_gifts", "");
                SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
                XMLReader xr = sp.getXMLReader();
                AppSAXHandler xmlHandler = new AppSAXHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(new InputSource(new StringReader(productSetGiftsXmlCache)));
                mTempProductSetGiftsList = xmlHandler.getParsedList();
            } catch (Exception e) {
                Log.e("[SAW]", "Exception occurred : " + e.getMessage());
                e.printStackTrace();
            }
        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.APPS_FOR_GALAXY_4X2);

        // cnt gives every app a running index across both lists: with 2 essentials and 3 gifts,
        // the essentials get base indices 0 and 1 and the gifts get 2, 3 and 4.
        int cnt = 0;
        // Both loops share one try, so a null essentials list from a failed parse throws before
        // the gifts loop runs, and the page holds no apps even if the gifts parsed.
        try {
            // Below code is for TabA widget.
            if (widgetType == 0 || widgetType == 1) {
                for (AppVo appVo : mTempProductSetEssentialsList) {
                    appVo.setEssentials(true);
                    appVo.setBaseIndex(cnt);
                    pageVo1.addmAppList(appVo);
                    cnt++;
                }
            }

            // Below code is for TabA widget.
            if (widgetType == 0 || widgetType == 2 || widgetType == 3) {
                for (AppVo appVo : mTempProductSetGiftsList) {
                    appVo.setBaseIndex(cnt);
                    pageVo1.addmAppList(appVo);
                    cnt++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }

    /**
     * Builds one BANNER_STYLE_WIDGET_4X3 page from the shared banner cache; as in the other banner
     * loaders, a failed parse leaves the page empty.
     */
    private void reloadWidgetData4x3() {
        Log.d(TAG, "getPageList() reload 4x3");
        
        ArrayList<BannerVo> mTempBannerList = null;
        try {
            // get banner xml cache if exist.
            String bannerXmlCache = mPrefs.getString("curatedWidgetBannerList2Notc", "");

            // parsing xml from cached xml string.
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(bannerXmlCache)));
            mTempBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.BANNER_STYLE_WIDGET_4X3);

        try {
            for (BannerVo bannerVo : mTempBannerList) {
                pageVo1.addmBannerList(bannerVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }

    /**
     * Builds one BANNER_STYLE_WIDGET_8X3 page, reading banners from its own preference key rather
     * than from the shared banner cache.
     */
    private void reloadWidgetData8x3() {
        Log.d(TAG, "getPageList() reload 8x3");
        
        ArrayList<BannerVo> mTempBannerList = null;
        try {
            // get banner xml cache if exist.
            String bannerXmlCache = mPrefs.getString(SHARED_PREFERENCE_KEY_BANNER_LIST_8x3, "");

            // parsing xml from cached xml string.
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(bannerXmlCache)));
            mTempBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.BANNER_STYLE_WIDGET_8X3);

        try {
            for (BannerVo bannerVo : mTempBannerList) {
                pageVo1.addmBannerList(bannerVo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }
    
    /**
     * Builds one LOCAL_CONTENTS_6X3 page from four caches: local featured apps, local banners and
     * two content-category product lists. Each parse has its own try, so one bad cache only
     * empties its own section.
     */
    private void reloadWidgetData6x3AppList() {
        Log.d(TAG, "getPageList() reload 6x3");


        ArrayList<LocalAppVo> mTempLocalAppList = null;
        ArrayList<BannerVo> mTempLocalBannerList = null;
        ArrayList<AppVo> mTempContentGiftAppList = null;
        ArrayList<AppVo> mTempAppsForProfessionalsList = null;

        try {
            String localAppXmlCache = mPrefs.getString("localFeaturedProductList2Notc", "");
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            LocalAppSAXHandler xmlHandler = new LocalAppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(localAppXmlCache)));
            mTempLocalAppList = xmlHandler.getParsedList();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        try {
            String localBannerXmlCache = mPrefs.getString("localBannerList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(localBannerXmlCache)));
            mTempLocalBannerList = xmlHandler.getParsedList();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        try {
            String contentGiftsAppXmlCache = mPrefs.getString("contentCategoryProductList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(contentGiftsAppXmlCache)));
            mTempContentGiftAppList = xmlHandler.getParsedList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The key without the 2Notc suffix feeds the professionals section.
            String appsForProfessionalsXmlCache = mPrefs.getString("contentCategoryProductList", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(appsForProfessionalsXmlCache)));
            mTempAppsForProfessionalsList = xmlHandler.getParsedList();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        PageVo pageVo1 = new PageVo();

        pageVo1.setmType(PageVo.LOCAL_CONTENTS_6X3);

        // Slot 2 of these counts caps the local apps and slot 3 caps the local banners; the two
        // content lists below are added without a cap.
        int[] mItemCounts = pageVo1.getItemCounts();

        // A failed parse leaves null; substituting an empty list makes the loop below run zero
        // times.
        if (mTempLocalAppList == null) {
            mTempLocalAppList = new ArrayList<LocalAppVo>();
            mTempLocalAppList.clear();
        }

        // The loop visits every item but adds only those whose index is below the cap: with a cap
        // of 4 and 6 parsed apps, items 0 to 3 are added.
        for (int i = 0; i < mTempLocalAppList.size(); i++) {

            if (i < mItemCounts[2]) // limited by the local app item count
            {
                pageVo1.addmLocalAppList(mTempLocalAppList.get(i));
            }
        }

        if (mTempLocalBannerList == null) {
            mTempLocalBannerList = new ArrayList<BannerVo>();
            mTempLocalBannerList.clear();
        }

        // Same cap pattern for the local banners, using slot 3.
        for (int i = 0; i < mTempLocalBannerList.size(); i++) {

            if (i < mItemCounts[3]) // limited by the local banner item count
            {
                pageVo1.addmLocalBannerList(mTempLocalBannerList.get(i));
            }
        }

        if (mTempContentGiftAppList == null) {
            mTempContentGiftAppList = new ArrayList<AppVo>();
            mTempContentGiftAppList.clear();
        }

        for (int i = 0; i < mTempContentGiftAppList.size(); i++) {
            pageVo1.addmContentGiftsAppList(mTempContentGiftAppList.get(i));
        }

        if (mTempAppsForProfessionalsList == null) {
            mTempAppsForProfessionalsList = new ArrayList<AppVo>();
            mTempAppsForProfessionalsList.clear();
        }

        for (int i = 0; i < mTempAppsForProfessionalsList.size(); i++) {
            pageVo1.addmAppsForProfessionalsList(mTempAppsForProfessionalsList.get(i));
        }

        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);

        setPageList(pageList);
    }    
    
    
    /**
     * Builds one LOCAL_CONTENTS_4X3 page from the same four caches and with the same caps as the
     * 6x3 variant. Errors in the first two parses are dropped without logging.
     */
    private void reloadWidgetData4x3AppList() {
        Log.d(TAG, "getPageList() reload 4x3");
        
        

        ArrayList<LocalAppVo> mTempLocalAppList = null;
        ArrayList<BannerVo> mTempLocalBannerList = null;
        ArrayList<AppVo> mTempContentGiftAppList = null;
        ArrayList<AppVo> mTempAppsForProfessionalsList = null;
        
        try {
            String localAppXmlCache =  mPrefs.getString("localFeaturedProductList2Notc", "");
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            LocalAppSAXHandler xmlHandler = new LocalAppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(localAppXmlCache)));
            mTempLocalAppList = xmlHandler.getParsedList();
        }catch (Exception e) {
        }
        

        try {
            String localBannerXmlCache =  mPrefs.getString("localBannerList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            BannerSAXHandler xmlHandler = new BannerSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(localBannerXmlCache)));
            mTempLocalBannerList = xmlHandler.getParsedList();
        }catch (Exception e) {
        }
        
        try {
            String contentGiftsAppXmlCache =  mPrefs.getString("contentCategoryProductList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(contentGiftsAppXmlCache)));
            mTempContentGiftAppList = xmlHandler.getParsedList();
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            String appsForProfessionalsXmlCache =  mPrefs.getString("contentCategoryProductList", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(appsForProfessionalsXmlCache)));
            mTempAppsForProfessionalsList = xmlHandler.getParsedList();
        }catch (Exception e) {
            e.printStackTrace();
        }
        
        PageVo pageVo1 = new PageVo();
        
        pageVo1.setmType(PageVo.LOCAL_CONTENTS_4X3);
        
        
        
        int[] mItemCounts = pageVo1.getItemCounts();


        // Null lists from failed parses are skipped rather than replaced with empty ones.
        if (mTempLocalAppList != null) {
            for(int i=0;i<mTempLocalAppList.size();i++)
            {
                
                if(i<mItemCounts[2])    // limited by the local app item count
                    pageVo1.addmLocalAppList(mTempLocalAppList.get(i));
            }
        }


        if (mTempLocalBannerList != null) {
            for(int i=0;i<mTempLocalBannerList.size();i++)
            {
                
                if(i<mItemCounts[3])    // limited by the local banner item count
                    pageVo1.addmLocalBannerList(mTempLocalBannerList.get(i));
            }
        }
    
    
        if (mTempContentGiftAppList != null) {
            for(int i=0;i<mTempContentGiftAppList.size();i++)
            {
                pageVo1.addmContentGiftsAppList(mTempContentGiftAppList.get(i));
            }
        }
    
        // This list gets no null check. A failed parse makes size() throw, the catch logs it, and
        // the page keeps what the earlier sections added.
        try{


            for(int i=0;i<mTempAppsForProfessionalsList.size();i++)
            {
            	pageVo1.addmAppsForProfessionalsList(mTempAppsForProfessionalsList.get(i));
            }

        	
        }catch(Exception e) {
        	e.printStackTrace();
		}finally {
			if(mTempAppsForProfessionalsList == null) {
				ArrayList<BannerVo> mTempBannerList = new ArrayList<BannerVo>();
				mTempBannerList.clear();
			}
		}
        
        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);
        
        setPageList(pageList);  
    }
    

    /**
     * Synchronized on this object, not on mStateLock. The current list is copied to the backup
     * first, then cleared and replaced. The copy is shallow, so the backup and the new list can
     * share PageVo objects. Passing in the same object that getPageList returned would clear it
     * before it is stored, leaving an empty list.
     */
    public synchronized void setPageList(ArrayList<PageVo> _pageList) {

        try {
            mPageListBackup = new ArrayList<PageVo>(mPageList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPageList.clear();
        mPageList = null;
        mPageList = _pageList;
    }

    /**
     * Clears the current list object and installs a fresh copy of the backup. The backup itself is
     * unchanged, so repeated calls restore the same pages.
     */
    public synchronized void restorePageList() {
        mPageList.clear();
        mPageList = null;
        try {
            mPageList = new ArrayList<PageVo>(mPageListBackup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the old list object before swapping, so callers still holding the list from
     * getPageAllAppList see it emptied; the new list is stored by reference.
     */
    public synchronized void setPageAllAppList(ArrayList<PageVo> _pageList) {
        mPageAllAppList.clear();
        mPageAllAppList = null;
        mPageAllAppList = _pageList;
    }


    /**
     * Rebuilds three APPS_FOR_GALAXY_4X2 pages, page n taking item n from each of four cached app
     * lists, after removing apps whose GUID matches an installed package name. The local list is
     * parsed here with AppSAXHandler rather than LocalAppSAXHandler. Unlike getPageList, this
     * ignores the loadCacheFirst flag and always replaces the page list.
     */
    public void updateInstalledApp() {
        Log.d(TAG, "removeInstalledApp 4x2");

        // Each list needs at least 3 apps to fill the 3 pages.
         
        if (mPrefs == null) {
            mPrefs = mContext.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
        }

        // Each list has a twin ending in 2, a shallow copy taken right after parsing and before
        // any removal; the twin supplies the items used to top a short list back up to 3. Both are
        // set in the same try, so the twin is non-null whenever its list is.
        ArrayList<AppVo> mTempLocalAppList = null;
        ArrayList<AppVo> mTempContentGiftsAppList = null;
        ArrayList<AppVo> mTempLifestyleAppList = null;
        ArrayList<AppVo> mTempFeaturedAppList = null;
        ArrayList<AppVo> mTempLocalAppList2 = null;
        ArrayList<AppVo> mTempContentGiftsAppList2 = null;
        ArrayList<AppVo> mTempLifestyleAppList2 = null;
        ArrayList<AppVo> mTempFeaturedAppList2 = null;

        // Errors in these four parses are dropped silently, leaving the list and its twin null.
        try {
            String localAppXmlCache = mPrefs.getString("localFeaturedProductList2Notc", "");
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(localAppXmlCache)));
            mTempLocalAppList = xmlHandler.getParsedList();
            mTempLocalAppList2 = new ArrayList<AppVo>(mTempLocalAppList);
        } catch (Exception e) {
        }

        try {
            String contentGiftsAppXmlCache = mPrefs.getString("contentCategoryProductList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(contentGiftsAppXmlCache)));
            mTempContentGiftsAppList = xmlHandler.getParsedList();
            mTempContentGiftsAppList2 = new ArrayList<AppVo>(mTempContentGiftsAppList);
        } catch (Exception e) {
        }

        try {
            String lifestyleAppXmlCache = mPrefs.getString("contentCategoryProductList", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(lifestyleAppXmlCache)));
            mTempLifestyleAppList = xmlHandler.getParsedList();
            mTempLifestyleAppList2 = new ArrayList<AppVo>(mTempLifestyleAppList);
        } catch (Exception e) {
        }

        try {
            String featuredAppXmlCache = mPrefs.getString("featuredProductList2Notc", "");
            XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            AppSAXHandler xmlHandler = new AppSAXHandler();
            xr.setContentHandler(xmlHandler);
            xr.parse(new InputSource(new StringReader(featuredAppXmlCache)));
            mTempFeaturedAppList = xmlHandler.getParsedList();
            mTempFeaturedAppList2 = new ArrayList<AppVo>(mTempFeaturedAppList);
        } catch (Exception e) {
        }

        // delete installed app
        try {
            final PackageManager pm = mContext.getPackageManager();
            // For each installed package, the first entry in each list whose GUID equals the
            // package name is removed. A GUID repeated within one list therefore loses only one
            // copy per matching package.
            List<PackageInfo> pkgAppsList = pm.getInstalledPackages(0);

            for (PackageInfo packageInfo : pkgAppsList) {

                int index = -1;

                // local
                for (int i = 0; mTempLocalAppList != null && i < mTempLocalAppList.size(); i++) {
                    if (mTempLocalAppList.get(i).getGUID().equals(packageInfo.packageName)) {
                        index = i;
                        break;
                    }
                }
                // Removal happens after the search loop has exited, so the list is not modified
                // while it is being indexed.
                if (index >= 0) {
                    mTempLocalAppList.remove(index);
                }

                index = -1;

                // contentGiftsApp
                for (int i = 0; mTempContentGiftsAppList != null && i < mTempContentGiftsAppList.size(); i++) {
                    if (mTempContentGiftsAppList.get(i).getGUID().equals(packageInfo.packageName)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    mTempContentGiftsAppList.remove(index);
                }

                index = -1;

                // lifestyle
                for (int i = 0; mTempLifestyleAppList != null && i < mTempLifestyleAppList.size(); i++) {
                    if (mTempLifestyleAppList.get(i).getGUID().equals(packageInfo.packageName)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    mTempLifestyleAppList.remove(index);
                }

                index = -1;

                // featured
                for (int i = 0; mTempFeaturedAppList != null && i < mTempFeaturedAppList.size(); i++) {
                    if (mTempFeaturedAppList.get(i).getGUID().equals(packageInfo.packageName)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    mTempFeaturedAppList.remove(index);
                }
            }
        } catch (Exception e) {
            // A failure while filtering ends the loop for every list at that point. Removals
            // already done are kept, and the method goes on to the top-up.
            Log.e(TAG, e.toString());
        }

        // filled empty slot
        if (null == mTempLocalAppList) {
            ;
        } else if (mTempLocalAppList.size() < 3 && mTempLocalAppList2.size() >= 3) {
            Log.d(TAG, "mTempLocalAppList.size() : " + mTempLocalAppList.size() + ", mTempLocalAppList2.size() : "
                    + mTempLocalAppList2.size());
            boolean isDuplicated;
            // cnt counts the slots still missing out of 3; the loop stops as soon as it reaches 0
            // or the copy runs out.
            int cnt = 3 - mTempLocalAppList.size();
            for (AppVo appVo : mTempLocalAppList2) {
                isDuplicated = false;
                for (int i = 0; i < mTempLocalAppList.size(); i++) {
                    if (appVo.getGUID() == mTempLocalAppList.get(i).getGUID()) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (isDuplicated == false) {
                    mTempLocalAppList.add(appVo);
                    cnt--;
                }
                if (cnt <= 0)
                    break;
            }
        }

        // The three blocks from here apply the same top-up rule to the content gifts, lifestyle
        // and featured lists in turn.
        if (null == mTempContentGiftsAppList) {
            ;
        } else if (mTempContentGiftsAppList.size() < 3 && mTempContentGiftsAppList2.size() >= 3) {
            boolean isDuplicated;
            int cnt = 3 - mTempContentGiftsAppList.size();
            for (AppVo appVo : mTempContentGiftsAppList2) {
                isDuplicated = false;
                for (int i = 0; i < mTempContentGiftsAppList.size(); i++) {
                    if (appVo.getGUID() == mTempContentGiftsAppList.get(i).getGUID()) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (isDuplicated == false) {
                    mTempContentGiftsAppList.add(appVo);
                    cnt--;
                }
                if (cnt <= 0)
                    break;
            }
        }

        if (null == mTempLifestyleAppList) {
            ;
        } else if (mTempLifestyleAppList.size() < 3 && mTempLifestyleAppList2.size() >= 3) {
            boolean isDuplicated;
            int cnt = 3 - mTempLifestyleAppList.size();
            for (AppVo appVo : mTempLifestyleAppList2) {
                isDuplicated = false;
                for (int i = 0; i < mTempLifestyleAppList.size(); i++) {
                    if (appVo.getGUID() == mTempLifestyleAppList.get(i).getGUID()) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (isDuplicated == false) {
                    mTempLifestyleAppList.add(appVo);
                    cnt--;
                }
                if (cnt <= 0)
                    break;
            }
        }

        if (null == mTempFeaturedAppList) {
            ;
        } else if (mTempFeaturedAppList.size() < 3 && mTempFeaturedAppList2.size() >= 3) {
            boolean isDuplicated;
            int cnt = 3 - mTempFeaturedAppList.size();
            for (AppVo appVo : mTempFeaturedAppList2) {
                isDuplicated = false;
                for (int i = 0; i < mTempFeaturedAppList.size(); i++) {
                    if (appVo.getGUID() == mTempFeaturedAppList.get(i).getGUID()) {
                        isDuplicated = true;
                        break;
                    }
                }
                if (isDuplicated == false) {
                    mTempFeaturedAppList.add(appVo);
                    cnt--;
                }
                if (cnt <= 0)
                    break;
            }
        }

        // All three pages are created before any filling, so they exist even if filling stops
        // early.
        PageVo pageVo1 = new PageVo();
        pageVo1.setmType(PageVo.APPS_FOR_GALAXY_4X2);

        PageVo pageVo2 = new PageVo();
        pageVo2.setmType(PageVo.APPS_FOR_GALAXY_4X2);

        PageVo pageVo3 = new PageVo();
        pageVo3.setmType(PageVo.APPS_FOR_GALAXY_4X2);
        // Filling goes page by page inside one try, so the first missing list or item throws and
        // stops all later adds. If the lifestyle list holds only 2 items, pages 1 and 2 get four
        // apps each, and page 3 gets only its local and content gifts items; a null list stops
        // filling at its first access.
        try {
            // add to page
            pageVo1.addmAppList(mTempLocalAppList.get(0));
            pageVo1.addmAppList(mTempContentGiftsAppList.get(0));
            pageVo1.addmAppList(mTempLifestyleAppList.get(0));
            pageVo1.addmAppList(mTempFeaturedAppList.get(0));

            pageVo2.addmAppList(mTempLocalAppList.get(1));
            pageVo2.addmAppList(mTempContentGiftsAppList.get(1));
            pageVo2.addmAppList(mTempLifestyleAppList.get(1));
            pageVo2.addmAppList(mTempFeaturedAppList.get(1));

            pageVo3.addmAppList(mTempLocalAppList.get(2));
            pageVo3.addmAppList(mTempContentGiftsAppList.get(2));
            pageVo3.addmAppList(mTempLifestyleAppList.get(2));
            pageVo3.addmAppList(mTempFeaturedAppList.get(2));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // All three pages are installed even when some are empty, so after this call the page list
        // holds three pages.
        ArrayList<PageVo> pageList = new ArrayList<PageVo>();
        pageList.add(pageVo1);
        pageList.add(pageVo2);
        pageList.add(pageVo3);

        setPageList(pageList);
    }
}
