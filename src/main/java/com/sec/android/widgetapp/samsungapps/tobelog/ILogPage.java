package com.sec.android.widgetapp.samsungapps.tobelog;

import java.io.Serializable;

/**
 * Supplies the page id string that forms the first half of the activity field.
 */
public interface ILogPage extends Serializable{
    /**
     * get log value string
     * @return page id string
     */
    String value();
}
