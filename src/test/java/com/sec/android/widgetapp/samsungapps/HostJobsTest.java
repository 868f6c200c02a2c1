/*
 * Drives the widget through what the host and the system deliver: a second widget added after a
 * load, arrow clicks, a wallpaper change, the daily alarm, the store's terms broadcast and a
 * package install. Each test first loads or adds a widget through WidgetTestBase. It then sends
 * the broadcast or fires the alarm and checks the drawn views, the WidgetData state or which
 * widgets were asked to refresh.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** Jobs 1 (cached), 7, 11, 12, 13 and 14: what the system and the widget host send. */
public class HostJobsTest extends WidgetTestBase {

	@Test
	public void updateWithCachedDataDrawsIdleLayoutAtOnce() throws Exception {
		loadWidget();

		// Widget 1 is already loaded, so widget 2 is drawn from the cache: the flipper appears and
		// the intro banner does not.
		View second = addWidget(2);

		assertNotNull(second.findViewById(R.id.view_flipper));
		assertNull(second.findViewById(R.id.intro_banner_01));
	}

	@Test
	public void arrowsFlipThePages() throws Exception {
		View idle = loadWidget();
		View[] pages = bindPages();
		AdapterViewFlipper flipper = idle.findViewById(R.id.view_flipper);
		// The bound pages are fed to the flipper here so the arrow clicks have children to move
		// between: next goes from 0 to 1, and previous goes back to 0.
		flipper.setAdapter(new BaseAdapter() {
			public int getCount() {
				return pages.length;
			}

			public Object getItem(int position) {
				return pages[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return pages[position];
			}
		});

		idle.findViewById(R.id.goNextPageArrow).performClick();
		idle();
		assertEquals(1, flipper.getDisplayedChild());
		idle.findViewById(R.id.goPreviousPageArrow).performClick();
		idle();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void darkFontWallpaperDrawsReversalLayouts() throws Exception {
		loadWidget();
		// The wallpaper broadcast makes the widget read this setting. With 1 it redraws using the
		// RGB 250 background and RGB 48 title text.
		Settings.System.putInt(app.getContentResolver(), "need_dark_font", 1);

		app.sendBroadcast(new Intent(WidgetProvider.ACTION_WALLPAPER_CHANGED));
		idle();

		View idle = shadowOf(widgetManager).getViewFor(1);
		assertEquals(app.getColor(R.color.RGB_250_250_250), ((ColorDrawable) idle.getBackground()).getColor());
		assertEquals(app.getColor(R.color.RGB_48_48_48), bindPages()[0].<android.widget.TextView>findViewById(R.id.app_display_title_01).getCurrentTextColor());
	}

	@Test
	public void dailyAlarmSetWhenEnabledReloadsOnWifiButNotOnMobileData() throws Exception {
		// Enabling the widget schedules a repeating alarm whose interval must be one day.
		send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		loadWidget();
		shadowOf(app).clearNextStartedActivities();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());

		// On mobile data the alarm leaves the widget at state 4 and opens nothing.
		network(true, false);
		// A repeating alarm is rescheduled when it fires, so each firing takes the pending one.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		assertEquals(4, widgetData().getWidgetState());
		assertNull(shadowOf(app).getNextStartedActivity());

		// On Wi-Fi the alarm starts a reload: the state is 8 right after it fires and returns to 4
		// when the reload ends.
		onWifi();
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		assertEquals(8, widgetData().getWidgetState());
		waitUntil(() -> widgetData().getWidgetState() == 4);
	}

	@Test
	public void storeTermsAgreementReloadsEveryInstance() throws Exception {
		addWidget(1);
		onWifi();

		// Widget 1 goes from its intro to the loaded flipper, with 7 apps on the first page.
		app.sendBroadcast(new Intent(WidgetProvider.ACTION_TERMS_AGREE));
		waitUntil(() -> widgetData().getWidgetState() == 4);

		assertNotNull(shadowOf(widgetManager).getViewFor(1).findViewById(R.id.view_flipper));
		assertEquals(7, widgetData().getPageList().get(0).getmAppList().size());
	}

	@Test
	public void packageAddedAsksWidgetToRebuildPages() throws Exception {
		loadWidget();
		dataChangedWidgets.clear();

		// Robolectric keeps only the actions of a manifest filter, not its package scheme, so the
		// broadcast is addressed to the receiver that the system would resolve it to.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes"))
				.setComponent(new ComponentName(app, PackageChangeReceiver.class)));
		idle();

		// The package receiver asks for widget 1 alone to be rebuilt, which is recorded as the id
		// list "[1]".
		assertEquals(Arrays.asList("[1]"), dataChangedWidgets);
	}
}
