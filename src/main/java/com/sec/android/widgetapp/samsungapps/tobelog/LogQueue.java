/*
 * FIFO list of log records that can be searched by page and event, and saved to or restored from a
 * private app file by Java serialization. LogManager reads it at initialize and writes it at
 * destroy, and LogSender drains it.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

class LogQueue extends LinkedList<LogData> {

	private static final long serialVersionUID = -3419211911857987179L;
	/**
	 * Transient, so it is not written to the file; the live object gets it from the constructor.
	 */
	private transient Context mContext = null;

	public LogQueue(Context context) {
		mContext = context;
	}

	/**
	 * Linear search for the first record with an equal page and event; pageId and eventId must be
	 * non-null because equals is called on them.
	 */
	public LogData getLogDataOfActivity(ILogPage pageId, ILogEvent eventId) {
		
		LogData logData = null;
		
		for (int i = 0; i < size(); i++) {
			logData = get(i);
			if (pageId.equals(logData.getPageId()) && eventId.equals(logData.getEventId())) {
				return logData;
			}
		}

		return null;
	}

	/**
	 * Deletes any old file first, then serializes the whole list in MODE_PRIVATE. It is
	 * synchronized on the queue, so a read cannot interleave.
	 */
	public synchronized void writeToFile(String filename) throws IOException {
		FileOutputStream fOut = null;
		ObjectOutputStream oOut = null;

		mContext.deleteFile(filename);

		try {
			fOut = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
			oOut = new ObjectOutputStream(fOut);
			oOut.writeObject(this);
		} finally {
			try {
				oOut.close();
			} catch (Exception e) {
			}
			try {
				fOut.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Does nothing if the file is missing. After a successful read the file is deleted and this
	 * queue's contents are replaced by the stored records in order. A ClassNotFoundException
	 * leaves the queue unchanged and the file in place.
	 */
	public synchronized void readFromFile(String filename) throws IOException {
		FileInputStream fIn = null;
		ObjectInputStream oIn = null;
		LogQueue readData = null;

		File file = new File(mContext.getFilesDir().getPath() + "/" + filename);
		if (file.exists()) {
			try {
				fIn = mContext.openFileInput(filename);
				oIn = new ObjectInputStream(fIn);
				readData = (LogQueue) oIn.readObject();
			} catch (ClassNotFoundException e) {
			} finally {
				try {
					oIn.close();
				} catch (Exception e) {
				}
				try {
					fIn.close();
				} catch (Exception e) {
				}
			}

			if (readData != null) {
				mContext.deleteFile(filename);
				clear();

				LogData data;
				while ((data = readData.poll()) != null) {
					offer(data);
				}
			}
		}
	}
	
	void printEveryLogDataInQueue() {
		LogForLog.debug("=== Started to print every log data in queue ===");
		
		LogData logData = null;
		for (int i = 0; i < size(); i++) {
			logData = get(i);
			logData.printLog();
		}
		
		LogForLog.debug("=== Finished ===================================");
	}
}
