/*
 * Checks what the widget does when the store can't be opened, and what its store links open. It
 * covers the install and enable screens and the pages their OK opens, the settings screen's
 * category choice, and category ids 0 to 7. It also covers the search, see-all and theme store
 * links, and the banner toggle and page arrows, whose state sits in static fields of
 * WidgetProvider.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.provider.Settings;

import com.sec.android.widgetapp.samsungapps.settings.SettingPreferenceManager;
import com.sec.android.widgetapp.samsungapps.settings.WidgetSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 4, 10 and 16: the store missing or disabled, the settings screen, and the store links. */
public class StoreLinkJobsTest extends WidgetTestBase {

	@Test
	public void missingStoreAsksToInstallAndOkOpensDownloadLink() {
		// With the store package gone, the tap opens the install screen, and OK opens this
		// download link.
		shadowOf(app.getPackageManager()).deletePackage(STORE);

		Intent download = answerStoreScreen(InstallAgreeActivity.class);

		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://store.example/mw/apk_en.as", download.getDataString());
	}

	@Test
	public void disabledStoreAsksToEnableAndOkOpensSettings() {
		// A disabled store opens the enable screen, and OK opens the system settings.
		app.getPackageManager().setApplicationEnabledSetting(STORE, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);

		assertEquals(Settings.ACTION_SETTINGS, answerStoreScreen(EnableAgreeActivity.class).getAction());
	}

	@Test
	public void settingsListsCategoriesAndStoresTheChoice() {
		addWidget(1);
		send(new Intent(WidgetProvider.ACTION_CLICK_SETTINGS).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetSettingsActivity.class.getName(), open.getComponent().getClassName());

		Activity settings = Robolectric.buildActivity(WidgetSettingsActivity.class, open).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		// The category list shows the names from the resource array.
		ListPreference categories = (ListPreference) fragment.findPreference("widget_category");
		assertArrayEquals(app.getResources().getStringArray(R.array.entries_category), categories.getEntries());

		// A choice in the list dialog reaches the preference's change listener, then its value.
		if (categories.getOnPreferenceChangeListener().onPreferenceChange(categories, "0000000332")) {
			categories.setValue("0000000332");
		}
		idle();

		// The chosen id is stored, and the screen broadcasts that settings are finished.
		assertEquals("0000000332", SettingPreferenceManager.getInstance(app).getWidgetCategory());
		assertEquals(WidgetProvider.ACTION_SETTINGS_FINISHED, lastBroadcast().getAction());
	}

	@Test
	public void categoryIdsOneToSixOpenTheirLinksAndOthersNothing() {
		addWidget(1);
		String[] links = { "CategoryList/0000000328", "PaidProductList/", "FreeProductList/", "MainCategoryList/",
				"CategoryList/0000003553", "CategoryList/0000000344" };
		for (int id = 0; id <= 7; id++) {
			send(new Intent(WidgetProvider.ACTION_CLICK_CATEGORY).putExtra("index", id));
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(id >= 1 && id <= 6 ? "samsungapps://" + links[id - 1] : null, started == null ? null : started.getDataString());
		}
	}

	@Test
	public void searchSeeAllAndThemeStoreLinksOpenTheirPages() {
		addWidget(1);
		assertEquals("samsungapps://SearchResult", linkOf(WidgetProvider.ACTION_SEARCH));
		assertEquals("samsungapps://CategoryList/0000002474", linkOf(WidgetProvider.ACTION_CLICK_LOCAL_CONTENT_SEE_ALL));
		assertEquals("samsungapps://CategoryList/0000003953", linkOf(WidgetProvider.ACTION_CLICK_CONTENT_GIFTS_SEE_ALL));
		// The theme store link opens nothing until the theme store package is installed.
		assertNull(linkOf(WidgetProvider.ACTION_CLICK_THEMESTORE_LINK));

		installPackage(WidgetProvider.PACKAGE_NAME_THEMESTORE);
		assertEquals("themestore://MainPage/", linkOf(WidgetProvider.ACTION_CLICK_THEMESTORE_LINK));
	}

	@Test
	public void bannerToggleFlipsOnePageFlagOrStepsThreeModes() {
		addWidget(1);
		// On the default model each toggle flips mIsFirstPage: it is false after the first toggle
		// and true after the second.
		send(new Intent(WidgetProvider.ACTION_CLICK_BANNER_TOGGLE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertEquals(false, ReflectionHelpers.getStaticField(WidgetProvider.class, "mIsFirstPage"));
		send(new Intent(WidgetProvider.ACTION_CLICK_BANNER_TOGGLE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertEquals(true, ReflectionHelpers.getStaticField(WidgetProvider.class, "mIsFirstPage"));

		// On this model the next arrow steps mIsDispPage through 101, 102 and back to 100. From
		// 100, the previous arrow wraps to 102.
		ShadowBuild.setModel("SM-A300F");
		int[] nextModes = { 101, 102, 100 };
		for (int mode : nextModes) {
			send(new Intent(WidgetProvider.ACTION_CLICK_NEXT_PAGE_ARROW).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
			assertEquals(mode, (int) ReflectionHelpers.getStaticField(WidgetProvider.class, "mIsDispPage"));
		}
		send(new Intent(WidgetProvider.ACTION_CLICK_PREVIOUS_PAGE_ARROW).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		assertEquals(102, (int) ReflectionHelpers.getStaticField(WidgetProvider.class, "mIsDispPage"));
	}

	/** Sends the action and returns the link of the page it started, if any. */
	private String linkOf(String action) {
		// Each action goes to widget 1. The link is the data string of the activity it started, or
		// null when none started.
		send(new Intent(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getDataString();
	}

	/**
	 * Taps Essentials on Wi-Fi while the store's pages can't be opened, checks that the given
	 * screen opens, answers OK and returns the page that OK started.
	 */
	private Intent answerStoreScreen(Class<? extends Activity> screen) {
		// With activity checking on, starting an activity that resolves to nothing fails. The
		// store's pages therefore can't open, and the widget shows the given screen instead.
		shadowOf(app).checkActivities(true);
		addWidget(1);
		onWifi();
		send(new Intent(WidgetProvider.ACTION_TAP_TO_START_01).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), open.getComponent().getClassName());

		// Checking is turned off again so that the page OK starts is recorded whether or not
		// anything resolves it.
		shadowOf(app).checkActivities(false);
		Robolectric.buildActivity(screen, open).setup();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return shadowOf(app).getNextStartedActivity();
	}
}
