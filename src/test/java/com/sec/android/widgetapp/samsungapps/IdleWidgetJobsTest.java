/*
 * Checks the loaded widget in four ways: how server apps are laid out over pages, what a click on
 * an app opens and logs, the interim gifts link, and the reload button's answers on mobile data,
 * on Wi-Fi with a Chinese operator and offline.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 8 and 9: the loaded widget's pages, app clicks, interim links and reload. */
public class IdleWidgetJobsTest extends WidgetTestBase {

	@Test
	public void pagesShowServerAppsUninstalledFirst() throws Exception {
		loadWidget();
		// Installing one of the served apps moves it behind the uninstalled ones.
		installPackage("com.example.notes");

		View[] pages = bindPages();

		// With notes installed there are 4 pages. Pages 0 to 2 hold the other apps in their first
		// slot, in any order. The installed app comes last, on page 3, with its description and a
		// downloaded bitmap image.
		assertEquals(4, pages.length);
		assertEquals("Notes", text(pages[3], R.id.app_display_title_01));
		for (int page = 0; page < 3; page++) {
			assertTrue(Arrays.asList("Camera Tools", "Weather Now", "File Box").contains(text(pages[page], R.id.app_display_title_01)));
		}
		assertTrue(Arrays.asList("Puzzle Trip", "Photo Frames", "Music Pass").contains(text(pages[0], R.id.app_display_title_02)));
		assertEquals("Keep your notes in one place", text(pages[3], R.id.app_display_description_01));
		assertTrue(((ImageView) pages[3].findViewById(R.id.app_display_image_01)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void clickOpensProductPageAndLogsOrLaunchesInstalledApp() throws Exception {
		loadWidget();
		shadowOf(app).clearNextStartedActivities();

		// A store app opens its product page by link and sends one click log to the server. The
		// log holds the IMEI first, then a string made of the number clickApp returns and the page
		// link.
		int weather = clickApp("com.example.weather");
		assertEquals("samsungapps://ProductDetail/com.example.weather", shadowOf(app).getNextStartedActivity().getDataString());
		waitUntil(() -> server.clickLogs().size() == 1);
		assertEquals(DeviceInfo.gImei, server.clickLogs().get(0)[0]);
		assertEquals("0@B@" + weather + "@ProductDetail/com.example.weather", server.clickLogs().get(0)[1]);

		installPackage("com.example.notes");
		ComponentName main = new ComponentName("com.example.notes", "com.example.notes.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// Once notes is installed with a launcher activity, clicking it launches that activity
		// instead of the product page.
		clickApp("com.example.notes");
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void interimLinkReloadsAndOpensGifts() throws Exception {
		View idle = loadWidget();
		shadowOf(app).clearNextStartedActivities();

		// The interim gifts link opens the interim page on the gifts set with SELECTTYPE 1. It
		// also starts a reload, so the state is 8 before it settles at 4.
		idle.findViewById(R.id.interim_gifts).performClick();
		idle();

		Intent interim = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetProvider.CONTENTSET_GALAXY_GIFTS, interim.getStringExtra("PRODUCTSETID"));
		assertEquals(1, interim.getIntExtra("SELECTTYPE", -1));
		assertEquals(8, widgetData().getWidgetState());
		waitUntil(() -> widgetData().getWidgetState() == 4);
	}

	@Test
	public void reloadAsksOnMobileAndOnChinaWlanAndToastsOffline() {
		// Operator 46000 gives MCC 460, which MccTable maps to cn.
		shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperator("46000");
		addWidget(1);

		send(new Intent(WidgetProvider.ACTION_CLICK_RELOAD).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		// On mobile data the reload asks with popup type 0. On Wi-Fi with this operator it asks
		// with type 1. Offline it only shows a toast.
		assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("PopupType", -1));

		onWifi();
		send(new Intent(WidgetProvider.ACTION_SETTINGS_FINISHED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("PopupType", -1));

		offline();
		send(new Intent(WidgetProvider.ACTION_CLICK_RELOAD).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertEquals(app.getString(R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE), ShadowToast.getTextOfLatestToast());
	}
}
