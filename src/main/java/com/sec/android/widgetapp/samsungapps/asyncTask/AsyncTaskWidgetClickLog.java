package com.sec.android.widgetapp.samsungapps.asyncTask;

import android.content.Context;
import android.util.Log;

import com.sec.android.widgetapp.samsungapps.R;
import com.sec.android.widgetapp.samsungapps.netbase.NetBaseAsyncTask;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;

/**
 * This class sends the widget click log to the server in the background.<br/>
 */
public class AsyncTaskWidgetClickLog extends NetBaseAsyncTask {
    /**
     * Milliseconds; longer than the 10000 used by the loading tasks.
     */
    private static final int DEFAULT_TIME_OUT = 15000;
    private static final String TAG = AsyncTaskWidgetClickLog.class.getSimpleName();

    private boolean mUseProtocolCache = false;

    private String imei = "";
    private String logList = "";

    private String mErrorMessage = "";

    private Context mContext = null;

    public AsyncTaskWidgetClickLog (String imei, String logList, Context context) {
        this.imei = imei;
        this.logList = logList;
        this.mContext = context;
    }
    /**
     * This method is executed in the background thread to do something.<br/>
     *  This operation is performed unlike the doInbackground in other classes<br/>
     *  It always returns {@code true} after processing, although the result.<br/>
     *  However the log for the result of this task is recorded in onPostExcute.<br/>
     *  
     * @return
     * {@code true} is returned regardless of success or failure.
     */
    @Override
    protected Boolean doInBackground(String... params) {
        OpenApiHelper openApiHelper = OpenApiHelper.getInstance();
        String mAddr = OpenApiHelper.OPEN_API_URL;
        // The log request always goes over HTTPS, whatever scheme the base URL uses.
        mAddr = mAddr.replace("http://", "https://");
        String request = openApiHelper.getRequestXMLForWidgetClickLog(imei, logList);
        NetReturn resultEssn = getHTTPPOSTData(mAddr, request, DEFAULT_TIME_OUT, DEFAULT_TIME_OUT, mUseProtocolCache);
        // The message is kept, but the returned value never reflects it.
        mErrorMessage = getErrorMessage(resultEssn);

        // Because true is always returned, onPostExecute never reaches its failure branch.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean _result) {
        if (_result) {
            Log.d(TAG, "WidgetClickLog Task successful");
        }
        else {
            Log.d(TAG, "WidgetClickLog Task failed");
            Log.d(TAG, "ErrorMessage : " + mErrorMessage);
        }
    }

    private String getErrorMessage(NetReturn _data) {
        String errorMessge;
        if (_data == null) {
            errorMessge = mContext.getString(R.string.IDS_SAPPS_POP_UNABLE_TO_COMPLETE_DOWNLOAD_TRY_AGAIN_LATER);
        } else {
            int mesID = _data.getErrString();
            // Unlike the loader's version, no space is put before the bracket, for example
            // "message(404)".
            if (_data.mErrNo != 0) {
                errorMessge = mContext.getString(mesID) + "(" + _data.mErrNo + ")";
            } else {
                errorMessge = mContext.getString(mesID);
            }
            if (_data.mException != null)
                _data.mException.printStackTrace();
        }
        return errorMessge;
    }

}
