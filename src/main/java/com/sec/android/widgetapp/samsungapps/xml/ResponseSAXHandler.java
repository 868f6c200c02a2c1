package com.sec.android.widgetapp.samsungapps.xml;

/**
 * Reads the reply header and the errorString's errorCode of any server reply, exactly as
 * AppSAXHandler reads them; getResponseVo returns them.
 */
public class ResponseSAXHandler extends AppSAXHandler {
}
