/*
 * Checks ProtocolCachingManager directly, without Android: which request names it stores, removal
 * by part of a key, and the age limit.
 */
package com.sec.android.widgetapp.samsungapps.netbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The protocol cache that NetBaseAsyncTask answers repeated requests from. */
public class ProtocolCachingTest {

	@Test
	public void cachesOnlyListProtocolsRemovesByKeyPartAndExpiresAfterAnHour() {
		ProtocolCachingManager cache = new ProtocolCachingManager();
		long now = System.currentTimeMillis();

		cache.putData("featuredProductList2Notc", new CachingData("featured", now));
		cache.putData("localBannerList2Notc", new CachingData("banners", now));
		cache.putData("countrySearchEx", new CachingData("country", now));
		assertEquals("featured", cache.getData("featuredProductList2Notc").mData);
		// countrySearchEx was put but reads back null, so the cache keeps only some names, the two
		// list protocols here among them.
		assertNull(cache.getData("countrySearchEx"));

		// Removes each key that contains the part: "featuredProductList2Notc" does, while
		// "localBannerList2Notc" does not and stays.
		cache.removeKeyString("ProductList2Notc");
		assertNull(cache.getData("featuredProductList2Notc"));
		assertEquals("banners", cache.getData("localBannerList2Notc").mData);

		// One millisecond past CACHING_EFFECTIVE_TIME counts as timed out; one second old does
		// not.
		assertTrue(cache.isTimeOutData(new CachingData("old", now - ProtocolCachingManager.CACHING_EFFECTIVE_TIME - 1)));
		assertFalse(cache.isTimeOutData(new CachingData("new", now - 1000)));
	}
}
