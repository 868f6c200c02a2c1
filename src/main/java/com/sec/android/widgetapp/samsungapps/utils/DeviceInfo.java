/*
 * Collects device, network and locale facts into public static fields that other code reads, then
 * applies overrides from a config loader and a cached country XML. The first getInstance call runs
 * the private constructor, which fills the fields in a fixed order: model, MCC/MNC (a stored value
 * from the external package's preferences, then the SIM operator), sales code and country from
 * system properties, SDK level, language, the external package's version name, device id, config
 * overrides, and last the parsed country cache. reloadDeviceInfo repeats that sequence statically,
 * and reloadMccMnc repeats only the MCC/MNC step.
 */
package com.sec.android.widgetapp.samsungapps.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.android.app.samsungapps.vlibrary.concreteloader.SaconfigInfoLoader;
import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.vo.CountrySearchExVo;
import com.sec.android.widgetapp.samsungapps.xml.CountrySearchExSAXHandler;

import java.io.StringReader;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DeviceInfo {

	private static String                   TAG							= DeviceInfo.class.getSimpleName();
	/**
	 * Set once by getInstance; the class has no instance fields, so the instance only makes the
	 * constructor's field setup run once.
	 */
	private static DeviceInfo gInstance = null;
	
	// open ico data send info
	public static String gOdcOpenApiVersion = "";
	/**
	 * Both setup paths write PLATFORM_KEY_UNKNOWN here as text, so this reads "0" after either
	 * runs.
	 */
	public static String gAndroidPlatformKeyVersion = "";
	public static String gSdkVersion = "";
	public static String gModel = "";
	public static String gSalesCode = "";
	public static String gUseAppFilter = "";
	public static String gLanguage = "";
	public static String gSamsungAppsVersionName = "";
	/**
	 * Device identifier from getIMEI or its inlined copy in reloadDeviceInfo; it may be the build
	 * serial or mDefaultIMEI rather than an IMEI.
	 */
	public static String gImei = "";
	public static String gSerial = "";
	
	/**
	 * Raw SIM operator string, the 3-digit MCC followed by the MNC; written only when a SIM branch
	 * runs, and may be null if the telephony call returned null.
	 */
	public static String gMccMnc = "";
	public static String gMcc = "";
	public static String gMnc = "";
	
	// open ico controlled info
	public static String gWidgetTemplateClsf = "03"; // 01:clssic, 02:bubble, 03:mettro
	/**
	 * Only ever set to true here; nothing in this class resets it, so once set it stays true while
	 * the class is loaded.
	 */
	public static boolean gIsStaging = false;
	public static String  gStagingDataHostUrl = "";
	public static String  gStagingImgHostUrl  = "";
	public static String gSalesCountry = "";
	public static boolean gFreeStoreClsf = false; // {0, 1} 1-available in widget({1} is paid and free app in store)
	
	// Web App Cross Promotion
	public static boolean gWebWidgetClsf = false; // 1:web widget can exist
	
	// OpenApi version
	public static final String KEY_ODC_OPEN_API_VERSION            = "version";
	public static final String KEY_ANDROID_SDK_VERSION             = "openApiVersion";
	public static final String KEY_ANDROID_PLATFORM_KEY_VERSION    = "version2";
	public static final String KEY_MCC			            	   = "mcc";
	public static final String KEY_MNC			                   = "mnc";
	public static final String KEY_MODEL_NAME = "deviceModel";
	public static final String KEY_SALES_CODE	                   = "csc";
	public static final String KEY_USE_FILTER	                   = "filter";
	public static final String SAMSUNG_ACCOUNT_TYPE 			   = "com.osp.app.signin";
	
	// -- multiple widget
	public static final boolean WIDGET_RENDERER_USE = true;
	public static final boolean WIDGET_SINGLE_INSTANCE = false;
	public static final int WIDGET_SINGLE_INSTANCE_ID = 1;
	
	// -- currency
	public static boolean currencyUnitDivision = false;
	public static boolean currencyUnitPrecedes = false;
	public static boolean getcurrencyUnitHasPenny = false;
	
	// -- for key version
	public static final int PLATFORM_KEY_UNKNOWN = 0;
	public static final int PLATFORM_KEY_OLD = 1;
	public static final int PLATFORM_KEY_NEW = 3;
	
	// -- [SharedPreferences]
	private static final String __SHARED_PREFERENCES_NAME = "SamsungAppsSharedPreferences";
	/**
	 * Integer key in the external preferences; 0, also the default when the key is absent, means
	 * no MCC was chosen, so the SIM or cache value is used instead.
	 */
	private static final String __SHARED_PREFERENCES_KEY_SELECTEDMCC = "SelectedMcc";
	private static final String __SHARED_PREFERENCES_KEY_DISCLAIMERSKIP = "DisclaimerSkip";
	/**
	 * Fallback id used below API 23 when the telephony id is null or blank.
	 */
	private static final String mDefaultIMEI = "123456789012";
	
	private DeviceInfo() {}
	
	/**
	 * Only the first call's context is used; later calls return the existing instance without
	 * re-reading anything, so refreshed values need reloadDeviceInfo or reloadMccMnc.
	 */
	public static DeviceInfo getInstance(Context _context) {
		if(gInstance == null)
			gInstance = new DeviceInfo(_context);
		
		return gInstance;
	}
	
	private DeviceInfo(Context _context) {
		
		Log.d(TAG, "setDeviceInfo()");
		gOdcOpenApiVersion = "4.0";
		gAndroidPlatformKeyVersion = Integer.toString(PLATFORM_KEY_UNKNOWN);
		
		if(gModel == null || "".equals(gModel)) {
			gModel = android.os.Build.MODEL;
			// length > 7 guarantees substring(0, 8) is in range; e.g. a 12-character model
			// "SAMSUNG-AB12" becomes "AB12", while a model of 7 characters or fewer is kept as is.
			if( gModel.length() > 7 ) {
				if( ((gModel.substring(0, 8)).equals("SAMSUNG-"))) {
					gModel = gModel.substring(8, gModel.length());
				}
			} 
		}
		
		// -- [MCC Get] to get the MCC value from SamsungApps' sharedpreferences(Legacy loading)
		int selectedMcc = 0;
		selectedMcc = getMccMncFromSamsungApps(_context);

		// A stored MCC leaves gMnc empty on a first run, so the else-if below takes only the MNC
		// from the SIM; e.g. stored 262 with SIM "310260" gives gMcc "262" and gMnc "260".
		if (selectedMcc != 0) {
			gMcc = String.valueOf(selectedMcc);
		}
		// Both empty: split the SIM operator, e.g. "310260" gives MCC "310" and MNC "260"; a bare
		// 3-character value gives MNC "00", and a null or shorter value leaves both empty so the
		// country cache can supply the MCC later.
		if (gMcc.equals("") && gMnc.equals("")) {
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) && ( gMccMnc.length() >= 3 ) )	{
					if(gMccMnc.length() == 3) {
						gMcc = gMccMnc;
						gMnc = "00";
					} else {
						gMcc = gMccMnc.substring(0, 3);
						gMnc = gMccMnc.substring(3, gMccMnc.length());
					}
				}
			}	
		} else if (gMnc.equals("")) {
			// MCC known but MNC missing: default to "00" and replace it only when the SIM string
			// has digits after the first three.
			gMnc = "00";
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) &&  ( gMccMnc.length() > 3 ) )	{
					gMnc = gMccMnc.substring( 3, gMccMnc.length());
				}
			}
		}
		
		// -- [CSC Get] to get the CSC value(especially country and product code)
		if(gSalesCode == null || "".equals(gSalesCode)) {
			// Read only while still empty, with "" passed as the default, and replaced later if
			// the config supplies a CSC.
			gSalesCode = Utils.getSystemProperties(_context, "ro.csc.sales_code", "");
			Log.e(TAG, "csc = "+gSalesCode);
		}
		
		// -- [Country Get] to get the country code(especially country and product code)
		if(gSalesCountry == null || "".equals(gSalesCountry)) {
			// Read only while still empty, with "" passed as the default; the config step has no
			// country override.
			gSalesCountry = Utils.getSystemProperties(_context, "ro.csc.country_code", "");
			Log.e(TAG, "country = "+gSalesCountry);
		}
		
		// -- [SDK info Get] opensdk version by the default option
		gSdkVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
		
		// -- [Application3 info Get] to get the application filter option
		gUseAppFilter = "1";
		
		// -- [Locale Info Get] to get the language value what user good at
		Locale locale = _context.getResources().getConfiguration().locale;
		// Keeps only the language part, e.g. "en"; a null locale leaves the previous value in
		// place.
		if (locale != null) {
			gLanguage = locale.getLanguage();
		}
		
		// -- [SamsungApps Version Get] to get the app version of SamsungApps
		try {
			// If the package is absent the exception is only logged and the version name keeps its
			// previous value, empty on a first run.
			PackageInfo pkgInfo = _context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
			gSamsungAppsVersionName = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// -- [IMEI Get] to get the IMEI value
		gImei = getIMEI(_context);
		
		//--[staging url - -saconfig.xml] can test through the host site by setting in the saconfig.xml
		SaconfigInfoLoader config = new SaconfigInfoLoader(_context);
		// Config overrides run after all device reads, so each non-null config value wins over the
		// gathered one, while null values leave the gathered ones untouched.
		if(config.isExistSaconfig()) {
			if(config.isUsingStageURL())
				gIsStaging = true;
			if(config.getStagingImgHostUrl() != null)
				gStagingImgHostUrl = config.getStagingImgHostUrl();
			if(config.getStageDataHostURL() != null)
				gStagingDataHostUrl = config.getStageDataHostURL();
			
			if(config.getCSC() != null)
				gSalesCode = config.getCSC();
			if(config.getIMEI() != null)
				gImei = config.getIMEI();
			if(config.getMCC() != null)
				gMcc = config.getMCC();
			if(config.getMNC() != null)
				gMnc = config.getMNC();
			if(config.getModelName() != null)
				gModel = config.getModelName();
			if(config.getODCVersion() != null)
				gSamsungAppsVersionName = config.getODCVersion();
			if(config.getOpenAPIVersion() != null)
				gOdcOpenApiVersion = config.getOpenAPIVersion();
		}
		
		// -- [Cached country info], apply the cached country info
		String countrySearchExCache = loadCountrySearchExCache(_context);
		// Applied last because saveCountrySearchEx takes the MCC from the cache only when gMcc and
		// gMnc are both still empty after the SIM and config steps.
		saveCountrySearchEx(countrySearchExCache);
	}
	
	/**
	 * Static repeat of the constructor's setup that can run any number of times. Since the static
	 * fields keep earlier values, model, sales code, country and a non-empty MCC/MNC pair are not
	 * re-read; in the inlined id step a null TelephonyManager throws inside the try and falls back
	 * to the build serial, whereas getIMEI returns mDefaultIMEI for that case.
	 */
	public static void reloadDeviceInfo(Context _context) {
		
		gOdcOpenApiVersion = "4.0";
		gAndroidPlatformKeyVersion = Integer.toString(PLATFORM_KEY_UNKNOWN);
		
		if(gModel == null || "".equals(gModel)) {
			gModel = android.os.Build.MODEL;
			if( gModel.length() > 7 ) {
				if( ((gModel.substring(0, 8)).equals("SAMSUNG-"))) {
					gModel = gModel.substring(8, gModel.length());
				}
			} 
		}
		
		// -- [MCC Get] to get the MCC value from SamsungApps' sharedpreferences(Legacy loading)
		int selectedMcc = 0;
		try {
			selectedMcc = _context.createPackageContext("com.sec.android.app.samsungapps", 0).getSharedPreferences(__SHARED_PREFERENCES_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS).getInt(__SHARED_PREFERENCES_KEY_SELECTEDMCC, 0);
		} catch (PackageManager.NameNotFoundException | SecurityException e) { // SecurityException: world-readable mode on Android 7 and later
			e.printStackTrace();
		}
		if (selectedMcc != 0) {
			gMcc = String.valueOf(selectedMcc);
		}
		if (gMcc.equals("") && gMnc.equals("")) {
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) && ( gMccMnc.length() >= 3 ) )	{
					if(gMccMnc.length() == 3) {
						gMcc = gMccMnc;
						gMnc = "00";
					} else {
						gMcc = gMccMnc.substring(0, 3);
						gMnc = gMccMnc.substring(3, gMccMnc.length());
					}
				}
			}	
		} else if (gMnc.equals("")) {
			gMnc = "00";
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) &&  ( gMccMnc.length() > 3 ) )	{
					gMnc = gMccMnc.substring( 3, gMccMnc.length());
				}
			}
		}
		
		// -- [CSC Get] to get the CSC value(especially country and product code)
		if(gSalesCode == null || "".equals(gSalesCode)) {
			gSalesCode = Utils.getSystemProperties(_context, "ro.csc.sales_code", "");
			Log.e(TAG, "csc = "+gSalesCode);
		}
		
		// -- [Country Get] to get the country code(especially country and product code)
		if(gSalesCountry == null || "".equals(gSalesCountry)) {
			gSalesCountry = Utils.getSystemProperties(_context, "ro.csc.country_code", "");
			Log.e(TAG, "country = "+gSalesCountry);
		}
		
		// -- [SDK info Get] opensdk version by the default option
		gSdkVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
		
		// -- [Application3 info Get] to get the application filter option
		gUseAppFilter = "1";
		
		// -- [Locale Info Get] to get the language value what user good at
		Locale locale = _context.getResources().getConfiguration().locale;
		if (locale != null) {
			gLanguage = locale.getLanguage();
		}
		
		// -- [SamsungApps Version Get] to get the app version of SamsungApps
		try {
			PackageInfo pkgInfo = _context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
			gSamsungAppsVersionName = pkgInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// -- [IMEI Get] to get the IMEI value
		String deviceId = "";
		
		// Below API 23 the id depends on the phone type; from API 23 the build serial is used
		// directly, with no blank check.
		if (Build.VERSION.SDK_INT < 23) {
			TelephonyManager telMgr=(TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
			try{
				switch (telMgr.getPhoneType())
				{
					// Case1> No RF radio
				case TelephonyManager.PHONE_TYPE_NONE:
					deviceId = android.os.Build.SERIAL;
					break;
				case TelephonyManager.PHONE_TYPE_GSM:
					deviceId = telMgr.getDeviceId();
					if(deviceId != null){
						deviceId = telMgr.getDeviceId();
					}
					break;
				case TelephonyManager.PHONE_TYPE_CDMA:
					deviceId = telMgr.getDeviceId();
					break;
				default:
					deviceId = telMgr.getDeviceId();
					break;
				}
			}
			catch(Exception ex){
				ex.printStackTrace();
				deviceId = android.os.Build.SERIAL;
				Log.d(TAG, "use serial number to logging");
			}
			
			// Null or whitespace-only ids, including a blank serial from the catch branch, become
			// mDefaultIMEI.
			if(deviceId == null){
				deviceId = mDefaultIMEI;
			}else if(!(deviceId==null) && "".equals(deviceId.trim())){
				deviceId = mDefaultIMEI;
			}
		} else {
			deviceId = android.os.Build.SERIAL;
			Log.d(TAG, "use serial number to logging");
		}
		
		gImei = deviceId;
		//--
			
		//--[staging url - -saconfig.xml] can test through the host site by setting in the saconfig.xml
		SaconfigInfoLoader config = new SaconfigInfoLoader(_context);
		if(config.isExistSaconfig()) {
			if(config.isUsingStageURL())
				gIsStaging = true;
			if(config.getStagingImgHostUrl() != null)
				gStagingImgHostUrl = config.getStagingImgHostUrl();
			if(config.getStageDataHostURL() != null)
				gStagingDataHostUrl = config.getStageDataHostURL();
			
			if(config.getCSC() != null)
				gSalesCode = config.getCSC();
			if(config.getIMEI() != null)
				gImei = config.getIMEI();
			if(config.getMCC() != null)
				gMcc = config.getMCC();
			if(config.getMNC() != null)
				gMnc = config.getMNC();
			if(config.getModelName() != null)
				gModel = config.getModelName();
			if(config.getODCVersion() != null)
				gSamsungAppsVersionName = config.getODCVersion();
			if(config.getOpenAPIVersion() != null)
				gOdcOpenApiVersion = config.getOpenAPIVersion();
		}
		
		// -- [Cached country info], apply the cached country info
		String countrySearchExCache = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE).getString("countrySearchEx", "");
		// Same private preference file and key that loadCountrySearchExCache reads.
		saveCountrySearchEx(countrySearchExCache);
	}
	
	/**
	 * Runs only the MCC/MNC step; config overrides and the country cache are not reapplied, and an
	 * existing MCC/MNC pair stays unless a non-zero stored MCC replaces gMcc.
	 */
	public static void reloadMccMnc(Context _context) {
		/**
		 * Mcc Mnc have value from the setting menu of the SamsungApps application
		 */
		// -- [MCC Get] to get the MCC value from SamsungApps' sharedpreferences(Legacy loading)
		int selectedMcc = 0;
		try {
			selectedMcc = _context.createPackageContext("com.sec.android.app.samsungapps", 0).getSharedPreferences(__SHARED_PREFERENCES_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS).getInt(__SHARED_PREFERENCES_KEY_SELECTEDMCC, 0);
		} catch (PackageManager.NameNotFoundException | SecurityException e) { // SecurityException: world-readable mode on Android 7 and later
			e.printStackTrace();
		}
		if (selectedMcc != 0) {
			gMcc = String.valueOf(selectedMcc);
		}
		if (gMcc.equals("") && gMnc.equals("")) {
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) && ( gMccMnc.length() >= 3 ) )	{
					if(gMccMnc.length() == 3) {
						gMcc = gMccMnc;
						gMnc = "00";
					} else {
						gMcc = gMccMnc.substring(0, 3);
						gMnc = gMccMnc.substring(3, gMccMnc.length());
					}
				}
			}	
		} else if (gMnc.equals("")) {
			gMnc = "00";
			TelephonyManager tm = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
			if(tm != null)	{
				gMccMnc = tm.getSimOperator();
				if( ( gMccMnc != null ) &&  ( gMccMnc.length() > 3 ) )	{
					gMnc = gMccMnc.substring( 3, gMccMnc.length());
				}
			}
		}
	}
	
	
	/**
	 * Returns the cached country XML from this app's private preferences (mode 0 is MODE_PRIVATE),
	 * or "" when nothing is stored, which saveCountrySearchEx treats as nothing to apply.
	 */
	public String loadCountrySearchExCache(Context _context) {
		SharedPreferences prefs = _context.getSharedPreferences(
				"com.sec.android.widgetapp.samsungapps", 0);
		String cCacheCSXML = prefs.getString("countrySearchEx", "");		
		return cCacheCSXML;
	}

	/**
	 * Parses the country XML and copies fields of the first parsed entry into
	 * OpenApiHelper.OPEN_API_URL and the static flags, each flag true only for the exact string
	 * "1". Empty input changes nothing. Any failure, such as an empty parsed list or a null field,
	 * is caught and logged, and fields assigned before the failure keep their new values.
	 */
	public static void saveCountrySearchEx(String _countrySearchXmlCache) {
		Boolean withoutMcc = false;
		// Evaluated before parsing, so the cached MCC is used only when neither code was found
		// earlier, and the MNC is then forced to "00".
		if(("").equals(gMcc) && ("").equals(gMnc)) {
			withoutMcc = true;
		}	
				
		try {
			if (!"".equals(_countrySearchXmlCache)) {
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser sp = saxPF.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// external entities are never loaded
				xr.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				CountrySearchExSAXHandler xmlHandler = new CountrySearchExSAXHandler();
				xr.setContentHandler(xmlHandler);
				xr.parse(new InputSource(new StringReader(_countrySearchXmlCache)));
				
				// Only the first parsed entry is read; any later entries have no effect.
				OpenApiHelper.OPEN_API_URL = ((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getCountryURL();
				
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getFreeStoreClsf().equals("1")) {
					gFreeStoreClsf = true;
				} else {
					gFreeStoreClsf = false;
				}
				
				// Accepts only "01", "02" or "03"; any other value, e.g. "04", resets the template
				// to "03".
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getWidgetTemplateClsf().equals("01") || ((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getWidgetTemplateClsf().equals("02") || ((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getWidgetTemplateClsf().equals("03")) {
					gWidgetTemplateClsf = ((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getWidgetTemplateClsf();
				} else {
					gWidgetTemplateClsf = "03";
				}
				
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getWebWidgetClsf().equals("1")) {
					gWebWidgetClsf = true;
				} else {
					gWebWidgetClsf = false;
				}
				
				if(withoutMcc) {
					gMcc = ((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getMcc();
					gMnc = "00";
				}
				
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getCurrencyUnitDivision().equals("1")) {
					currencyUnitDivision = true;	
				} else {
					currencyUnitDivision = false;
				}
				
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getCurrencyUnitPrecedes().equals("1")) {
					currencyUnitPrecedes = true;
				} else {
					currencyUnitPrecedes = false;
				}
				
				if(((CountrySearchExVo) xmlHandler.getParsedList().get(0)).getCurrencyUnitHasPenny().equals("1")) {
					getcurrencyUnitHasPenny = true;
				} else {
					getcurrencyUnitHasPenny = false;
				}
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "failed to fetch country url from server" + e.getMessage());
		}
	}
	
	/**
	 * Below API 23: a null telephony manager gives mDefaultIMEI, a radio-less device gives the
	 * build serial, other phone types give getDeviceId, and an exception (for example a
	 * SecurityException without the phone-state permission) gives the serial. From API 23 the
	 * serial is returned as is.
	 */
	private String getIMEI(Context mContext) {
		String deviceId = "";
		
		if (Build.VERSION.SDK_INT < 23) {
			TelephonyManager telMgr=(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			
			if(telMgr == null){
				deviceId = mDefaultIMEI;
			}else{
				try{
					switch (telMgr.getPhoneType())
					{
						// Case1> No RF radio
					case TelephonyManager.PHONE_TYPE_NONE:
						deviceId = android.os.Build.SERIAL;
						break;
					case TelephonyManager.PHONE_TYPE_GSM:
						deviceId = telMgr.getDeviceId();
						if(deviceId != null){
							deviceId = telMgr.getDeviceId();
						}
						break;
					case TelephonyManager.PHONE_TYPE_CDMA:
						deviceId = telMgr.getDeviceId();
						break;
					default:
						deviceId = telMgr.getDeviceId();
						break;
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
					deviceId = android.os.Build.SERIAL;
					Log.d(TAG, "use serial number to logging");
				}
				
				if(deviceId == null){
					deviceId = mDefaultIMEI;
				}else if(!(deviceId==null) && "".equals(deviceId.trim())){
					deviceId = mDefaultIMEI;
				}
			}
		} else {
			deviceId = android.os.Build.SERIAL;
			Log.d(TAG, "use serial number to logging");
		}
		return deviceId;
	}

	/**
	 * Returns the MCC integer stored by the external package, or 0 when the key is missing or the
	 * package cannot be opened; callers treat 0 as not set.
	 */
	@SuppressLint("WorldReadableFiles")
	private int getMccMncFromSamsungApps(Context context) {
		int selectedMcc = 0;
		try {
			selectedMcc = context.createPackageContext("com.sec.android.app.samsungapps", 0).getSharedPreferences(__SHARED_PREFERENCES_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS).getInt(__SHARED_PREFERENCES_KEY_SELECTEDMCC, 0);
		} catch (PackageManager.NameNotFoundException | SecurityException e) { // SecurityException: world-readable mode on Android 7 and later
			e.printStackTrace();
		}
		return selectedMcc;
	}
	
	/**
	 * True only when the stored string equals "1", with a missing key read as "0". A missing
	 * package or any other failure returns false; a NullPointerException also shows a custom toast
	 * with the network-unavailable message first.
	 */
	@SuppressLint("WorldReadableFiles")
	public static boolean getDisclaimerSkipFromSamsungApps(Context _context) {
		try {
			String skipDisclaimerPassword = "1";
			String disclaimerSkipValue = _context.createPackageContext("com.sec.android.app.samsungapps", Context.CONTEXT_IGNORE_SECURITY).getSharedPreferences(__SHARED_PREFERENCES_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS).getString(__SHARED_PREFERENCES_KEY_DISCLAIMERSKIP, "0");
			return skipDisclaimerPassword.equals(disclaimerSkipValue);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch( NullPointerException e) { 
			Log.d(TAG, "NullPointerException occurred!!");
			
			// The message is set on both the Toast and the inflated view, but setView replaces the
			// default view, so the TextView's text is what is shown.
			Toast mToast = Toast.makeText(_context, R.string.IDS_SAPPS_POP_NETWORK_UNAVAILABLE, Toast.LENGTH_SHORT);
			LayoutInflater mToastInflater = (LayoutInflater) _context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
	
			View mToastView = mToastInflater.inflate( R.layout.toast_white, null);
	
			TextView tv_message = (TextView) mToastView.findViewById ( R.id.tv_whiteToast);
			tv_message.setText(R.string.IDS_SAPPS_POP_NETWORK_UNAVAILABLE);
	
			mToast.setView( mToastView );
			mToast.show();
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
}
