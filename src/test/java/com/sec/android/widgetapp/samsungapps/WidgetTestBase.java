package com.sec.android.widgetapp.samsungapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sec.android.widgetapp.samsungapps.data.WidgetDataManager;
import com.sec.android.widgetapp.samsungapps.tobelog.LogManager;
import com.sec.android.widgetapp.samsungapps.utils.DeviceInfo;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts every test on a fresh app: the app's own statics, which outlive Robolectric's per-test
 * Application, are put back to their first state. Broadcasts go to WidgetProvider42 as the system
 * sends them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WidgetTestBase {

	protected Application app;
	protected AppWidgetManager widgetManager;
	protected ComponentName provider;

	@Before
	public void freshApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		setStatic(WidgetDataManager.class, "instance", null);
		setStatic(WidgetDataManager.class, "mWidgetDataArray", new android.util.SparseArray<Object>());
		setStatic(DeviceInfo.class, "gInstance", null);
		DeviceInfo.gMcc = "";
		DeviceInfo.gMnc = "";
		widgetManager = AppWidgetManager.getInstance(app);
		shadowOf(widgetManager).setAllowedToBindAppWidgets(true);
		provider = new ComponentName(app, WidgetProvider42.class);
	}

	@After
	public void stopLogManager() {
		LogManager.getInstance().destroy();
	}

	protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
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
		return sent.get(sent.size() - 1);
	}
}
