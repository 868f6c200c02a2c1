/*
 * Checks single rules that the jobs depend on: the HTTP helper's error reply, keeping pages when
 * images fail, MccTable lookups, the settings' category list, deeplink parsing, and WidgetData's
 * state flags and page backup.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.netbase.NetBaseAsyncTask;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.settings.SettingPreferenceManager;
import com.sec.android.widgetapp.samsungapps.tobelog.MccTable;
import com.sec.android.widgetapp.samsungapps.utils.Utils;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;
import com.sec.android.widgetapp.samsungapps.vo.PageVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.StoreServer;

/** The rules and error paths that the loading and logging jobs rest on. */
public class RulesTest extends WidgetTestBase {

	@Test
	public void serverErrorReplyGivesItsErrorCode() {
		// The server answers this category-list request with its unknown-request error, so the
		// result carries that code and no reply string.
		NetBaseAsyncTask.NetReturn result = new NetBaseAsyncTask().getHTTPPOSTData(server.url(),
				OpenApiHelper.getInstance().getRequestXMLForCategoryList(), 5000, 5000, false);

		assertEquals(StoreServer.ERROR_UNKNOWN_REQUEST, result.mErrNo);
		assertNull(result.mReturnStr);
	}

	@Test
	public void failedImageDownloadKeepsPreviousPages() throws Exception {
		loadWidget();
		List<AppVo> before = new ArrayList<AppVo>(widgetData().getPageList().get(0).getmAppList());
		// With the cached images removed and the server serving none, the reload can't get its
		// images. The widget still returns to state 4, reports isReloaded false and keeps an equal
		// app list.
		for (File image : app.getCacheDir().listFiles()) {
			image.delete();
		}
		server.setImagesServed(false);

		send(new Intent(WidgetProvider.ACTION_CLICK_RELOAD).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		waitUntil(() -> widgetData().getWidgetState() == 4);

		assertFalse(lastBroadcast().getBooleanExtra("isReloaded", true));
		assertEquals(before, widgetData().getPageList().get(0).getmAppList());
	}

	@Test
	public void mccTableKnowsCountriesAndNothingElse() {
		assertEquals("kr", MccTable.countryCodeForMcc(450));
		assertEquals("cn", MccTable.countryCodeForMcc(460));
		// 999 is not in the table, so indexOf gives -1 and the result is empty. For 45, the text
		// "45" does occur inside 450kr, but the check for codes below 100 rejects it.
		assertEquals("", MccTable.countryCodeForMcc(999));
		assertEquals("", MccTable.countryCodeForMcc(45));
	}

	@Test
	public void settingsKeepTheirCategoryListAndFallBackToResources() {
		SettingPreferenceManager settings = SettingPreferenceManager.getInstance(app);
		String[] names = app.getResources().getStringArray(R.array.entries_category);
		// With nothing stored, the list is the resource array and the category is 0000000328,
		// whose name is the second resource entry. After storing, 0000000332 names the third
		// stored entry, Free.
		assertArrayEquals(names, settings.getWidgetCategories());
		assertEquals("0000000328", settings.getWidgetCategory());
		assertEquals(names[1], settings.getWidgetCategoryName());

		settings.setWidgetCategories(new String[] { "Top", "Fresh", "Free" });
		settings.setWidgetCategory("0000000332");
		assertArrayEquals(new String[] { "Top", "Fresh", "Free" }, settings.getWidgetCategories());
		assertEquals("Free", settings.getWidgetCategoryName());
	}

	@Test
	public void deeplinkStartsItsActionWithParametersAndRefusesABrokenPair() {
		// The text after action= up to the slash becomes the intent action, and each name=value
		// pair after it, joined by &, becomes a string extra. A pair without = makes the call
		// return false and start nothing.
		assertTrue(Utils.goDeeplink(app, "deeplink://action=com.example.OPEN/id=7&from=widget"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.OPEN", started.getAction());
		assertEquals("7", started.getStringExtra("id"));
		assertEquals("widget", started.getStringExtra("from"));

		assertFalse(Utils.goDeeplink(app, "deeplink://action=com.example.OPEN/id"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void widgetDataKeepsStateFlagsAndRestoresThePreviousPages() {
		WidgetData data = new WidgetData(app, 19);
		// A new WidgetData starts in the term state. Deleting a flag twice leaves the base state
		// as it was set.
		assertEquals("WIDGET_STATE_TERM", data.getWidgetStateString());
		data.setWidgetState(WidgetData.WIDGET_STATE_INIT_LOADING);
		data.addWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		assertTrue(data.isWidgetState(WidgetData.WIDGET_STATE_INIT_LOADING));
		assertTrue(data.getWidgetStateUsedFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE));
		data.deleteWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		data.deleteWidgetStateFalg(WidgetData.WIDGET_STATE_FLAG_USECACHE);
		assertEquals(WidgetData.WIDGET_STATE_INIT_LOADING, data.getWidgetState());

		PageVo first = new PageVo();
		ArrayList<PageVo> firstPages = new ArrayList<PageVo>();
		firstPages.add(first);
		data.setPageList(firstPages);
		// Setting a second list keeps the first as a backup. Restoring twice still gives back that
		// same first object, not a copy.
		data.setPageList(new ArrayList<PageVo>());
		data.restorePageList();
		data.restorePageList();
		assertEquals(1, data.getPageList().size());
		assertTrue(first == data.getPageList().get(0));
	}
}
