/*
 * Static helpers for a home-screen widget, grouped by job: bitmap shaping, network-type detection,
 * year-less date and time strings, activity launching through intents, rate-limited logging, and
 * device, account and region checks. The public icon methods chain getResizedBitmap, then
 * cropBitmap, then the private rounded-corner painter, and each falls back to its input bitmap
 * when drawing fails. Most launch methods report success as a boolean instead of throwing. Several
 * of them read the dont_show_wlan flag from the widget's own preferences file, and the
 * interim-page launchers also ask isChinaStore. Shared state is the static gLogTimeMap plus
 * DeviceInfo.gMcc and DeviceInfo.gSalesCode, which the region and sales-code methods dereference,
 * so those fields must be set before these methods run.
 */
package com.sec.android.widgetapp.samsungapps.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class Utils {

	/**
	 * isConnected compares these names, ignoring case, with NetworkInfo type names; NOT_AVAILABLE
	 * is returned when no listed type is connected.
	 */
	public enum NetState{MOBILE, WIFI, BLUETOOTH, BLUETOOTH_TETHER, WIFI_P2P, NOT_AVAILABLE, ETHERNET}
	/**
	 * Preferences file name and key that are read from the store package's context in
	 * getMccMncFromSamsungApps, not from this app.
	 */
	private static final String __SHARED_PREFERENCES_NAME = "SamsungAppsSharedPreferences";
	private static final String __SHARED_PREFERENCES_KEY_SELECTEDMCC = "SelectedMcc";
	/**
	 * Same text as the preferences file name that the launch methods pass literally when reading
	 * dont_show_wlan.
	 */
	public static final String PNAME = "com.sec.android.widgetapp.samsungapps";

	/**
	 * Paints an opaque rounded rectangle on a transparent ARGB_8888 canvas, then draws the source
	 * over it with SRC_IN, so only pixels inside the rounded shape survive. On an exception or
	 * OutOfMemoryError it returns the input unchanged, which means a null input comes back as
	 * null.
	 */
	private static Bitmap getRoundedCornerBitmap(Context _context, Bitmap _bitmap, float _radius) {
		Bitmap output = null;	
		try {
			output = Bitmap.createBitmap(_bitmap.getWidth(), _bitmap.getHeight(),
					Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;
			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			final Rect rect = new Rect(0, 0, _bitmap.getWidth(), _bitmap.getHeight());
			final RectF rectF = new RectF(rect);

			canvas.drawARGB(0, 0, 0, 0);

			// The paint is still at its default opaque colour here; this opaque shape is the alpha
			// that SRC_IN keeps in the next draw.
			canvas.drawRoundRect(rectF, _radius, _radius, paint);

			paint.setAntiAlias(true);
			paint.setColor(color);
			// SRC_IN multiplies the bitmap by the alpha already on the canvas, so the corners
			// outside the rounded rectangle stay transparent.
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			canvas.drawBitmap(_bitmap, rect, rect, paint);
		} 
		catch (OutOfMemoryError error) {
			output = _bitmap;
			error.printStackTrace();
		}
		catch(Exception e) {
			output = _bitmap;
			e.printStackTrace();
		}

		return output;
	}
	
	/**
	 * 256x256 scaled, then the centre 90% is kept: (int)(256*0.9)=230, offset (256-230)/2=13, so a
	 * 230x230 icon gets radius 30. If the crop fails it returns null, and the painter then returns
	 * null too.
	 */
	public static Bitmap getRoundedCornerBitmap(Context _context, Bitmap _bitmap) {
		return getRoundedCornerBitmap(_context, cropBitmap(getResizedBitmap(_bitmap, 256, 256), 0.9f), 30);
	}
	
	/**
	 * No crop here, so the full 256x256 bitmap is rounded with radius 35.
	 */
	public static Bitmap getRoundedCornerBitmapForBannerStyleIcon(Context _context, Bitmap _bitmap) {
		return getRoundedCornerBitmap(_context, getResizedBitmap(_bitmap, 256, 256), 35);
	}
	
	/**
	 * 208*0.9=187.2 gives a 187x187 crop at offset 10, rounded with radius 38.
	 */
	public static Bitmap getRoundedCornerBitmapForMassTablet(Context _context, Bitmap _bitmap) {
		return getRoundedCornerBitmap(_context, cropBitmap(getResizedBitmap(_bitmap, 208, 208), 0.9f), 38);
	}

	/**
	 * Decodes the mask resource, scales it to the source size and draws it with DST_IN, so each
	 * source pixel keeps only as much alpha as the mask has at that spot. Any failure returns the
	 * source bitmap itself.
	 */
	public static Bitmap getMaskedBitmap(Context _context, Bitmap _srcBitmap, int maskImageResourceId) {

		Bitmap output = _srcBitmap;

		try {
			Bitmap mask = BitmapFactory.decodeResource(_context.getResources(), maskImageResourceId);
			mask = getResizedBitmap(mask, _srcBitmap.getWidth(), _srcBitmap.getHeight());

			output = Bitmap.createBitmap(_srcBitmap.getWidth(), _srcBitmap.getHeight(), Config.ARGB_8888);
			Canvas c = new Canvas(output);
			c.drawBitmap(_srcBitmap, 0, 0, null);

			Paint paint = new Paint();
			// Filtering is off because the mask is already scaled to the exact size and is drawn
			// at 0,0 without further scaling.
			paint.setFilterBitmap(false);
			paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));
			c.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);
		} 
		catch (OutOfMemoryError er) {
			output = _srcBitmap;
			er.printStackTrace();
		}
		catch(Exception e) {
			output = _srcBitmap;
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Centred crop that keeps `ratio` of each side. For example, w=100, h=60 and ratio 0.9 give
	 * ex=90, ey=54, sx=5, sy=3. A null input or any failure returns null; a ratio above 1 makes sx
	 * negative, so createBitmap throws and the method returns null.
	 */
	public static Bitmap cropBitmap(Bitmap _bitmap, float ratio) {
		Bitmap cropped = null;  
		int sx;
		int sy;
		try {
			if(_bitmap == null) return null;
			int w = _bitmap.getWidth();  
			int h = _bitmap.getHeight();  
			int ex = (int)(w * ratio);  
			int ey = (int)(h * ratio);  
			sx = (w - ex) / 2;  
			sy = (h - ey) / 2;      
			cropped = Bitmap.createBitmap(_bitmap, sx, sy, ex, ey);  
		} 
		catch(Exception e) {
			e.printStackTrace();
		} 
		catch(OutOfMemoryError e) {
			e.printStackTrace();
		}  
		return cropped;  
	}  

	/**
	 * Uses filter=false and does not keep the aspect ratio; the bitmap is stretched to exactly
	 * newWidth x newHeight.
	 */
	public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight){
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,newWidth, newHeight, false);
		return resizedBitmap;
	}

	/**
	 * Walks getAllNetworkInfo in the order the system returns it and reports the first connected
	 * entry whose type name matches. When several networks are connected, that list order decides
	 * the result, not the enum order.
	 */
	public static NetState isConnected(Context _context) {
		ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfo = manager.getAllNetworkInfo();

		for(NetworkInfo ni : networkInfo) {
			if(ni.getTypeName().equalsIgnoreCase(NetState.WIFI.name()) && ni.isConnected()) {
				return NetState.WIFI;
			}

			if(ni.getTypeName().equalsIgnoreCase(NetState.BLUETOOTH.name()) && ni.isConnected()) {
				return NetState.BLUETOOTH;
			}

			// Bluetooth tethering is also accepted under the type name "Bluetooth Tethering",
			// which differs from the enum name.
			if((ni.getTypeName().equalsIgnoreCase(NetState.BLUETOOTH_TETHER.name()) || ni.getTypeName().equalsIgnoreCase("Bluetooth Tethering")) && ni.isConnected()) {
				return NetState.BLUETOOTH_TETHER;
			}

			if(ni.getTypeName().equalsIgnoreCase(NetState.WIFI_P2P.name()) && ni.isConnected()) {
				return NetState.WIFI_P2P;
			}

			if(ni.getTypeName().equalsIgnoreCase(NetState.MOBILE.name()) && ni.isConnected()) {
				return NetState.MOBILE;
			}

			if(ni.getTypeName().equalsIgnoreCase(NetState.ETHERNET.name()) && ni.isConnected()) {
				return NetState.ETHERNET;
			}
		}
		return NetState.NOT_AVAILABLE;
	}

	/**
	 * The result always describes the current moment; _calendar is not read.
	 */
	public static String getCurDateString(Context _context, Calendar _calendar) 
	{
		return Utils.getUpdateTimeString(_context);
	}

	/**
	 * The regex removes each run of y together with the non-letter characters around it. For
	 * example, "M/d/yy" becomes "M/d", "dd.MM.yyyy" becomes "dd.MM" and "yyyy-MM-dd" becomes
	 * "MM-dd".
	 */
	private static String getShortDateWithoutYears() {
		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT);
		sdf.applyPattern(sdf.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""));
		return sdf.format(new Date());
	}

	/**
	 * android.text.format.DateFormat.getTimeFormat follows the user's 12- or 24-hour setting.
	 */
	private static String getShortTime(Context _context) {
		DateFormat timeformat = android.text.format.DateFormat.getTimeFormat(_context);
		return timeformat.format(new Date());
	}


	/**
	 * One Date instance feeds both formatters, so the date part and the time part describe the
	 * same instant. The output is the year-less date, a space, then the time.
	 */
	private static String getUpdateTimeString(Context _context) {
		Date date = new Date();
		DateFormat dateformat = getDateFormat(_context);
		DateFormat timeformat = android.text.format.DateFormat.getTimeFormat(_context);

		return dateformat.format(date) + " " + timeformat.format(date);
	}

	/**
	 * Applies the same year-stripping regex as getShortDateWithoutYears to the user's preferred
	 * date format.
	 */
	private static SimpleDateFormat getDateFormat(Context _context) {
		SimpleDateFormat format = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(_context);
		format.applyPattern(format.toPattern().replaceAll("[^\\p{Alpha}]*y+[^\\p{Alpha}]*", ""));
		return format;

	}

	/**
	 * Passing a null title means no categoryTitle extra is added.
	 */
	public static boolean goMarket(Context _context, String _url) {
		return goMarket(_context, _url, null);
	}

	/**
	 * Builds an intent with only a data URI and no action, adds amIS2I=Y, an optional
	 * categoryTitle, and dontShowWLANPopup=Y when this app's dont_show_wlan preference is true.
	 * Only ActivityNotFoundException is caught; it shows a toast naming the URI scheme and returns
	 * false, and any other exception reaches the caller.
	 */
	public static boolean goMarket(Context _context, String _url,
			String _bannerTitle) {
		boolean result = true;

		Intent intent = new Intent();
		intent.setData(Uri.parse(_url));

		if (_bannerTitle != null) {
			intent.putExtra("categoryTitle", _bannerTitle);
		}
		intent.putExtra("amIS2I", "Y");

		boolean isCheckedDontShowWLAN = _context.getSharedPreferences(
				"com.sec.android.widgetapp.samsungapps",
				Context.MODE_PRIVATE).getBoolean("dont_show_wlan", false);
		if(isCheckedDontShowWLAN) intent.putExtra("dontShowWLANPopup", "Y");

		// FLAG_ACTIVITY_NEW_TASK is needed because startActivity from a non-Activity context
		// throws without it. FLAG_INCLUDE_STOPPED_PACKAGES lets resolution match packages that are
		// in the stopped state.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		try {
			_context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(_context,
					"You've not installed: " + intent.getScheme(),
					Toast.LENGTH_LONG).show();
			result = false;
		}

		return result;
	}
	
	public static boolean goMarketWithoutToastException(Context _context, String _url) {
		return goMarketWithoutToastException(_context, _url, null);
	}
	
	/**
	 * Builds the same intent as goMarket, but shows no toast and turns every exception from
	 * startActivity into false.
	 */
	public static boolean goMarketWithoutToastException(Context _context, String _url, String _bannerTitle) {
		boolean result = true;

		Intent intent = new Intent();
		intent.setData(Uri.parse(_url));

		if (_bannerTitle != null) {
			intent.putExtra("categoryTitle", _bannerTitle);
		}
		intent.putExtra("amIS2I", "Y");

		boolean isCheckedDontShowWLAN = _context.getSharedPreferences(
				"com.sec.android.widgetapp.samsungapps",
				Context.MODE_PRIVATE).getBoolean("dont_show_wlan", false);
		if(isCheckedDontShowWLAN) intent.putExtra("dontShowWLANPopup", "Y");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

		try {
			_context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			result = false;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * Starts the action named in the third "/"-separated segment of the link,
	 * passing the "&"-separated key=value pairs of the fourth segment as extras.
	 */
	public static boolean goDeeplink(Context _context, String deeplinkUrl) {

		boolean result = true;
		try {
			String[] parsedDeepLink = deeplinkUrl.split("/");

			// skip the fixed 7-character prefix of the action segment
			String action = parsedDeepLink[2].substring(7);

			Log.d("goDeepLink", "action : " + action);

			Intent intent = new Intent(action);

			if (parsedDeepLink.length == 4 && parsedDeepLink[3].equals("") == false) {
				// parsedParams - parameter array
				String[] parsedParams = parsedDeepLink[3].split("&");

				for (String s : parsedParams ) {
					// splitedParam- parameter key/values couple

					String[] splitedParam = s.split("=");
					// A pair without "=" makes splitedParam[1] out of bounds, so the method
					// returns false before anything is started. For "a=b=c" only "b" is stored
					// under "a". Values are not URL-decoded.
					intent.putExtra(splitedParam[0], splitedParam[1]);
					Log.d("goDeepLink", "param : " + splitedParam[0] + " = " + splitedParam[1]);
				}
			}

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_context.startActivity(intent);
		}

		catch (Exception e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Opens an explicit activity in the store package. It returns true only when startActivity
	 * returns normally. productID and title must be non-null because their length checks run
	 * outside the try, and an empty value omits that extra.
	 */
	public static boolean goInterimPage(Context _context, String productID,
			String title) {
		boolean returnValue = false;

		String pkgName = "com.sec.android.app.samsungapps";
		// ComponentName needs the fully qualified class, so the package name is prefixed to this
		// relative name.
		String interimActivityName = "." + "downloadableapps." + "DownloadableAppsActivity";

		ComponentName componentName = new ComponentName(pkgName, pkgName + interimActivityName);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		// CLEAR_TASK together with NEW_TASK clears any existing task for the activity before it
		// starts, so the page opens on a fresh stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		if (productID.length() > 0) {
			intent.putExtra("PRODUCTSETID", productID);
		}

		if (title.length() > 0) {
			intent.putExtra("TITLE", title);
		}

		try {
			_context.startActivity(intent);
			returnValue = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnValue;
	}

	/**
	 * Works like goInterimPage with a different store activity: it always adds amIS2I and the
	 * SELECTTYPE int, and never adds a TITLE.
	 */
	public static boolean goInterimPageForZero(Context _context, String productID, int selectType) {
		boolean returnValue = true;

		String pkgName = "com.sec.android.app.samsungapps";
		String interimActivityName = "." + "viewpager" + "." + "InterimActivity";

		ComponentName componentName = new ComponentName(pkgName, pkgName + interimActivityName);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("amIS2I", "Y");

		boolean isCheckedDontShowWLAN = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE).getBoolean("dont_show_wlan", false);
		// This test reduces to pref || isChinaStore, so the region lookup runs only when the
		// preference is false.
		if(isCheckedDontShowWLAN || (!isCheckedDontShowWLAN && Utils.isChinaStore(_context))) {
			intent.putExtra("dontShowWLANPopup", "Y");
		}

		if(productID.length() > 0) {
			intent.putExtra("PRODUCTSETID", productID);
		}

		intent.putExtra("SELECTTYPE", selectType);

		try {
			_context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			returnValue = false;
		}

		return returnValue;
	}
	
	/**
	 * Identical to goInterimPageForZero except for the target activity class.
	 */
	public static boolean goInterimPageForHero(Context _context, String productID, int selectType) {
		boolean returnValue = true;

		String pkgName = "com.sec.android.app.samsungapps";
		String interimActivityName = "." + "interim.essentials.InterimEssentialsActivity";

		ComponentName componentName = new ComponentName(pkgName, pkgName + interimActivityName);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("amIS2I", "Y");

		boolean isCheckedDontShowWLAN = _context.getSharedPreferences("com.sec.android.widgetapp.samsungapps", Context.MODE_PRIVATE).getBoolean("dont_show_wlan", false);
		if(isCheckedDontShowWLAN || (!isCheckedDontShowWLAN && Utils.isChinaStore(_context))) {
			intent.putExtra("dontShowWLANPopup", "Y");
		}

		if(productID.length() > 0) {
			intent.putExtra("PRODUCTSETID", productID);
		}

		intent.putExtra("SELECTTYPE", selectType);

		try {
			_context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			returnValue = false;
		}

		return returnValue;
	}

	/**
	 * Opens the URI with ACTION_VIEW. Any exception, including a missing handler, returns false.
	 */
	public static boolean goOutLink(Context _context, String _url) {
		boolean returnValue = false;
		Intent goOutLink = new Intent(Intent.ACTION_VIEW);
		goOutLink.setData(Uri.parse(_url));
		goOutLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		try {
			_context.startActivity(goOutLink);
			returnValue = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * _appUrl is treated as a package name and passed to getLaunchIntentForPackage. Any exception
	 * during the lookup or the start shows a toast and returns false.
	 */
	public static boolean goExternalApps(Context _context, String _appUrl) {
		boolean result = true;

		try {
			PackageManager pkgmanager = _context.getPackageManager();
			Intent intent = pkgmanager.getLaunchIntentForPackage(_appUrl);
			_context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(_context, "Error with open " + _appUrl, Toast.LENGTH_LONG).show();
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

	/**
	 * Returns null for a null picture. The destination rect ends at width-1 and height-1, so a
	 * 100x50 picture is scaled into 99x49 and the last column and row stay transparent.
	 */
	public static Bitmap createBitmap(Picture _picture) {
		if ( _picture == null ) return null;
		Bitmap bitmap = Bitmap.createBitmap(_picture.getWidth(),
				_picture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas contentCanvas = new Canvas(bitmap);
		Rect dst = new Rect(0, 0, _picture.getWidth() - 1,
				_picture.getHeight() - 1);
		contentCanvas.drawPicture(_picture, dst);
		return bitmap;

	}

	/**
	 * Cuts the image into at most two horizontal bands. When the image is wider than
	 * _separateWidth, the band height is scaled so each band keeps the
	 * _separateWidth:_separateHeight proportion. Any exception, including division by a zero band
	 * height, returns null.
	 */
	public static Bitmap[] separateBitmap(Bitmap orgBitmap, int _separateWidth, int _separateHeight) {
		try {
			int orgWidth;
			int orgHeight;
			int separateHeight = _separateHeight;
			int separateCount = 0; 
			int lastHeight = 0; 
			Bitmap[] separateBitmaps;

			orgWidth = orgBitmap.getWidth() ;
			orgHeight = orgBitmap.getHeight() ;

			if(orgWidth > _separateWidth) {
				float ratio = (float)orgWidth / (float)_separateWidth;
				// For example, a 1080x3000 image with 720x1280 bands gives ratio 1.5 and a band
				// height of 1920. The count is then 1 with remainder 1080, so 2 bands: 0-1920 and
				// 1920-3000.
				separateHeight = (int)((float)_separateHeight * ratio);
			}

			// The count is taken against the scaled band height, the same height the slices below
			// step by, so every counted slice gets a bitmap.
			separateCount  = orgHeight / separateHeight;
			if(separateCount > 0) {
				lastHeight = orgHeight % separateHeight ;
				if(lastHeight > 0) {
					separateCount ++;
				}
			} 
			else {
				// An image shorter than one band still yields a single slice covering its whole
				// height.
				separateCount = 1;
			}

			// With the cap, a 1080x5000 image yields two full 1920-pixel bands, and the last 1160
			// rows are not returned.
			if (separateCount>2) separateCount=2;

			separateBitmaps = new Bitmap[separateCount];	

			int nextY = 0;
			int rHeight = orgHeight;
			for (int i=0; separateBitmaps.length>i; i++) {
				nextY = (separateHeight*i);

				// The test is strict, so a remainder equal to one band height goes to the else
				// branch, which takes it and ends the loop.
				if (rHeight > separateHeight) {
					rHeight = rHeight - separateHeight;

					separateBitmaps[i] = Bitmap.createBitmap(orgBitmap, 0,
							nextY, orgBitmap.getWidth(), separateHeight);
				}
				else {
					separateBitmaps[i] = Bitmap.createBitmap(orgBitmap, 0,
							nextY, orgBitmap.getWidth(), rHeight);
					break;
				}			
			}
			return separateBitmaps;			
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Returns true the first time a key is seen and afterwards only when more than INTERVAL ms
	 * have passed since the last true. For example, calls at 0, 500 and 1001 ms return true, false
	 * and true, and a call at exactly 1000 ms returns false. Any exception gives false.
	 */
	public static boolean isLogDelayPrintLog(String _key) {
		boolean result = false;
		try {
			// Once the map holds more than MAX_LOG keys it is cleared, so every key is treated as
			// new on its next call.
			if(gLogTimeMap.size() > MAX_LOG) {
				gLogTimeMap.clear();
			}
			if(gLogTimeMap.containsKey(_key) == false) {
				gLogTimeMap.put(_key, System.currentTimeMillis());
				result = true;
			} else {
				long beforeTime = gLogTimeMap.get(_key);
				if(System.currentTimeMillis() - beforeTime > INTERVAL) {
					gLogTimeMap.put(_key, System.currentTimeMillis());
					result =  true;
				} else {
					result =  false;
				}
			}

		} 
		catch(Exception e) {
		}

		return result;
	}
	/**
	 * Maps each key to the time, in ms, of its last allowed print. This one static HashMap is
	 * shared by all callers without locking.
	 */
	static HashMap<String, Long> gLogTimeMap = new HashMap<String, Long>();
	static int INTERVAL = 1000; //ms
	static int MAX_LOG = 100;


	/**
	 * Calls the hidden android.os.SystemProperties.get(String, String) through reflection; the
	 * class object is passed as the receiver because the method is static. A failed lookup, a null
	 * argument or an invocation failure all return _def.
	 */
	static String getSystemProperties(Context _context, String _key, String _def) {
		String ret;
		try {
			Class<?> SystemProperties = _context.getClassLoader().loadClass("android.os.SystemProperties");
			//Parameters Types
			@SuppressWarnings("rawtypes")
			Class[] paramTypes= new Class[2];
			paramTypes[0]= String.class;
			paramTypes[1]= String.class;
			Method get = SystemProperties.getMethod("get", paramTypes);
			//Parameters
			Object[] params= new Object[2];
			params[0]= new String(_key);
			params[1]= new String(_def);
			ret = (String) get.invoke(SystemProperties, params);
		} catch(IllegalArgumentException iAE) {
			ret = _def;
		} catch(Exception e) {
			ret = _def;
		}
		return ret;
	}

	/**
	 * True when AccountManager lists at least one account of this account type.
	 */
	public static boolean isHaveSamsungAccount(Context _context) {
		Account [] samsungAccnts = AccountManager.get(_context).getAccountsByType("com.osp.app.signin");
		return ((samsungAccnts != null) && (samsungAccnts.length > 0));
	}

	/**
	 * Returns the name of the first account of this type, or null when there is none.
	 */
	public static String getSamsungAccount(Context _context) {
		String emailID = null;
		Account [] samsungAccnts = AccountManager.get(_context).getAccountsByType("com.osp.app.signin");
		if(samsungAccnts.length>0) {
			emailID = samsungAccnts[0].name;
		}
		return emailID;
	}

	/**
	 * The stored MCC is read only when DeviceInfo.gMcc is not "460". gMcc must be non-null, since
	 * equals is called on it.
	 */
	public static boolean isChinaStore(Context _context) {
		return DeviceInfo.gMcc.equals("460") || Integer.toString(Utils.getMccMncFromSamsungApps(_context)).equals("460");
	}
	
	@SuppressLint("WorldReadableFiles")
	@SuppressWarnings("deprecation")
	private static int getMccMncFromSamsungApps(Context context) {
		// 0 stays the result when the store app is missing or unreadable, and it never equals "460".
		int mcc = 0;
		try {
			SharedPreferences preferences = context.createPackageContext("com.sec.android.app.samsungapps", 0).getSharedPreferences(__SHARED_PREFERENCES_NAME, Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
			mcc = preferences.getInt(Utils.__SHARED_PREFERENCES_KEY_SELECTEDMCC, 0);
		}
		catch(PackageManager.NameNotFoundException | SecurityException nameNotFoundException) { // SecurityException: world-readable mode on Android 7 and later
			nameNotFoundException.printStackTrace();
		}
		return mcc;
	}

	/**
	 * True only when the first three CSC characters equal "XAR", ignoring case, and the model
	 * contains SM-T70 or SM-T80. A null CSC or one shorter than three characters gives false.
	 */
	public static boolean isSamsungAccountInterlockDevice() {
		boolean result = true;

		String CSC = getCSC();
		if(CSC == null || CSC.length() < 3) result = false;
		else {
			CSC = CSC.substring(0,3);
			if(CSC.equalsIgnoreCase("XAR") && (Build.MODEL.contains("SM-T70") || Build.MODEL.contains("SM-T80")))
				result = true;
			else 
				result = false;
		}

		return result;
	}

	/**
	 * Prefers DeviceInfo.gSalesCode. Otherwise it reads up to 20 bytes of the sales-code file with
	 * the default charset, and a missing, empty or unreadable file leaves the result null.
	 */
	private static String getCSC() {
		String result = null;
		if(DeviceInfo.gSalesCode != null) {
			result = DeviceInfo.gSalesCode;
		} else {
			final String CSC_FILE_PATH = "/system/csc/sales_code.dat";
			File file  = new File(CSC_FILE_PATH);
			if(file != null && file.exists() && file.isFile() && file.length() != 0) {
				InputStream inputStream = null;
				try {
					byte[] buff  = new byte[20];
					inputStream = new FileInputStream(file);
					if(inputStream.read(buff) != 0) {
						inputStream.close();
						// The String is built from the whole 20-byte buffer, so a shorter file
						// leaves trailing zero characters; callers that only use the first three
						// characters are unaffected.
						result = new String(buff);
					}
				} catch(FileNotFoundException e) {
				} catch(IOException e) {

				}

				if(inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the package is absent, which is how
	 * absence is detected. Any other exception also leaves the result false.
	 */
	public static boolean isThemeStoreInstalled(Context _context) {
        boolean result = false;
        final String pkgNameThemeStore = "com.samsung.android.themestore";

        try {
        	_context.getPackageManager().getApplicationInfo(pkgNameThemeStore, 0);

        	// ThemeStore Installed
        	Log.d("isThemeStoreInstalled", "Is the Theme Store installed : true");

            result = true;
        }
        catch (PackageManager.NameNotFoundException e) {
        	// Application not installed
        	Log.d("isThemeStoreInstalled", "Is the Theme Store installed : false");

        	result = false;
        }
        catch(Exception e) {
        	Log.d("isThemeStoreInstalled", "Is the Theme Store installed : false");
        	e.printStackTrace();
        }
        
        return result;
	}

	/**
	 * Uses the same getApplicationInfo test for any package name. Only unexpected exceptions are
	 * logged; a plain absence returns false silently.
	 */
	public static boolean isAppInstalled(Context _context, String pkgName) {
        boolean result = false;
        
        try {
        	_context.getPackageManager().getApplicationInfo(pkgName, 0);
        	result = true;
        }
        catch (PackageManager.NameNotFoundException e) {
        	result = false;
        }
        catch(Exception e) {
        	Log.d("isAppInstalled", pkgName + " is installed : false");
        	
        	e.printStackTrace();
        }
        
        return result;
	}

	/**
	 * Matches are substring tests on Build.MODEL, so "SM-N910F" matches "SM-N91". The method
	 * returns true on the first hit.
	 */
	public static boolean isTDeviceModel() {
		boolean result = true;
		 String[] modelNames = { "SM-N91", "SC-01G", "SCH-J999", "SGH-N382", "SCL24" };

		for (String modelName : modelNames) {
			if (Build.MODEL.contains(modelName)) {
				return result;
			}
		}

		result = false;

		return result;
	}
	
	/**
	 * Same substring test on Build.MODEL with a different model list.
	 */
	public static boolean isZeroDeviceModel() {
		boolean result = true;
		 String[] modelNames = { "SM-G92", "SGH-V504", "SC-05G", "SC-04G", "SCV31" };

		for (String modelName : modelNames) {
			if (Build.MODEL.contains(modelName)) {
				return result;
			}
		}

		result = false;

		return result;
	}
	
	/**
	 * Compares the whole sales code for equality, ignoring case, not as a prefix.
	 * DeviceInfo.gSalesCode must be non-null, because nothing here catches the exception.
	 */
	public static boolean isEURVodafoneGroupCSC() {
		boolean result = true;
		 String[] cscNames = {"ATL", "AVF", "CNX", "CYV", "MOB", "MTL", "OMN", "SIM", "SWC", "TCL", "VD2", "VDC", "VDF", "VDH", "VDI", "VGR", "VIP", "VOD", "XFV"};

		for (String csc : cscNames) {
			if (DeviceInfo.gSalesCode.equalsIgnoreCase(csc)) {
				return result;
			}
		}

		result = false;

		return result;
	}
	
	/**
	 * The same whole-code comparison against a single-entry list, with the same non-null
	 * requirement on gSalesCode.
	 */
	public static boolean isVerizonWirelessCSC() {
		boolean result = true;

		String[] cscNames = { "VZW" };

		for (String csc : cscNames) {
			if (DeviceInfo.gSalesCode.equalsIgnoreCase(csc)) {
				return result;
			}
		}

		result = false;

		return result;
	}
	
	/**
	 * Substring test on Build.MODEL. The list includes every model from isTDeviceModel plus
	 * further models.
	 */
	public static boolean isDeviceSupportTransparentWidget() {
		boolean result = true;

		String[] modelNames = { "SM-N91", "SC-01G", "SCH-J999", "SGH-N382", "SCL24" ,
								"SM-A30", "SM-A50", "SM-A70", "SM-G739", "SM-E50", "SM-E70",
								"SM-G720",  "GT-I9195I", "GT-I9192I","SM-S978L"};

		for (String modelName : modelNames) {
			if (Build.MODEL.contains(modelName)) {
				return result;
			}
		}

		result = false;

		return result;
	}
	
	/**
	 * Substring test on Build.MODEL. Its list shares most entries with
	 * isDeviceSupportTransparentWidget but adds SM-G75 and SM-G85 and leaves out the
	 * isTDeviceModel prefixes.
	 */
	public static boolean isGalaxyEssentialsOnlyDeviceModel() {
		boolean result = true;

		String[] modelNames = { "SM-G75", "SM-G85", "SM-G739", 
								"SM-A30", "SM-A50", "SM-A70", "SM-E50", "SM-E70",
								"SM-G720",  "GT-I9195I", "GT-I9192I","SM-S978L"};

		for (String modelName : modelNames) {
			if (Build.MODEL.contains(modelName)) {
				return result;
			}
		}

		result = false;

		return result;
	}
}
