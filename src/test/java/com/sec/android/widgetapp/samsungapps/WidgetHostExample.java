package com.sec.android.widgetapp.samsungapps;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

/**
 * The start: does a launcher's part for one widget, on Wi-Fi, against the stand-ins, and prints
 * what the widget shows. Run: mvn -q test -Dtest=WidgetHostExample 2>/dev/null
 */
public class WidgetHostExample extends WidgetTestBase {

	@Test
	public void run() throws Exception {
		System.out.println("store server stand-in at " + server.url());
		View intro = addWidget(1);
		System.out.println("intro: [" + text(intro, R.id.app_essentials_title_01) + " " + text(intro, R.id.app_essentials_title_02)
				+ "] [" + text(intro, R.id.app_gifts_title_01) + " " + text(intro, R.id.app_gifts_title_02) + "]");

		// The tap is made on Wi-Fi; freshApp leaves the device on mobile data only.
		onWifi();
		intro.findViewById(R.id.intro_banner_01).performClick();
		// Runs the main looper so the click's work is done before the next started activity is
		// read.
		idle();
		System.out.println("tapped Essentials, started: " + shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		waitUntil(() -> widgetData().getWidgetState() == 4);

		View[] pages = bindPages();
		for (int page = 0; page < pages.length; page++) {
			System.out.println("page " + (page + 1) + ": " + slot(pages[page], R.id.app_display_title_01,
					R.id.app_display_description_01, R.id.app_display_image_01) + " | " + slot(pages[page],
					R.id.app_display_title_02, R.id.app_display_description_02, R.id.app_display_image_02));
		}

		clickApp("com.example.weather");
		System.out.println("tapped Weather Now, started: " + shadowOf(app).getNextStartedActivity().getDataString());
		// The click log reaches the server from background work, so this keeps idling until the
		// first one arrives, failing after 30 seconds.
		waitUntil(() -> !server.clickLogs().isEmpty());
		// Element 1 is the logList parameter; element 0 is imei.
		System.out.println("click log at the server: " + server.clickLogs().get(0)[1]);
		for (String[] log : collector.logs) {
			System.out.println("log collector got: " + String.join(" / ", log));
		}
	}

	private static String slot(View page, int title, int description, int image) {
		// Only a BitmapDrawable counts as an image; a null or any other drawable prints "(no
		// image)".
		boolean hasImage = ((ImageView) page.findViewById(image)).getDrawable() instanceof BitmapDrawable;
		return text(page, title) + " - " + text(page, description) + (hasImage ? " (image)" : " (no image)");
	}
}
