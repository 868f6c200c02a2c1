/*
 * Usage log body for widget enable and disable events: getBodyString extends the base device and
 * country part with the provider size after one ¶.
 */
package com.sec.android.widgetapp.samsungapps.tobelog.logbody;

import android.content.Context;

import com.sec.android.widgetapp.samsungapps.tobelog.LogBodyDataException;
import com.sec.android.widgetapp.samsungapps.tobelog.LogEvent;
import com.sec.android.widgetapp.samsungapps.tobelog.LogPage;
import com.sec.android.widgetapp.samsungapps.tobelog.LogStringBuilder;
import com.sec.android.widgetapp.samsungapps.tobelog.LogUtils;

public class WidgetUsageLogBody extends LogBody {
    private static final long serialVersionUID = 5203221056694155257L;

	public String widgetInstanceId; 
    public String widgetProviderSize;
    
    public WidgetUsageLogBody(Context c, LogPage page, LogEvent event) {
        super(c, page, event);
    }

    @Override
    public String getBodyString() throws LogBodyDataException {
        // Only the provider size is validated here; the base part runs its own check when
        // super.getBodyString is called.
        if (!LogUtils.isValid(widgetProviderSize)) {
            throw new LogBodyDataException();
        }

        LogStringBuilder builder = new LogStringBuilder();
        builder.append(super.getBodyString());
        builder.append(DELIMETER);
        builder.append(widgetProviderSize);
        return builder.toString();
    }
}
