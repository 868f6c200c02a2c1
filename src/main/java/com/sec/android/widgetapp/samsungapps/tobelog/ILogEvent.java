package com.sec.android.widgetapp.samsungapps.tobelog;

import java.io.Serializable;

/**
 * Supplies the event id string. LogEvent implements it.
 */
public interface ILogEvent extends Serializable {
    /**
     * return string
     * @return event id
     */
    String value();
}
