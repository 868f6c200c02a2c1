/*
 * Adds widget 7 and checks its intro layout. Each two-line widget name is split at its line break
 * into two title views. Each intro banner's click broadcasts its own tap-to-start action to the
 * widget provider.
 */
package com.sec.android.widgetapp.samsungapps;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

/** Job 1: adding the widget. */
public class AddWidgetTest extends WidgetTestBase {

	@Test
	public void updateShowsIntroWithBothTitlesAndTapTargets() {
		View intro = addWidget(7);

		// Each name holds a line break: element 0 goes to the first title view and element 1 to
		// the second.
		String[] essentials = app.getString(R.string.MIDS_SAPPS_BODY_GALAXY_NESSENTIALS_M_WIDGET_NAME).split("\n");
		String[] gifts = app.getString(R.string.MIDS_SAPPS_BODY_GALAXY_NGIFTS_M_WIDGET_NAME).split("\n");
		assertEquals(essentials[0], text(intro, R.id.app_essentials_title_01));
		assertEquals(essentials[1], text(intro, R.id.app_essentials_title_02));
		assertEquals(gifts[0], text(intro, R.id.app_gifts_title_01));
		assertEquals(gifts[1], text(intro, R.id.app_gifts_title_02));

		intro.findViewById(R.id.intro_banner_01).performClick();
		assertEquals(WidgetProvider.ACTION_TAP_TO_START_01, lastBroadcast().getAction());
		assertEquals(provider, lastBroadcast().getComponent());
		intro.findViewById(R.id.intro_banner_02).performClick();
		assertEquals(WidgetProvider.ACTION_TAP_TO_START_02, lastBroadcast().getAction());
	}
}
