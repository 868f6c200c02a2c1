/*
 * Wraps android.util.Log under the "ToBeLog" tag. Every level method does nothing unless log mode
 * is on, which is decided once, when the class loads, by checking whether a specific file exists
 * in external storage. Messages are cut into chunks of at most MAX_LENGTH characters, each written
 * as its own log entry.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class LogForLog {
	private static final String TAG = "ToBeLog";
	
	/**
	 * Fixed at class load; creating or deleting the file afterwards has no effect until the
	 * process restarts.
	 */
	private static boolean isLogMode = checkLogMode();
	
    private static boolean checkLogMode() {
        
        String sas = "s";
        String dotA = "a";
        String dot = ".";
        String internal = "i";
        String nternal = "n";
        String alFile = "i";
        
        String path = "/sdcard";
        
        try {
            // Falls back to the literal "/sdcard" when the canonical path cannot be resolved.
            path = Environment.getExternalStorageDirectory().getCanonicalPath();
        } catch (IOException e) {
           
        }

        try {
            // The file name is concatenated from the single-letter strings above; only the file's
            // existence matters, not its contents.
            File f = new File(path, sas+dotA+dot+internal+nternal+alFile);
            if(f.exists()) {
                return true;
            }
            else {
                return false;
            }
        }catch(Exception _e) {
            ;
        }

        // Reached only when the existence check throws, e.g. a SecurityException, and then log
        // mode is off.
        return false;
    }
	    
	
	
    /**
     * Whether logging is enabled, decided once when the class is loaded.
     * @return true if log mode is on
     */
    public static boolean isLogMode() {
        return LogForLog.isLogMode;
    }
    
    public static void debug(String _msg) {

        // _msg must not be null when log mode is on, because length() is called on it; with log
        // mode off it is never touched.
        if (isLogMode()) {
                // split into chunks of at most MAX_LENGTH characters.
                final int MAX_LENGTH = 1987;

                // With >=, a message whose length is an exact multiple of MAX_LENGTH leaves an
                // empty remainder, which the check below skips. For example, 4000 characters log
                // as 1987, 1987 and 26, and 3974 characters as two chunks of 1987.
                while (_msg.length() >= MAX_LENGTH) {
                        String buffer = _msg.substring(0, MAX_LENGTH);
                        _msg = _msg.substring(MAX_LENGTH);
                        Log.d(TAG, buffer);
                }

                if (_msg.length() != 0) {
                        Log.d(TAG, _msg);
                }
        }

    }
    
    public static void error(String _msg){

        if (isLogMode()) {
                // split into chunks of at most MAX_LENGTH characters.
                final int MAX_LENGTH = 1987;

                while (_msg.length() >= MAX_LENGTH) {
                        String buffer = _msg.substring(0, MAX_LENGTH);
                        _msg = _msg.substring(MAX_LENGTH);
                        Log.e(TAG, buffer);
                }

                if (_msg.length() != 0) {
                        Log.e(TAG, _msg);
                }
        }
    }
    public static void info(String _msg) {
        if (isLogMode()) {
                // split into chunks of at most MAX_LENGTH characters.
                final int MAX_LENGTH = 1987;

                while (_msg.length() >= MAX_LENGTH) {
                        String buffer = _msg.substring(0, MAX_LENGTH);
                        _msg = _msg.substring(MAX_LENGTH);
                        Log.i(TAG, buffer);
                }

                if (_msg.length() != 0) {
                        Log.i(TAG, _msg);
                }
        }
    }
    public static void warn(String _msg) {
        if (isLogMode()) {
                // split into chunks of at most MAX_LENGTH characters.
                final int MAX_LENGTH = 1987;

                while (_msg.length() >= MAX_LENGTH) {
                        String buffer = _msg.substring(0, MAX_LENGTH);
                        _msg = _msg.substring(MAX_LENGTH);
                        Log.w(TAG, buffer);
                }

                if (_msg.length() != 0) {
                        Log.w(TAG, _msg);
                }
        }
    }
    
    public static void verbose(String _msg) {

        if (isLogMode()) {
                // split into chunks of at most MAX_LENGTH characters.
                final int MAX_LENGTH = 1987;

                while (_msg.length() >= MAX_LENGTH) {
                        String buffer = _msg.substring(0, MAX_LENGTH);
                        _msg = _msg.substring(MAX_LENGTH);
                        Log.v(TAG, buffer);
                }

                if (_msg.length() != 0) {
                        Log.v(TAG, _msg);
                }
        }

    }
}
