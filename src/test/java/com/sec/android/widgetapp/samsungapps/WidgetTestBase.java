package com.sec.android.widgetapp.samsungapps;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.fail;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.android.internal.widget.IRemoteViewsFactory;
import com.sec.android.widgetapp.samsungapps.data.WidgetData;
import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.netbase.OpenApiHelper;
import com.sec.android.widgetapp.samsungapps.netbase.ProtocolCachingManager;
import com.sec.android.widgetapp.samsungapps.settings.SettingPreferenceManager;
import com.sec.android.widgetapp.samsungapps.tobelog.LogManager;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;
import com.sec.android.widgetapp.samsungapps.vo.AppVo;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.LogCollector;
import standin.StoreServer;

/**
 * Starts every test on a fresh app: the app's own statics, which outlive Robolectric's per-test
 * Application, are put back to their first state. The store server and log collector stand-ins
 * run, the store app (targeting the current SDK) is installed, and the device has a SIM operator
 * in Korea (450) and mobile data, Robolectric's default network. Broadcasts go to
 * WidgetProvider42 as the system sends them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WidgetTestBase {

	protected Application app;
	protected AppWidgetManager widgetManager;
	protected ComponentName provider;
	protected StoreServer server;
	protected LogCollector collector;
	protected final List<String> dataChangedWidgets = new ArrayList<String>();

	protected static final String STORE = "com.sec.android.app.samsungapps";

	@Before
	public void freshApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// These statics outlive Robolectric's per-test Application, so without this reset the
		// previous test's instance and widget data would be reused.
		ReflectionHelpers.setStaticField(WidgetDataManager.class, "instance", null);
		ReflectionHelpers.setStaticField(WidgetDataManager.class, "mWidgetDataArray", new android.util.SparseArray<Object>());
		ReflectionHelpers.setStaticField(DeviceInfo.class, "gInstance", null);
		ReflectionHelpers.setStaticField(WidgetProvider.class, "mIsFirstPage", true);
		ReflectionHelpers.setStaticField(WidgetProvider.class, "mIsDispPage", 100);
		DeviceInfo.gMcc = "";
		DeviceInfo.gMnc = "";
		OpenApiHelper.OPEN_API_URL = "";
		ProtocolCachingManager.PROTOCOL_CACHING_MGR = null;
		SettingPreferenceManager.instance = null;
		// Android keeps each RemoteViewsService's factories in a static map, keyed by intent.
		ReflectionHelpers.<Map<?, ?>>getStaticField(RemoteViewsService.class, "sRemoteViewFactories").clear();
		widgetManager = AppWidgetManager.getInstance(app);
		// Without this, bindAppWidgetIdIfAllowed in addWidget returns false and the widget is
		// never bound.
		shadowOf(widgetManager).setAllowedToBindAppWidgets(true);
		provider = new ComponentName(app, WidgetProvider42.class);

		// Sets DeviceInfo's staging fields, which the reset above leaves alone, so each test
		// points the app at its own server.
		server = StoreServer.startForApp();
		collector = LogCollector.installIn(app);
		installPackage(STORE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("45005");
		network(true, false);
		// Must come after widgetManager is fetched, since the proxy replaces that instance's
		// service field.
		standInForWidgetHostService();
	}

	@After
	public void stopStandIns() {
		// Stops the log manager before the server it may still be reaching is stopped.
		LogManager.getInstance().destroy();
		server.stop();
	}

	/**
	 * Robolectric's AppWidgetManager has no service behind the calls its shadow leaves out: this
	 * one applies partial updates to the widget's views and records data-changed requests.
	 */
	private void standInForWidgetHostService() {
		// A proxy can't return null for a primitive boolean, so those calls get false; every other
		// call gets null.
		ReflectionHelpers.setField(widgetManager, "mService", Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
				new Class<?>[] { IAppWidgetService.class }, (proxy, method, args) -> {
					if ("partiallyUpdateAppWidgetIds".equals(method.getName())) {
						// args[1] holds the widget IDs and args[2] the partial RemoteViews,
						// reapplied onto the view the shadow keeps for each ID.
						for (int id : (int[]) args[1]) {
							((RemoteViews) args[2]).reapply(app, shadowOf(widgetManager).getViewFor(id));
						}
					} else if ("notifyAppWidgetViewDataChanged".equals(method.getName())) {
						dataChangedWidgets.add(Arrays.toString((int[]) args[1]));
					}
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}));
	}

	protected void installPackage(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.targetSdkVersion = 35;
		// The data directory is a sibling of the app's own, named after the package.
		info.applicationInfo.dataDir = new File(app.getDataDir().getParentFile(), packageName).getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Connects mobile data or Wi-Fi, or neither. Robolectric's own network infos have no type name. */
	protected void network(boolean mobile, boolean wifi) {
		ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", wifi));
	}

	private static NetworkInfo networkInfo(int type, String typeName, boolean connected) {
		// Subtype 0; available is always true, and connected follows the argument.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	protected void onWifi() {
		network(false, true);
	}

	protected void offline() {
		network(false, false);
	}

	protected WidgetData widgetData() {
		// Key 19 is the same value bindPages sends as the WIDGET_SIZE extra.
		return WidgetDataManager.getInstance(app).getWidgetData(19);
	}

	protected boolean storedFlag(String key) {
		return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 30 seconds; the condition is checked only after the looper
		// has gone idle.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Adds widget 1 and taps Essentials on Wi-Fi, then waits until the loaded pages are drawn. */
	protected View loadWidget() throws Exception {
		View intro = addWidget(1);
		onWifi();
		intro.findViewById(R.id.intro_banner_01).performClick();
		waitUntil(() -> widgetData().getWidgetState() == 4);
		return shadowOf(widgetManager).getViewFor(1);
	}

	/** Binds a widget instance and sends the update the system sends when it is added. */
	protected View addWidget(int id) {
		widgetManager.bindAppWidgetIdIfAllowed(id, provider);
		send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		return shadowOf(widgetManager).getViewFor(id);
	}

	protected void send(Intent intent) {
		intent.setComponent(provider);
		app.sendBroadcast(intent);
		// The broadcast is handled on the main looper, so it has run by the time this returns.
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Throws IndexOutOfBoundsException when nothing has been broadcast.
		return sent.get(sent.size() - 1);
	}

	/** Sends the click that an app slot's fill-in intent makes; returns the app's index. */
	protected int clickApp(String packageName) {
		// Only page 0 is searched; a package that isn't there runs the index off the end and
		// throws.
		List<AppVo> apps = widgetData().getPageList().get(0).getCurPageCuratedProductSetList();
		int index = 0;
		while (!apps.get(index).getGUID().equals(packageName)) {
			index++;
		}
		// The "index" extra is the app's base index, not its position in the list, which is what
		// this method returns.
		send(new Intent(WidgetProvider.ACTION_CLICK_APP).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
				.putExtra("page", 0).putExtra("index", apps.get(index).getBaseIndex()));
		return index;
	}

	/** Binds WidgetService for widget 1 as the widget host does and applies each page. */
	protected View[] bindPages() throws Exception {
		// The extras match what the widget's adapter intent carries for widget 1.
		Intent adapter = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
				.putExtra("WIDGET_SIZE", 19);
		IRemoteViewsFactory factory = IRemoteViewsFactory.Stub.asInterface(
				Robolectric.buildService(WidgetService.class, adapter).create().get().onBind(adapter));
		// Called before getCount, as a host does before asking for the items.
		factory.onDataSetChanged();
		View[] pages = new View[factory.getCount()];
		for (int page = 0; page < pages.length; page++) {
			// The FrameLayout is only a parent for inflation; each page view is kept on its own.
			pages[page] = factory.getViewAt(page).apply(app, new FrameLayout(app));
		}
		return pages;
	}
}
