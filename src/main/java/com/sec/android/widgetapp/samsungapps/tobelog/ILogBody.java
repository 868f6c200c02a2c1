package com.sec.android.widgetapp.samsungapps.tobelog;

import java.io.Serializable;

/**
 * This is the body of one log entry. It is Serializable so it can travel inside LogData.
 */
public interface ILogBody extends Serializable {
    String getEventId();

    String getPageId();
    
    /**
     * @return total count
     */
    int increaseEventCount();
    
    /**
     * make log body data to string. 
     * e.g) { "impressionTime": "20160101000000", "listIDs": [ { "lid": "1622", "lcnt": "1" }, { "lid": "7070", "lcnt": "1" } ] }
     * @return string format of log body. this may be joined json object.
     */
    String getBodyString() throws LogBodyDataException;
}
