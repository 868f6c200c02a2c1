/*
 * Drives LogQueue and LogSender directly on the fresh app from WidgetTestBase. A queue of two
 * widget usage logs is written to a file and read back. The send helper runs a sender on its own
 * thread against a collector that answers a chosen code, then joins it and idles the main looper
 * before checking the queue and the registration flag.
 */
package com.sec.android.widgetapp.samsungapps.tobelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sec.android.widgetapp.samsungapps.WidgetTestBase;
import com.sec.android.widgetapp.samsungapps.tobelog.logbody.WidgetUsageLogBody;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.spp.push.dlc.api.IDlcService;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import standin.LogCollector;

/** The log queue's file and the sender's answer codes, which the usage and click logs rest on. */
public class ToBeLogRulesTest extends WidgetTestBase {

	@Test
	public void queueWrittenToFileIsReadBackOnce() throws Exception {
		LogQueue queue = queueOf(LogEvent.WIDGET_ENABLED, LogEvent.WIDGET_DISABLED);
		queue.writeToFile("queue.dat");

		LogQueue read = new LogQueue(app);
		read.readFromFile("queue.dat");
		// The read keeps order: index 1 is the second event offered.
		assertEquals(2, read.size());
		assertEquals(LogEvent.WIDGET_DISABLED, read.get(1).getEventId());
		assertEquals(queue.get(0).getBodyString(), read.get(0).getBodyString());

		LogQueue again = new LogQueue(app);
		again.readFromFile("queue.dat");
		// A second reader finds nothing, so reading the file consumes it.
		assertEquals(0, again.size());
	}

	@Test
	public void senderKeepsRefusedLogsAndForgetsRegistrationOnMinusSix() throws Exception {
		// With -3 the collector is asked once and the sender stops; both logs stay queued and
		// registration is kept.
		assertEquals(1, send(-3, 2));
		assertTrue(new Preferences(app).getBoolean("registered", false));

		// -6 also stops after one request and keeps both logs, but clears the stored "registered"
		// flag.
		assertEquals(1, send(-6, 2));
		assertFalse(new Preferences(app).getBoolean("registered", false));

		// With 0 each log is taken, so both are requested and the queue ends empty.
		assertEquals(2, send(0, 0));
	}

	/**
	 * Sends two logs to a collector that answers the given code; checks the logs left in the queue
	 * and returns how many the collector was asked to take.
	 */
	private int send(int answer, int left) throws Exception {
		AtomicInteger requests = new AtomicInteger();
		// Replaces the LogCollector that freshApp bound for the same component, so this counting
		// stub answers instead.
		shadowOf(app).setComponentNameAndServiceForBindService(LogCollector.SERVICE, new IDlcService.Stub() {
			@Override
			public int requestSend(String category, String svcCode, long timeStamp, String activity,
					String deviceId, String userId, String appVersion, String body) {
				requests.incrementAndGet();
				return answer;
			}
		});
		// Set again on every call, since the -6 run clears it.
		new Preferences(app).putBoolean("registered", true);
		LogQueue queue = queueOf(LogEvent.WIDGET_ENABLED, LogEvent.WIDGET_DISABLED);

		LogSender sender = new LogSender(app, queue, false, false);
		sender.start();
		sender.join();
		idle();

		assertEquals(left, queue.size());
		if (left > 0) {
			// Refused logs stay in order, the first offered at the head.
			assertEquals(LogEvent.WIDGET_ENABLED, queue.getFirst().getEventId());
		}
		return requests.get();
	}

	private LogQueue queueOf(LogEvent... events) {
		// Creates DeviceInfo's instance again, which freshApp cleared, before any log body is
		// made.
		DeviceInfo.getInstance(app);
		LogQueue queue = new LogQueue(app);
		for (LogEvent event : events) {
			WidgetUsageLogBody body = new WidgetUsageLogBody(app, LogPage.WIDGET_PAGE, event);
			body.widgetProviderSize = "6x2";
			queue.offer(new LogData(LogManager.SERVICE_CODE, LogManager.LOG_TYPE, LogPage.WIDGET_PAGE, event, null,
					LogManager.LOG_SPEC_VERSION, body));
		}
		return queue;
	}
}
