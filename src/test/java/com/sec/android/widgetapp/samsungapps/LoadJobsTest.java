/*
 * Covers the first tap on the intro. On Wi-Fi it opens the store's interim page and loads the
 * pages. Without a SIM the country comes from a geo-IP answer, and offline it shows a toast. On
 * mobile data it first opens the agreement screen, where OK with the box ticked, OK with it
 * unticked, and cancel each leave a different trace.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.android.widgetapp.samsungapps.utils.WidgetUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: tap to start, and the network agreement popup. */
public class LoadJobsTest extends WidgetTestBase {

	@Test
	public void tapOnWifiOpensInterimPageAndDrawsLoadedPages() throws Exception {
		View idle = loadWidget();

		Intent interim = shadowOf(app).getNextStartedActivity();
		assertEquals(STORE + ".viewpager.InterimActivity", interim.getComponent().getClassName());
		assertEquals(WidgetProvider.CONTENTSET_GALAXY_ESSENTIALS, interim.getStringExtra("PRODUCTSETID"));
		assertNotNull(idle.findViewById(R.id.view_flipper));
		// The loaded widget stores its cache-first flag and holds 7 apps on the first page.
		assertTrue(storedFlag("loadCacheFirst19"));
		assertEquals(7, widgetData().getPageList().get(0).getmAppList().size());
	}

	@Test
	public void tapWithoutSimFindsTheCountryByGeoIp() throws Exception {
		// An empty operator gives no MCC, so the 450 here comes from the server's geo-IP reply.
		// That reply also sets the open API address.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("");
		loadWidget();

		assertEquals("450", DeviceInfo.gMcc);
		assertEquals(server.url(), OpenApiHelper.OPEN_API_URL);
	}

	@Test
	public void tapOfflineToastsServiceUnavailable() {
		addWidget(1);
		offline();
		send(new Intent(WidgetProvider.ACTION_TAP_TO_START_02).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));

		assertEquals(app.getString(R.string.IDS_SAPPS_POP_SERVICE_UNAVAILABLE), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mobileDataAsksFirstAndOkLoads() throws Exception {
		answerAgreement(DialogInterface.BUTTON_POSITIVE, true);

		// A ticked box stores the don't-show choice. OK then broadcasts the 3G agreement with
		// index 0 for Essentials, opens the interim page and loads.
		assertTrue(WidgetUtils.getPreference3gPopupDontShow(app));
		assertEquals(WidgetProvider.ACTION_3G_AGREE, lastBroadcast().getAction());
		assertEquals(0, lastBroadcast().getIntExtra("index", -1));
		assertEquals(WidgetProvider.CONTENTSET_GALAXY_ESSENTIALS, shadowOf(app).getNextStartedActivity().getStringExtra("PRODUCTSETID"));
		waitUntil(() -> widgetData().getWidgetState() == 4);
		assertEquals(7, widgetData().getPageList().get(0).getmAppList().size());
	}

	@Test
	public void mobileDataOkWithTheBoxUntickedKeepsAsking() throws Exception {
		answerAgreement(DialogInterface.BUTTON_POSITIVE, false);

		// Unticked, the choice is not stored, so the next tap on mobile data asks again; this load
		// still goes ahead.
		assertFalse(WidgetUtils.getPreference3gPopupDontShow(app));
		assertEquals(WidgetProvider.ACTION_3G_AGREE, lastBroadcast().getAction());
		waitUntil(() -> widgetData().getWidgetState() == 4);
	}

	@Test
	public void mobileDataCancelStoresNothing() {
		answerAgreement(DialogInterface.BUTTON_NEGATIVE, false);

		assertFalse(WidgetUtils.getPreference3gPopupDontShow(app));
		// Cancel opens nothing and sends no broadcast, so the last broadcast is still the tap
		// itself.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(WidgetProvider.ACTION_TAP_TO_START_01, lastBroadcast().getAction());
	}

	/** Taps Essentials on mobile data and answers the agreement screen that opens, box ticked or not. */
	private void answerAgreement(int button, boolean dontShow) {
		addWidget(1);
		// No Wi-Fi is set up, so the tap counts as being on mobile data and opens the agreement
		// screen with popup type 0.
		send(new Intent(WidgetProvider.ACTION_TAP_TO_START_01).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1));
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(MobileAgreeActivity.class.getName(), popup.getComponent().getClassName());
		assertEquals(0, popup.getIntExtra("PopupType", -1));

		// The activity shows its dialog when started. The box is set before the button is clicked
		// so that the click reads the chosen value.
		Robolectric.buildActivity(MobileAgreeActivity.class, popup).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.chkDoNotShow)).setChecked(dontShow);
		dialog.getButton(button).performClick();
		idle();
	}
}
