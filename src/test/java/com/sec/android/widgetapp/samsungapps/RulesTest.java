package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.sec.android.widgetapp.samsungapps.netbase.NetBaseAsyncTask;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.tobelog.MccTable;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.StoreServer;

/** The rules and error paths that the loading and logging jobs rest on. */
public class RulesTest extends WidgetTestBase {

	@Test
	public void serverErrorReplyGivesItsErrorCode() {
		NetBaseAsyncTask.NetReturn result = new NetBaseAsyncTask().getHTTPPOSTData(server.url(),
				OpenApiHelper.getInstance().getRequestXMLForCategoryList(), 5000, 5000, false);

		assertEquals(StoreServer.ERROR_UNKNOWN_REQUEST, result.mErrNo);
		assertNull(result.mReturnStr);
	}

	@Test
	public void failedImageDownloadKeepsPreviousPages() throws Exception {
		loadWidget();
		List<AppVo> before = new ArrayList<AppVo>(widgetData().getPageList().get(0).getmAppList());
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
		assertEquals("", MccTable.countryCodeForMcc(999));
		assertEquals("", MccTable.countryCodeForMcc(45));
	}
}
