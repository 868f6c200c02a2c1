/*
 * Loads the widget and waits for the first log at the collector. It then checks the log's type,
 * service code and body, and that the registration flag was stored.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.android.widgetapp.samsungapps.tobelog.LogManager;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

import org.junit.Test;

/** Job 15: usage and click logs reach the device's log collector. */
public class LogJobsTest extends WidgetTestBase {

	@Test
	public void clickLogReachesCollectorAndRegistrationIsStored() throws Exception {
		loadWidget();
		waitUntil(() -> !collector.logs.isEmpty());

		String[] log = collector.logs.get(0);
		assertEquals(LogManager.LOG_TYPE, log[0]);
		assertEquals(LogManager.SERVICE_CODE, log[1]);
		// The body begins with the IMEI and the country code kr, each followed by the ¶ separator.
		assertTrue(log[3], log[3].startsWith(DeviceInfo.gImei + "¶kr¶"));
		assertTrue(storedFlag("registered"));
	}
}
