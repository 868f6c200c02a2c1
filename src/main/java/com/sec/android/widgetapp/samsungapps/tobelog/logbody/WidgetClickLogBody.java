/*
 * Click log body for widget banners: the sender fills the five public fields, and getBodyString
 * appends them after the base device and country part, each preceded by ¶.
 */
package com.sec.android.widgetapp.samsungapps.tobelog.logbody;

import android.content.Context;

import com.sec.android.widgetapp.samsungapps.tobelog.LogBodyDataException;
import com.sec.android.widgetapp.samsungapps.tobelog.LogEvent;
import com.sec.android.widgetapp.samsungapps.tobelog.LogPage;
import com.sec.android.widgetapp.samsungapps.tobelog.LogStringBuilder;
import com.sec.android.widgetapp.samsungapps.tobelog.LogUtils;

public class WidgetClickLogBody extends LogBody {

    private static final long serialVersionUID = 5203221056694155257L;

    public String widgetInstanceId;
    public String widgetProviderSize;
    public String widgetBannerType;
    public String widgetBannerValue;
    public String widgetBannerTitle;

    public WidgetClickLogBody(Context c, LogPage page, LogEvent event) {
        super(c, page, event);
    }

    @Override
    public String getBodyString() throws LogBodyDataException {
        // All five fields are checked before the base part is built, so a rejected field throws
        // LogBodyDataException even when the base data is fine; the base call can still throw on
        // its own.
        if (!LogUtils.isValid(widgetInstanceId,
                widgetProviderSize, widgetBannerType, widgetBannerValue,
                widgetBannerTitle)) {
            throw new LogBodyDataException();
        }

        LogStringBuilder builder = new LogStringBuilder();
        builder.append(super.getBodyString());
        builder.append(DELIMETER);
        // This order fixes the record layout: instance id, provider size, type, value, then title.
        builder.append(widgetInstanceId);
        builder.append(DELIMETER);
        builder.append(widgetProviderSize);
        builder.append(DELIMETER);
        builder.append(widgetBannerType);
        builder.append(DELIMETER);
        builder.append(widgetBannerValue);
        builder.append(DELIMETER);
        builder.append(widgetBannerTitle);
        return builder.toString();
    }
}
