/*
 * Keeps downloaded images as files in the app's cache directory, named by the MD5 hex of their
 * URL, and decodes them back into bitmaps. getBitmap reads the cache first, and on a miss calls
 * saveToCache to download, re-encode and write the file before reading again, trying up to
 * MAX_REPEAT_COUNT times. Every read and write goes through getFileName, so URL to file-name
 * mapping must stay identical for both paths. The single MessageDigest and the shared decode
 * options are instance state used by all callers.
 */
package com.sec.android.widgetapp.samsungapps.cache;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageFileCache
{    
	private static final String TAG = ImageFileCache.class.getSimpleName();
	
	private static final int MAX_REPEAT_COUNT = 3;
	
	/**
	 * In staging mode getFileName swaps this host for the staging host before hashing, so file
	 * names depend on that flag.
	 */
	private static final String REAL_URL = "http://img.samsungapps.com";
	
	private Context		  mContext		    = null;
    private String        mCacheDirName     = "";
	private File          mDirectory        = null;
	
	private CompressFormat mCompressFormat  = CompressFormat.PNG;
    private int            mImageQuality    = 100;
    
	private Options		mBitmapOptions 		= new Options();
    
    /**
     * Passed to URLConnection in milliseconds, so 10 * 1000 is 10 seconds; setNetworkTimeOut
     * replaces both.
     */
    private int			mNetConnectTimeOut  = 10 * 1000;	// 10 sec
    private int				mNetReadTimeOut		= 10 * 1000;	// 10 sec
    
    /**
     * One day in milliseconds, 86,400,000, compared with file modification times in
     * DeleteRecursive.
     */
    private long 	mCachingPeriod 			= (1000 * 60 * 60 * 24);  	// 1 day
    private MessageDigest mHash = null;
    
    public ImageFileCache(Context _context)
    {
    	super();
    	
    	mContext = _context;
   	
    	// The cache root is the application's private cache directory, so files live there
    	// directly, not in a subfolder.
    	mCacheDirName =  mContext.getCacheDir().getAbsolutePath();
    	
    	mBitmapOptions.inSampleSize = 1;
    	// A reusable 16 KB decode scratch buffer, shared by every single-argument getFromCache
    	// call that uses these options.
    	mBitmapOptions.inTempStorage = new byte[16 * 1024];
    	
    	try {
			mDirectory = new File(mCacheDirName);
			if (!mDirectory.exists())
				mDirectory.mkdir();   
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			mHash = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
       
    }
    
    public void setNetworkTimeOut(int _connTimeout, int _readTimeout)
    {
    	mNetConnectTimeOut = _connTimeout;
    	mNetReadTimeOut = _readTimeout;
    }
    
    public void setBitmapOptions(Options _options)
    {
    	// Replaces the options used only by getFromCache(String); the sized overload builds its
    	// own.
    	mBitmapOptions = _options;
    }
    
    public String getFileName(Uri _imgUri)
    {
    	if(_imgUri != null)
    		return getFileName(_imgUri.toString());
    	else
    		return null;
    }
    
    public void setCompressFormat(CompressFormat _format)
    {
    	mCompressFormat = _format;
    }
    
    public CompressFormat getCompressFormat()
    {
    	return mCompressFormat;
    }
    
    public String getFileName(String _imgUri)
    {
    	if(DeviceInfo.gIsStaging)
    		_imgUri = _imgUri.replaceAll(REAL_URL, DeviceInfo.gStagingImgHostUrl);
    	
    	byte[] messageDigest;
    	
    	// MessageDigest keeps state between update and digest, so the pair is locked together;
    	// digest also resets it for the next caller.
    	synchronized (mHash) { 
			mHash.update(_imgUri.getBytes());
			messageDigest = mHash.digest();
		}
    	    	
    	// The signum of 1 makes the digest positive, but BigInteger drops leading zero digits, so
    	// the hex string can be shorter than 32 characters.
    	String md5 = new BigInteger(1,messageDigest).toString(16);
    	
    	// Only odd lengths are padded: a digest whose first byte is 0x0a gives 31 hex digits,
    	// which becomes 32.
    	if(md5.length() % 2 != 0)
            md5 = "0" + md5;
    	
        return md5;
    }
    
    public Bitmap getBitmap(String _imgUri)
    {
    	Bitmap bitmap   = null;
    	
    	try { 
    		bitmap = getFromCache(_imgUri);
    		if(bitmap == null) {
    			// Counts download attempts: with MAX_REPEAT_COUNT of 3, a URL that never decodes
    			// causes three saveToCache calls and returns null.
    			int count = 0;
    			
    			do {
	    			saveToCache(_imgUri); // try to caching
	    			bitmap = getFromCache(_imgUri); //try to getBitmap again
	    			
	    			if(bitmap != null) {
	    				Log.i(TAG, "Saving : " + _imgUri);
	    			}
	    			count++;
    			} while(bitmap == null && count < MAX_REPEAT_COUNT) ;
    			
    		} else {
    			Log.i(TAG, "Caching : " + _imgUri);
    		}
       	} catch (Exception e) {
       		e.printStackTrace();
       	} 
    	
    	return bitmap;
    }
    
	public Bitmap getFromCache(String _strImgUri)
	{
		String fileId = "";
		
		FileInputStream  fis = null;
		
		// A null or empty URL leaves fileId empty, so the File below names the cache directory
		// itself rather than an entry.
		if(null != _strImgUri && !"".equals(_strImgUri))
			fileId = getFileName(_strImgUri);
					
		Bitmap bitmap 	 = null;
        
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;
        int h = metrics.heightPixels;
        
		try
		{
			final File file = new File(mDirectory, fileId);
			
			fis = new FileInputStream(file);
			
			if(fis != null) {
				bitmap = BitmapFactory.decodeStream(fis, null, mBitmapOptions);
				// Logged only; for a 1080 by 1920 screen this prints 1080*1920*4*1.5 = 12,441,600
				// bytes.
				Log.d(TAG, "max bitmap memory size: " + (int) (w*h*4* 1.5 ));
				Log.d(TAG, "current bitmap image cache's memory size : " + bitmap.getByteCount());
				// scale down for 320 dpi screens smaller than xlarge
				final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
				final Configuration config = mContext.getResources().getConfiguration();
				// The && binds before ||, so the model check alone is enough to scale, whatever
				// the density or screen size.
				if((dm.densityDpi == 320) && ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE) 
						|| Build.MODEL.contains("SM-T36")
						) {
					// Dividing by 1.25 shrinks each side to 80 percent: a 200 by 100 image becomes
					// 160 by 80.
					bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()/1.25), 
							(int)(bitmap.getHeight()/1.25), true);
				}
			} 
		}
		catch (FileNotFoundException fileNotFoundException)
		{
			Log.w(TAG, "NotFound : " + _strImgUri );
		}
		catch (OutOfMemoryError outOfMemoryError)
		{
			outOfMemoryError.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		} finally {
			try {
				if(fis != null)
					fis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}
    
	public Bitmap getFromCache(String _strUrl, int _width, int _height) 
	{
		String strFileId = getFileName(_strUrl);
		Bitmap resultBitmap = null;
		Bitmap bitmap 	 = null;
		FileInputStream  fis = null;
		
		// Fresh options here, so setBitmapOptions has no effect on this overload.
		BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 1;  
        opt.inTempStorage = new byte[16 * 1024];
                
		try
		{
			final File file = new File(mDirectory, strFileId);

			fis = new FileInputStream(file);

			if(fis != null) {
				resultBitmap = BitmapFactory.decodeStream(fis, null, opt);
			}
			// Stretches to exactly the requested width and height, without keeping the aspect
			// ratio.
			bitmap = Bitmap.createScaledBitmap(resultBitmap, _width, _height, true);
		}
		catch (FileNotFoundException fileNotFoundException)
		{
			Log.w(TAG, strFileId + " not found in Cache!");
		}
		catch (OutOfMemoryError outOfMemoryError)
		{
			outOfMemoryError.printStackTrace();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		} finally {
			if(fis != null){
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The unscaled decode is released once scaling is done. The caller receives only the
			// scaled copy, which is the decode itself when the size already matches.
			if(resultBitmap != null && resultBitmap != bitmap)
				resultBitmap.recycle();
		}
		
		return bitmap;
	}
        
    public FileOutputStream makeFileOutputStream(String aImgUrl)
    {
    	FileOutputStream outputStream = null;
    	String fileId = getFileName(aImgUrl);
    	final File file = new File(mDirectory, fileId);
    	
		try {
			// On IOException the whole cache is cleared and null is returned, so callers must
			// expect a null stream.
			file.createNewFile();
			outputStream = new FileOutputStream(file.getAbsolutePath());
		} catch (IOException e) {
			Log.e(TAG, "FileOutputStream IOException occurred...");
			deleteAllCachedFile();
		} catch (Exception e) {
			e.printStackTrace();			
		}
		
		return outputStream;
    }
    
    private void deleteAllCachedFile()
    {
    	if(mDirectory != null) {
    		DeleteRecursive(mDirectory);
    		// DeleteRecursive is applied to the cache root too, so it may be removed and is
    		// recreated here.
    		mDirectory.mkdir(); // the directory itself goes too, so later writes need it again
    	} else
    		Log.e(TAG, "Cache Directory is not founded...");
    }
    
    void DeleteRecursive(File _fileOrDirectory) 
    {
        // Children are handled first so that a directory is empty when its own delete is
        // attempted.
        if (true == _fileOrDirectory.isDirectory())
            for (File child : _fileOrDirectory.listFiles())
                DeleteRecursive(child);
        
        Long lastModiTime = SystemClock.currentThreadTimeMillis();      
        // An entry is deleted only when its modification time is later than the clock reading
        // minus one caching period.
        if(_fileOrDirectory.lastModified() > (lastModiTime - mCachingPeriod))
        		_fileOrDirectory.delete();
    }
    
    public void saveToCache(String _url)
    {
    	InputStream inputStream 		= null;
    	FileOutputStream outputStream = null;
		try
		{
			URL url = new URL(_url);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(mNetConnectTimeOut);
			connection.setReadTimeout(mNetReadTimeOut);
			// This enables URLConnection's own HTTP caching; the file cache here is separate.
			connection.setUseCaches(true); // cache is enabled!
			inputStream = connection.getInputStream();
			// The download is decoded and re-encoded rather than copied, so the stored file always
			// uses mCompressFormat and mImageQuality.
			Bitmap image = BitmapFactory.decodeStream(inputStream);
			
			//Create File from local cache
			outputStream = makeFileOutputStream(_url);
			if(image != null) {
				image.compress(mCompressFormat, mImageQuality, outputStream);
			}
		}
		catch (IOException ex)
		{
			Log.w("ImageCache saveToCache", ex.toString());
		}
		catch (OutOfMemoryError err)
		{
			Log.w(TAG, "saveToCache OutOfMemoryError occurred");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			try {
				if(inputStream != null)
					inputStream.close();
				// Both streams are closed in one try, so if closing the input stream throws, the
				// output stream stays open.
				if(outputStream != null)
					outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
    }
    
        
    /**
     * Takes ownership of the given stream: it is closed here on success and on failure.
     */
    public void saveToCache(InputStream _inputStream, String _strUrl)
    {
    	FileOutputStream outputStream = null;
		try
		{
			// The output file is opened before decoding, so a failed decode still leaves a file
			// for this URL.
			outputStream = makeFileOutputStream(_strUrl);
			
			Bitmap bitmap = BitmapFactory.decodeStream(_inputStream);
			bitmap.compress(mCompressFormat, mImageQuality, outputStream);
			
			// The decoded bitmap is freed right after writing, since only the file is kept.
			bitmap.recycle();
		}
		catch (OutOfMemoryError err)
		{
			err.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			try {
				if(_inputStream != null)
					_inputStream.close();
				if(outputStream != null)
					outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
    }

}
