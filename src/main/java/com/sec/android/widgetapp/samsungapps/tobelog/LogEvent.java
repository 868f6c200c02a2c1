/*
 * Lists the loggable events, each with the fixed event id string that value() returns and LogData
 * uses in its activity field.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

public enum  LogEvent implements ILogEvent {
    WIDGET_ENABLED("0100"),
    WIDGET_DISABLED("0101"),
    
    CLICK_BANNER("2200");
    
    
    private final String value;

    LogEvent(String value) {
        this.value = value;
    }
    
    @Override
    public String value() {
        return this.value;
    }
}
