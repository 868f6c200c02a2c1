/*
 * Builds the XML request bodies for the store's open API and runs a country lookup that caches its
 * reply. Each getRequestXMLFor method joins a fixed protocol header with a single request element
 * and returns the string for a caller to post. The header's device fields are read from the static
 * DeviceInfo values at call time, so they reflect whatever was loaded before the call.
 * doCountrySearchEx first refreshes the MCC/MNC. It then either posts a countrySearchEx request
 * and stores the reply in shared preferences, or replays the stored reply, and in both cases hands
 * it to DeviceInfo.saveCountrySearchEx.
 */
package com.sec.android.widgetapp.samsungapps.netbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.settings.SettingPreferenceManager;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

/**
 * Builds the OpenApi request XML messages and resolves the country information.
 */
public class OpenApiHelper
{
    /**
     * Shared instance, created by getInstance on its first call. The implicit constructor is
     * public, so main and other callers can still make their own instances.
     */
    static OpenApiHelper mOpenApiHelper = null;
    
    public static String OPEN_API_URL = "";
    
    /**
     * Endpoint that doCountrySearchEx posts its lookup to. The other builders only return XML and
     * leave the choice of endpoint to their callers.
     */
    public static final String OPEN_API_BASE_URL = "https://hub-odc.samsungapps.com/ods.as";

    /**
     * Log tag, equal to the simple class name.
     */
    static final String TAG = OpenApiHelper.class.getSimpleName();
    
    /**
     * Passed as both timeout arguments of the country lookup POST.
     */
    private static final int DEFAULT_TIME_OUT = 15000;
    
    /**
     * Request name strings. The builders below write their names as literals in the XML, so
     * changing a value here does not change what is sent.
     */
    public static final String OPEN_API_CATEGORY_NAMES = "getCategoryName";
    /**
     * CATEGORY_TOP_LIST, LIFESTYLE_APP_LIST and APPS_FOR_PROFESSIONALS all hold the same string,
     * so a comparison against one of them also matches the other two.
     */
    public static final String OPEN_API_CATEGORY_TOP_LIST = "contentCategoryProductList";
    public static final String OPEN_API_FEATURED_APP_LIST = "featuredProductList2Notc";
    public static final String OPEN_API_LOCAL_APP_LIST = "localFeaturedProductList2Notc";
    public static final String OPEN_API_WIDGET_CLICK_LOG = "widgetClickLog";
    public static final String OPEN_API_TOP_ALL_LIST = "allProductList2Notc"; 
    public static final String OPEN_API_LIFESTYLE_APP_LIST = "contentCategoryProductList";
    public static final String OPEN_API_FEATURED_BANNER_LIST = "promotionBannerListEx2Notc";
    public static final String OPEN_API_LOCAL_BANNER_LIST = "localBannerList2Notc";
    public static final String OPEN_API_COUNTRY_SEARCH_EX = "countrySearchEx";
    public static final String OPEN_API_APPS_FOR_PROFESSIONALS = "contentCategoryProductList";
    /**
     * This value carries a suffix that is never sent: the essentials request XML uses the name
     * held by OPEN_API_CURATED_PRODUCTSET_LIST_PROTOCOL_NAME.
     */
    public static final String OPEN_API_CURATED_PRODUCTSET_LIST_ESSENTIALS = "curatedProductSetList2Notc_essentials";
    
    /**
     * Matches the name sent by the content-gifts and apps-for-galaxy builders, while the
     * professionals and lifestyle builders send the name without the 2Notc suffix.
     */
    public static final String OPEN_API_CONTENT_GIFTS_APP_LIST = "contentCategoryProductList2Notc";
    /**
     * Like the essentials constant, its suffix is not part of the name the gifts request sends.
     */
    public static final String OPEN_API_CURATED_PRODUCTSET_LIST_GIFTS = "curatedProductSetList2Notc_gifts";

    /**
     * Category ids. The app-list builders write the same digits as literals, so changing a value
     * here leaves the requests unchanged.
     */
    public static final String GLOBAL_UNIQUE_CATEGORY_ID_APPS_FOR_GALAXY = "0000002474";
    public static final String GLOBAL_UNIQUE_CATEGORY_ID_APPS_FOR_PROFESSIONALS = "0000004050";
    public static final String GLOBAL_UNIQUE_CATEGORY_ID_LIFESTYLE = "0000002114";
    public static final String GLOBAL_UNIQUE_CATEGORY_ID_CONTENT_GIFTS = "0000003953";

    // curated
    public static final String OPEN_API_CURATED_PRODUCTSET_LIST_PROTOCOL_NAME = "curatedProductSetList2Notc";
    /**
     * Names sent by the curated widget banner and interim builders, which hard-code the same
     * strings in their request tags.
     */
    public static final String OPEN_API_CURATED_WIDGET_BANNER_LIST = "curatedWidgetBannerList2Notc";
    public static final String OPEN_API_CURATED_WIDGET_INTERIM_LIST = "curatedWidgetInterimList2Notc";

    
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OpenApiHelper getInstance()
    {
        if (mOpenApiHelper == null)
        {
            mOpenApiHelper = new OpenApiHelper();
        }
        return mOpenApiHelper;
    }

    /**
     * Prints the category-list XML built from the current DeviceInfo values. No Context is needed,
     * since that builder reads only static fields.
     */
    public static void main(String[] args)
    {
        System.out.println(new OpenApiHelper().getRequestXMLForCategoryList());
    }

    /**
     * Makes sure DeviceInfo holds a countrySearchEx reply for the current MCC. It fetches one over
     * the network when the MCC changed since the last good reply, otherwise it reuses the cached
     * one.
     */
    public void doCountrySearchEx(Context _context)
    {
        // Refreshes DeviceInfo.gMcc and gMnc first, because every decision below compares or sends
        // those values.
        DeviceInfo.reloadMccMnc(_context);
        String savedMcc = null;
        try
        {
            // The preference file name and the countryCode key must match the ones written below.
            // savedMcc stays null if the key was never written or the read throws, and the failure
            // is only logged.
            SharedPreferences preferences =  _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
            savedMcc = preferences.getString("countryCode", null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "failed to load the country code information from the preference" + e.getMessage());
        }

        // Fetches only when the current MCC differs from the one stored with the last good reply.
        // A null savedMcc never equals a String, so a first run fetches. Example: saved 450 and
        // current 450 takes the cached branch, while current 310 fetches again.
        if (true != DeviceInfo.gMcc.equals(savedMcc))
        {
            String query;
            Boolean withoutMcc = false;
            // Only when both MCC and MNC are empty is the geo IP request used. If just one is
            // empty, the country URL request goes out, with latestCountryCode set to gMcc even if
            // that is empty.
            if ( (true == "".equals(DeviceInfo.gMcc)) && (true == "".equals(DeviceInfo.gMnc)) )
            {
                withoutMcc = true;
            }
            
            if (withoutMcc)
            {
                // use geo ip to find a country code if mcc and mnc are both empty.
                query = getRequestXMLForGeoIP();
            }
            else
            {
                query = getRequestXMLForCountryUrl();
            }
            // Posts to the fixed base endpoint with the same limit for both timeouts, and the
            // result is read right after the call. A null result skips the whole update, leaving
            // countryCode unchanged so the next call fetches again.
            NetBaseAsyncTask.NetReturn countrySearchEx = (new NetBaseAsyncTask())
                    .getHTTPPOSTData(OPEN_API_BASE_URL, query, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT, false);
            if (null != countrySearchEx)
            {
                // saveCountrySearchEx runs before the preferences are written. If it throws,
                // nothing is cached and the next call fetches again.
                try
                {
                    // A missing or empty reply string is ignored, so neither the cache nor
                    // countryCode is updated.
                    if (null != countrySearchEx.mReturnStr && !"".equals(countrySearchEx.mReturnStr))
                    {
                        // Extract country url xml from 'countrySearchEx'
                        DeviceInfo.saveCountrySearchEx(countrySearchEx.mReturnStr);
                        SharedPreferences mPrefs =  _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mPrefEditor = mPrefs.edit();
                        // The reply and the MCC it was fetched for are written together, so they
                        // stay paired. When gMcc was empty, the empty string is stored, so a later
                        // call with MCC and MNC still empty reuses this cache instead of repeating
                        // the geo IP lookup.
                        mPrefEditor.putString("countrySearchEx", countrySearchEx.mReturnStr);
                        mPrefEditor.putString("countryCode", DeviceInfo.gMcc);
                        // commit writes synchronously and returns whether it succeeded, which is
                        // not checked here.
                        mPrefEditor.commit();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Log.e(TAG, "failed to fetch country url from server"+e.getMessage());
                }
            }
        }
        else
        {
            try
            {
                SharedPreferences preferences =  _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE);
                // Replays the reply cached for this MCC. If the key is missing, the empty default
                // is passed to saveCountrySearchEx as is. A read failure is only logged, and
                // saveCountrySearchEx is then not called.
                String countrySearchExReturnStr = preferences.getString("countrySearchEx", "");
                // Extract country url xml from 'countrySearchEx'
                DeviceInfo.saveCountrySearchEx(countrySearchExReturnStr);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e(TAG, "failed to load the country search information from the preference" + e.getMessage());
            }
        }
    }
    
    /*
     * categories list xml message
     */
    public String getRequestXMLForCategoryList()
    {
        // Unlike most builders, version is fixed at 1.0, openApiVersion carries
        // gOdcOpenApiVersion, and no csc is sent. The single categoryIds param joins seven ids
        // with @, matching numParam 1.
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage + "\" version=\""
                + "1.0" + "\" odcVersion=\""
                + DeviceInfo.gSamsungAppsVersionName + "\" openApiVersion=\""
                + DeviceInfo.gOdcOpenApiVersion + "\">\n"
                + "<request id=\"2049\" transactionId=\"69\" numParam=\"1\" name=\"getCategoryName\">\n"
                + "<param name=\"categoryIds\">0000000331@0000000328@0000000332@0000003640@0000003523@0000001458@0000001456"
                + "</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        
        return strQuery;
    }
    
    /**
     * Needs a Context only to read the widget category from SettingPreferenceManager, which
     * becomes contentCategoryID. numParam 8 matches the eight params, and the range runs from
     * startNum 1 to endNum 4, ordered by recent.
     */
    public String getRequestXMLForCategoryTopList(Context _context)
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion
                + "\">\n"
                + "<request transactionId=\"88\" numParam=\"8\" name=\"contentCategoryProductList\" id=\"2031\">\n"
                + "<param name=\"contentCategoryID\">"
                + SettingPreferenceManager.getInstance(_context).getWidgetCategory()
                + "</param>"
                + "<param name=\"imgWidth\">512</param>\n"
                + "<param name=\"imgHeight\">512</param>\n"
                + "<param name=\"alignOrder\">recent</param>"
                + "<param name=\"startNum\">1</param>"
                + "<param name=\"endNum\">4</param>"
                + "<param name=\"contentType\">All</param>"
                + "<param name=\"status\">0</param>"
                + "</request>\n"
                + "</SamsungProtocol>";

        return strQuery;
    }
    
    /**
     * Adds version2 from gAndroidPlatformKeyVersion and filter from gUseAppFilter. The five params
     * ask for 512 by 512 images over startNum 1 to endNum 6.
     */
    public String getRequestXMLForFeaturedAppList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" version2=\"" + DeviceInfo.gAndroidPlatformKeyVersion
                + "\" lang=\"" + DeviceInfo.gLanguage
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion + "\" deviceModel=\""
                + DeviceInfo.gModel + "\" mcc=\""
                + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode + "\" odcVersion=\""
                + DeviceInfo.gSamsungAppsVersionName + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" filter=\"" + DeviceInfo.gUseAppFilter  +
                "\">\n"
                + "<request name=\"featuredProductList2Notc\" id=\"2235\" numParam=\"5\" transactionId=\"0\">\n"
                + "<param name=\"imgWidth\">512</param>\n" 
                + "<param name=\"imgHeight\">512</param>\n" 
                + "<param name=\"startNum\">1</param>\n"
                + "<param name=\"endNum\">6</param>\n" 
                + "<param name=\"contentType\">all</param>\n" 
                + "</request>\n" 
                + "</SamsungProtocol>";
        return strQuery;
    }

    /**
     * Sends filter fixed at 1 instead of gUseAppFilter and asks for 135 by 135 images over
     * startNum 1 to endNum 6. Its five params match numParam.
     */
    public String getRequestXMLForLocalAppList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage
                 + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion 
                 + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode 
                 + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName 
                 + "\" filter=\"1"
                 + "\">\n"
                 + "<request name=\"localFeaturedProductList2Notc\" id=\"2237\" numParam=\"5\" transactionId=\"3\">\n"
                 + "<param name=\"imgWidth\">135</param>\n" 
                 + "<param name=\"imgHeight\">135</param>\n" 
                 + "<param name=\"startNum\">1</param>\n"
                 + "<param name=\"endNum\">6</param>\n" 
                 + "<param name=\"contentType\">all</param>\n"
                 + "</request>\n" 
                 + "</SamsungProtocol>";
        return strQuery;
    }    

    /**
     * The two params give only the banner image size, 290 by 143. No range or filter is sent.
     */
    public String getRequestXMLForBannerList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion
                + "\">\n"
                + "<request transactionId=\"4\" numParam=\"2\" name=\"promotionBannerListEx2Notc\" id=\"2321\">\n"
                + "<param name=\"imgWidth\">290</param>\n"
                + "<param name=\"imgHeight\">143</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        
        return strQuery;
    }    

    /**
     * Sends version fixed at 5.0 rather than gOdcOpenApiVersion. It selects product set
     * APPSFORGALAXY in bestselling order over startNum 1 to endNum 15, with eight params matching
     * numParam. The gifts builder below differs only in productSetID.
     */
    public String getRequestXMLForCuratedProductSetListEssentials()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage 
                + "\" version=\"" + "5.0" + "\" filter=\"" + DeviceInfo.gUseAppFilter
                + "\">\n"
                + "<request transactionId=\"4\" numParam=\"8\" name=\"curatedProductSetList2Notc\" id=\"2247\">\n"
                + "<param name=\"productSetID\">APPSFORGALAXY</param>\n"
                + "<param name=\"alignOrder\">bestselling</param>\n"
                + "<param name=\"endNum\">15</param>\n"
                + "<param name=\"contentType\">all</param>\n"
                + "<param name=\"startNum\">1</param>\n"
                + "<param name=\"channel\">I</param>\n"
                + "<param name=\"imgWidth\">135</param>\n"
                + "<param name=\"imgHeight\">135</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        
        return strQuery;
    }  
    
    /**
     * Identical to the essentials builder except for productSetID CONTENTGIFTS, so a change to the
     * shared params should be made in both.
     */
    public String getRequestXMLForCuratedProductSetListGifts()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage 
                + "\" version=\"" + "5.0" + "\" filter=\"" + DeviceInfo.gUseAppFilter
                + "\">\n"
                + "<request transactionId=\"4\" numParam=\"8\" name=\"curatedProductSetList2Notc\" id=\"2247\">\n"
                + "<param name=\"productSetID\">CONTENTGIFTS</param>\n"
                + "<param name=\"alignOrder\">bestselling</param>\n"
                + "<param name=\"endNum\">15</param>\n"
                + "<param name=\"contentType\">all</param>\n"
                + "<param name=\"startNum\">1</param>\n"
                + "<param name=\"channel\">I</param>\n"
                + "<param name=\"imgWidth\">135</param>\n"
                + "<param name=\"imgHeight\">135</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        
        return strQuery;
    }      

    /**
     * Starts from two params. For the four widget sizes listed, it appends a ratio param and
     * raises numParam to 3, keeping the count equal to the param elements. Example:
     * WIDGET_SIZE_6X2 yields numParam="3" plus ratio 6x2, while any other value yields
     * numParam="2" and no ratio.
     */
    public String getRequestXMLForCuratedWidgetBannerList(int _widgetSize)
    {
        // Defaults used for any size not matched below.
        String widgetSize = "";
        String paramNum = " numParam=\"2\"";
            
        // the 4x3, 8x3, 6x3 and 6x2 widget sizes carry an extra ratio parameter
        if (_widgetSize == WidgetData.WIDGET_SIZE_4X3)
        {
            widgetSize = "<param name=\"ratio\">4x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_8X3)
        {
            widgetSize = "<param name=\"ratio\">8x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_6X3)
        {
            widgetSize = "<param name=\"ratio\">6x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_6X2)
        {
            widgetSize = "<param name=\"ratio\">6x2</param>\n";
            paramNum = " numParam=\"3\"";
        }
        
        // paramNum already begins with a space, which separates it from transactionId inside the
        // request tag. widgetSize is either empty or one complete param line ending in a newline.
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage 
                + "\" version=\"" + "5.0" + "\" filter=\"" + DeviceInfo.gUseAppFilter
                + "\">\n"
                + "<request transactionId=\"4\"" + paramNum + " name=\"curatedWidgetBannerList2Notc\" id=\"2328\">\n"
                + "<param name=\"imgWidth\">290</param>\n"
                + "<param name=\"imgHeight\">143</param>\n"
                + widgetSize                
                + "</request>\n"
                + "</SamsungProtocol>";

        return strQuery;
    }    

    /**
     * Uses the same size handling as the banner-list builder, so a new size branch should be added
     * to both methods to keep their ratios and counts in step.
     */
    public String getRequestXMLForCuratedWidgetInterimList(int _widgetSize)
    {
        String widgetSize = "";
        String paramNum = " numParam=\"2\"";
            
        // the 4x3, 8x3, 6x3 and 6x2 widget sizes carry an extra ratio parameter
        if (_widgetSize == WidgetData.WIDGET_SIZE_4X3)
        {
            widgetSize = "<param name=\"ratio\">4x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_8X3)
        {
            widgetSize = "<param name=\"ratio\">8x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_6X3)
        {
            widgetSize = "<param name=\"ratio\">6x3</param>\n";
            paramNum = " numParam=\"3\"";
        }
        else if (_widgetSize == WidgetData.WIDGET_SIZE_6X2)
        {
            widgetSize = "<param name=\"ratio\">6x2</param>\n";
            paramNum = " numParam=\"3\"";
        }
        
        // The header here has no filter attribute, unlike the banner list. The request uses id
        // 2329 and the interim name.
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage 
                + "\" version=\"" + "5.0"
                + "\">\n"
                + "<request transactionId=\"4\"" + paramNum + " name=\"curatedWidgetInterimList2Notc\" id=\"2329\">\n"
                + "<param name=\"imgWidth\">290</param>\n"
                + "<param name=\"imgHeight\">143</param>\n"
                + widgetSize                
                + "</request>\n"
                + "</SamsungProtocol>";

        return strQuery;
    }    
    
    
    /**
     * Same header as getRequestXMLForBannerList, with gOdcOpenApiVersion as version, sending
     * localBannerList2Notc with the 290 by 143 size.
     */
    public String getRequestXMLForLocalBannerList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<SamsungProtocol odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" csc=\"" + DeviceInfo.gSalesCode + "\" mnc=\"" + DeviceInfo.gMnc + "\" mcc=\"" + DeviceInfo.gMcc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\"  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion
                + "\">\n"
                + "<request transactionId=\"4\" numParam=\"2\" name=\"localBannerList2Notc\" id=\"2327\">\n"
                + "<param name=\"imgWidth\">290</param>\n"
                + "<param name=\"imgHeight\">143</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        
        return strQuery;
    }    

    /**
     * Requests allProductList2Notc over startNum 1 to endNum 4 with 512 by 512 images, filtered by
     * gUseAppFilter. Its five params match numParam.
     */
    public String getRequestXMLForTopAllList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" lang=\"" + DeviceInfo.gLanguage
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode
                + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName + "\" version=\""
                + DeviceInfo.gOdcOpenApiVersion + "\" filter=\"" + DeviceInfo.gUseAppFilter + "\">\n"
                + "<request id=\"2003\" name=\"allProductList2Notc\" numParam=\"5\" transactionId=\"0\">\n"
                + "<param name=\"imgWidth\">512</param>\n"
                + "<param name=\"imgHeight\">512</param>\n"
                + "<param name=\"startNum\">1</param>\n"
                + "<param name=\"endNum\">4</param>\n"
                + "<param name=\"contentType\">all</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        return strQuery;
    }    

    /*
     * countrySearchEx xml message
     */
    public String getRequestXMLForCountryUrl()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol networkType=\"0\" csc=\""
                + "ORA" + "\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage + "\" version=\""
                + DeviceInfo.gOdcOpenApiVersion + "\">\n"
                + "<request id=\"2300\" name=\"countrySearchEx\" numParam=\"2\" transactionId=\"0\">\n"
                + "<param name=\"latestCountryCode\">" + DeviceInfo.gMcc + "</param>\n"
                + "<param name=\"whoAmI\">odc</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        return strQuery;
    }

    
    /*
     * GeoIP xml message
     */
    public String getRequestXMLForGeoIP()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol networkType=\"0\" csc=\""
                + "ORA" + "\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage + "\" version=\""
                + DeviceInfo.gOdcOpenApiVersion + "\">\n"
                + "<request id=\"2300\" name=\"countrySearchEx\" numParam=\"1\" transactionId=\"0\">\n"
                + "<param name=\"whoAmI\">odc</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        return strQuery;
    }

    
    
    /**
     * Both arguments become the text of their params exactly as passed in. The header uses the
     * literal csc JED and sends no filter attribute.
     */
    public String getRequestXMLForWidgetClickLog(String imei, String logList)
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol networkType=\"0\" csc=\"" + "JED"
                + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc
                + "\" deviceModel=\"" + DeviceInfo.gModel
                + "\" lang=\"" + DeviceInfo.gLanguage
                + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\">\n"
                + "<request id=\"2903\" name=\"widgetClickLog\" numParam=\"2\" transactionId=\"0\">\n"
                + "<param name=\"imei\">" + imei + "</param>\n"
                + "<param name=\"logList\">" + logList + "</param>\n"
                + "</request>\n"
                + "</SamsungProtocol>";
        return strQuery;
    }
    
    /**
     * The contentCategoryID literal equals GLOBAL_UNIQUE_CATEGORY_ID_CONTENT_GIFTS. filter is
     * fixed at 1 and images are 135 by 135, over startNum 1 to endNum 50, with seven params
     * matching numParam 7.
     */
    public String getRequestXMLForContentGiftsAppList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage
                 + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                 + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode
                 + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                 + "\" filter=\"1\">\n"
                 + "<request name=\"contentCategoryProductList2Notc\" id=\"2031\" numParam=\"7\" transactionId=\"3\">\n"
                 + "<param name=\"contentCategoryID\">0000003953</param>\n" 
                 + "<param name=\"imgWidth\">135</param>\n" 
                 + "<param name=\"imgHeight\">135</param>\n" 
                 + "<param name=\"startNum\">1</param>\n"
                 + "<param name=\"endNum\">50</param>\n"
                 + "<param name=\"status\">0</param>\n"
                 + "<param name=\"contentType\">all</param>\n" 
                 + "</request>\n" 
                 + "</SamsungProtocol>";
        return strQuery;
    }
    
    /**
     * Same shape as the gifts list but with the APPS_FOR_GALAXY category id, 512 by 512 images and
     * no filter attribute.
     */
    public String getRequestXMLForAppsForGalaxyAppList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage
                 + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                 + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode
                 + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                 + "\">\n"
                 + "<request name=\"contentCategoryProductList2Notc\" id=\"2031\" numParam=\"7\" transactionId=\"3\">\n"
                 + "<param name=\"contentCategoryID\">0000002474</param>\n" 
                 + "<param name=\"imgWidth\">512</param>\n" 
                 + "<param name=\"imgHeight\">512</param>\n" 
                 + "<param name=\"startNum\">1</param>\n"
                 + "<param name=\"endNum\">50</param>\n"
                 + "<param name=\"status\">0</param>\n"
                 + "<param name=\"contentType\">all</param>\n" 
                 + "</request>\n" 
                 + "</SamsungProtocol>";
        return strQuery;
    }

    /**
     * Uses the GLOBAL_UNIQUE_CATEGORY_ID_APPS_FOR_PROFESSIONALS id and filter fixed at 1. The
     * request name has no 2Notc suffix, while id 2031 is shared with the other category lists.
     */
    public String getRequestXMLForAppsForProfessionalsList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage
                 + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                 + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode
                 + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                 + "\" filter=\"1\">\n"
                 + "<request name=\"contentCategoryProductList\" id=\"2031\" numParam=\"7\" transactionId=\"3\">\n"
                 + "<param name=\"contentCategoryID\">0000004050</param>\n" 
                 + "<param name=\"imgWidth\">135</param>\n" 
                 + "<param name=\"imgHeight\">135</param>\n" 
                 + "<param name=\"startNum\">1</param>\n"
                 + "<param name=\"endNum\">50</param>\n"
                 + "<param name=\"status\">0</param>\n"
                 + "<param name=\"contentType\">all</param>\n" 
                 + "</request>\n" 
                 + "</SamsungProtocol>";
        return strQuery;
    }
    
    /**
     * Sends the lifestyle category id with filter from gUseAppFilter and 512 by 512 images over
     * startNum 1 to endNum 50. Like the professionals list, it uses the name without the suffix.
     */
    public String getRequestXMLForLifestyleAppList()
    {
        String strQuery = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>\n"
                + "<SamsungProtocol  networkType=\"0\" deviceModel=\"" + DeviceInfo.gModel + "\" lang=\"" + DeviceInfo.gLanguage
                 + "\" version=\"" + DeviceInfo.gOdcOpenApiVersion + "\" openApiVersion=\"" + DeviceInfo.gSdkVersion
                 + "\" mcc=\"" + DeviceInfo.gMcc + "\" mnc=\"" + DeviceInfo.gMnc + "\" csc=\"" + DeviceInfo.gSalesCode
                 + "\" odcVersion=\"" + DeviceInfo.gSamsungAppsVersionName
                 + "\" filter=\"" + DeviceInfo.gUseAppFilter
                 + "\">\n"
                 + "<request name=\"contentCategoryProductList\" id=\"2031\" numParam=\"7\" transactionId=\"3\">\n"
                 + "<param name=\"contentCategoryID\">0000002114</param>\n" 
                 + "<param name=\"imgWidth\">512</param>\n" 
                 + "<param name=\"imgHeight\">512</param>\n" 
                 + "<param name=\"startNum\">1</param>\n"
                 + "<param name=\"endNum\">50</param>\n"
                 + "<param name=\"status\">0</param>\n"
                 + "<param name=\"contentType\">all</param>\n" 
                 + "</request>\n" 
                 + "</SamsungProtocol>";
        return strQuery;
    }
}
