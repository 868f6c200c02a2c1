/*
 * Sends XML requests by HTTP POST, parses the XML reply, and reports the outcome as a NetReturn of
 * reply text, exception and error number. getHTTPPOSTData checks the shared ProtocolCachingManager
 * first, keyed by a marker that getCacheKey finds in the request. A cache hit is returned at once
 * and, if stale, refreshed on a background thread. _getHTTPPOSTData2 makes the network call, reads
 * the body with convertEntityToString, checks it with getResponseServerError, and stores good
 * replies in the cache.
 */
package com.sec.android.widgetapp.samsungapps.netbase;

import android.os.AsyncTask;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.android.widgetapp.samsungapps.utils.NoDataException;
import com.sec.android.widgetapp.samsungapps.utils.UserException;
import com.sec.android.widgetapp.samsungapps.vo.ResponseVo;
import com.sec.android.widgetapp.samsungapps.xml.ResponseSAXHandler;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * An AsyncTask class
 */
public class NetBaseAsyncTask extends AsyncTask<String, Void, Boolean> {

	private static final String TAG = NetBaseAsyncTask.class.getSimpleName();

	/**
	 * Reads the whole stream as UTF-8 in 16K-char chunks. Returns null for a null stream or when
	 * reading fails, and closes any non-null stream.
	 */
	public static String convertEntityToString(InputStream is) {

		String data = null;

		if (is == null) {
			Log.e(TAG, "HttpURLConnection Input Stream is null");
			return data;
		}

		try {
			Reader in = new InputStreamReader(is, "UTF-8");
			StringBuilder out = new StringBuilder();
			char buf[] = new char[16*1024]; 
			while (true) {
			    int rsz = in.read(buf, 0, buf.length);
			    if (rsz < 0)
			        break;
			    out.append(buf, 0, rsz);
			}
			data = out.toString();

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return data;
	}

	/**
	 * Parses the server XML reply. Throws the parse failure, so the caller records its real cause.
	 * Throws UserException, carrying the error code, when the return code is "1". Otherwise returns
	 * the parsed reply.
	 */
	public static ResponseVo getResponseServerError(String _strResponse)
			throws Exception {
		ResponseVo result = null;
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// do not resolve external entities from the server response
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
		ResponseSAXHandler xmlHandler = new ResponseSAXHandler();
		xr.setContentHandler(xmlHandler);		
		// An empty reply fails to parse and a null one throws NullPointerException; either way the
		// exception reaches the caller's catch.
		xr.parse(new InputSource(new StringReader(_strResponse.trim())));
		
		result = xmlHandler.getResponseVo();
		
		// Return code "1" is a server-side error; _getHTTPPOSTData2 parses the error code back out
		// of the exception message into mErrNo.
		if( true == "1".equals(result.getReturnCode()) ) {
			throw new UserException(result.getErrorCode());
		}
		return result;
	}

	@Override
	protected Boolean doInBackground(String... params) {		
		return null;
	}
	
	/**
	 * On success mReturnStr holds the reply. On failure it is null, and mErrNo holds a server
	 * error code, an HTTP status or 999.
	 */
	public class NetReturn {
		public String mReturnStr = null;
		public Exception mException = null;
		public int mErrNo = 0;

		/**
		 * A null exception is the case for server error codes that did not throw, so it maps to
		 * the generic body error. Network exceptions and NoDataException get their own messages;
		 * UserException and anything else share the download-failed one.
		 */
		public int getErrString() {
			if (mException == null) {
				return R.string.IDS_SAPPS_BODY_ERROR;
			} else if (mException instanceof SocketTimeoutException
					|| mException instanceof UnknownHostException
					|| mException instanceof SocketException
					|| mException instanceof ConnectException) {
				return R.string.IDS_SAPPS_POP_NETWORK_ERROR_OCCURRED_TRY_LATER;
			} else if (mException instanceof UserException) {
				return R.string.IDS_SAPPS_POP_UNABLE_TO_COMPLETE_DOWNLOAD_TRY_AGAIN_LATER;
			} else if (mException instanceof NoDataException) {
				return R.string.IDS_SAPPS_BODY_NO_DATA;
			} else {
				return R.string.IDS_SAPPS_POP_UNABLE_TO_COMPLETE_DOWNLOAD_TRY_AGAIN_LATER;
			}
		}
	}

	/**
	 * Send HTTP Post to Server 
	 */
	public NetReturn getHTTPPOSTData(String _url, String _requestXML, int _connTimeout, int _sockTimeout, boolean _isCaching) {		
		NetReturn result = new NetReturn(); 
		
		Log.i(TAG, "S=================================================");
		Log.e(TAG, "url : "+_url);		
		Log.i(TAG, "REQUEST : \n"+_requestXML);
		
		// A null or empty URL or request body yields a null result instead of a NetReturn.
		if (_url == null || "".equals(_url) == true || _requestXML == null || "".equals(_requestXML) == true) {
		    result = null;
		} else {
			ProtocolCachingManager protocolCachingMgr = null;
			CachingData cachingData = null;
			
			do {			
				protocolCachingMgr = ProtocolCachingManager.getInstance();
				if (protocolCachingMgr == null) {
					result = _getHTTPPOSTData2(_url, _requestXML, _connTimeout, _sockTimeout);
					break;
				}
				
				// Without caching, entries whose key contains this request's key are dropped, and
				// cachingData stays null so the request goes to the network. The catch absorbs any
				// failure, such as one from a null key.
				if (_isCaching != true) {
					try {
						protocolCachingMgr.removeKeyString(getCacheKey(_requestXML));
					} catch (Exception e) {	}					
				} else {
					// A request with no matching marker gives a null key, which finds nothing
					// because no entry is ever stored under null.
					cachingData = protocolCachingMgr.getData(getCacheKey(_requestXML));
				}
				if (cachingData == null) {
					result = _getHTTPPOSTData2(_url, _requestXML, _connTimeout, _sockTimeout);
				} else {
				    Log.i(TAG, "CachingData : \n"+_url);
					// Stale data is still returned now. For example, an entry stored 90 minutes
					// ago is 5,400,000 ms old, over the 3,600,000 ms window, so a thread refetches
					// it and overwrites the entry for the next call; that thread's NetReturn is
					// discarded.
					if (protocolCachingMgr.isTimeOutData(cachingData) == true) {
						Log.i(TAG, "Caching Timeout Reloading Start...");
						new Thread (new Runnable() {
							public void run() {
								try {
									_getHTTPPOSTData2(_url, _requestXML, _connTimeout, _sockTimeout);
								} catch (Exception e) { } 
							}
						}).start();
					}
					// when timeout, return cached data at this time. though it will be updated soon.
					Log.e(TAG, "Cached Data is returned!!!\n ");
					// Only the reply text is set; mException stays null and mErrNo stays 0,
					// matching a fresh success.
					result.mReturnStr = cachingData.mData;
				}			
			} while (false);
		}	

		return result;
	}
		
	/** 
	 * do HTTP Post from server. private API
	 */
	private NetReturn _getHTTPPOSTData2(String _url, String _requestXML, int _connTimeout, int _sockTimeout) {
		ProtocolCachingManager protocolCachingMgr = ProtocolCachingManager.getInstance();
		NetReturn result = new NetReturn();
		int responseCode = 0;
		HttpURLConnection conn = null;
		
		try {
			String postURL = _url;
			
			// In staging mode the given URL is replaced by DeviceInfo's staging URL, and a
			// matching Host header is added below.
			if(DeviceInfo.gIsStaging) {
				postURL = DeviceInfo.gStagingDataHostUrl;
				Log.d(TAG, "staging url : " + postURL);
			}
			
			URL url = new URL(postURL);

			conn = (HttpURLConnection) url.openConnection();

			// Both timeouts are in milliseconds, and 0 means wait with no limit.
			conn.setReadTimeout(_sockTimeout);
			conn.setConnectTimeout(_connTimeout);
			
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			
			conn.setRequestProperty("User-Agent", "SAMSUNG-Android");
			conn.setRequestProperty("Content-Type", "text/xml");
			conn.setRequestProperty("Infinity-Version", "5.0");
			
			if(DeviceInfo.gIsStaging) {
				conn.setRequestProperty("Host", "staging.example");
			}
			
			OutputStream os = conn.getOutputStream();
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,
					"UTF-8"));
			writer.write(_requestXML);
			writer.flush();
			writer.close();
			os.close();
		
			responseCode = conn.getResponseCode();
			Log.e(TAG, "responseCode : "+responseCode);
			
			if (responseCode == HttpURLConnection.HTTP_OK) {

				result.mReturnStr = convertEntityToString(conn.getInputStream());
			} else {
				// A non-200 reply leaves an empty string, which fails to parse below, so the catch
				// records the HTTP status (for example 500) as mErrNo.
				result.mReturnStr = "";
			}
			
			conn.disconnect();

			Log.d(TAG, "RESPONSE : \n" + result.mReturnStr);
			
			ResponseVo rVo = getResponseServerError(result.mReturnStr);

			Log.i(TAG, "E=================================================");

			// the following part for data caching protocol.
			// if response contains error information, set "return_str" to null and
			// original data will not be sent to caller object.
			if ("0".equals(rVo.getReturnCode()) ) {
				// Only a "0" return code reaches this point. putData still ignores keys outside
				// its own list, so widgetClickLog or curated-list replies are never stored.
				if (protocolCachingMgr != null) {
					CachingData cachingData = new CachingData(result.mReturnStr, System.currentTimeMillis());
					protocolCachingMgr.putData(getCacheKey(_requestXML), cachingData);
				}
			} else {
				// Other return codes give no exception and no reply text. mErrNo is the server
				// error code, or 999 if that code is not numeric.
				result.mException = null;
				try {
					result.mErrNo = Integer.parseInt(rVo.getErrorCode());
				} catch (Exception e) {
					e.printStackTrace();
					result.mErrNo = 999;
					Log.w(TAG, "getHTTPGETData Fail : " + e + "("+responseCode+")");
				}
				result.mReturnStr = null;
			}
		} catch (Exception e) {
			// These are defaults, refined below. A UserException's message supplies the error
			// code; any other failure records the HTTP status, which is still 0 if no response
			// arrived.
			result.mException = e;
			result.mErrNo = 999;
			result.mReturnStr = null;

			if (true == e instanceof UserException) {
				try {
					result.mErrNo = Integer
							.parseInt(((UserException) e).getMessage());
				} catch (Exception e1) {
				}
			} else {
				result.mErrNo = responseCode;
			}
			
			Log.w(TAG, "getHTTPGETData Fail : " + e + "(" + responseCode
				+ ")");
		} finally {
			// the connection is released on the exception path too
			if (conn != null)
				conn.disconnect();
		}
		
		Log.e(TAG, "unCached Data is returned!!!!\n ");
		
		return result;
	}
	

	/**
	 * decide data to cache
	 */
	private String getCacheKey(String _data) {
		// The first marker the request contains decides the key, and the two curated set keys also
		// need a category marker. Returns null when no marker matches.
		String key = null;
		if (true == _data.contains("featuredProductList2Notc")) {
			key = "featuredProductList2Notc";
		} else if (true == _data.contains("promotionBannerListEx2Notc")) {
			key = "promotionBannerListEx2Notc";
		} else if (true == _data.contains("curatedWidgetBannerList2Notc")) {
			key = "curatedWidgetBannerList2Notc";
		} else if (true == _data.contains("curatedWidgetInterimList2Notc")) {
			key = "curatedWidgetInterimList2Notc";
		} else if (true == _data.contains("localFeaturedProductList2Notc")) {
			key = "localFeaturedProductList2Notc";
		} else if (true == _data.contains("localBannerList2Notc")) {
			key = "localBannerList2Notc";
		} else if (true == _data.contains("allProductList2Notc")) {
			key = "allProductList2Notc";
		} else if (true == _data.contains("countrySearchEx")) {
			key = "countrySearchEx";
		} else if (true == _data.contains("widgetClickLog")) {
			key = "widgetClickLog";
		} else if (true == _data.contains("contentCategoryProductList")) {
			key = "contentCategoryProductList";
		} else if (true == _data.contains("getCategoryName")) {
			key = "getCategoryName";
		} else if (true == _data.contains("curatedProductSetList2Notc") && true == _data.contains("APPSFORGALAXY")) {
			key = "curatedProductSetList2Notc_essentials";
		} else if (true == _data.contains("curatedProductSetList2Notc")&& true == _data.contains("CONTENTGIFTS")) {
			key = "curatedProductSetList2Notc_gifts";
		}
		
		Log.i(TAG, "cacheKey : "+key);
		
		return key;
	}
}
