/*
 * Robolectric tests of StartingActivity's ads, analytics sessions and offer rewards. They check
 * that closing the ad banner hides ads for 30 s, that each start and stop logs one session pair
 * whether online or offline, and that a reward grant reaches Prefs and the store counter. setUp
 * clears FirstTime so that launches skip the first-run path.
 */
package com.renraria.sssssssss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import net.metaps.sdk.Factory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Before
	public void setUp() {
		Settings.FirstTime = false;
	}

	/**
	 * Marks network type 0 as disconnected for the rest of the test.
	 */
	static void offline(Context c) {
		shadowOf(c.getSystemService(ConnectivityManager.class)).setNetworkInfo(0, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 0, 0, true, false));
	}

	@Test
	public void inMobiFailsToAdMobAndCloseHidesAdsFor30s() {
		StartingActivity a = Player.launch();
		// No view with the id imAdview exists, yet the ad view and its close button are both
		// showing.
		assertNull(a.findViewById(R.id.imAdview));
		assertEquals(View.VISIBLE, a.ad.getVisibility());
		assertEquals(View.VISIBLE, a.adcrossingbtn.getVisibility());
		a.adcrossingbtn.performClick();
		// The test goes offline after the close, which shows the ads come back on the timer
		// whether or not there is a network.
		offline(a);
		// At 29 s the layout is still hidden; one more second makes 30, and it shows again while
		// the close button stays hidden.
		Player.idle(29);
		assertEquals(View.INVISIBLE, a.AddsLayout.getVisibility());
		assertEquals(View.INVISIBLE, a.adcrossingbtn.getVisibility());
		Player.idle(1);
		assertEquals(View.VISIBLE, a.AddsLayout.getVisibility());
		assertEquals(View.INVISIBLE, a.adcrossingbtn.getVisibility());
	}

	@Test
	public void startStopOnlineAndOffline() {
		ActivityController<StartingActivity> c = Robolectric.buildActivity(StartingActivity.class).setup().pause().stop();
		offline(c.get());
		c.restart().stop();
		// Compares only the "Session" lines under the FlurryAgent tag, expecting one start and end
		// pair per start and stop cycle, offline included.
		assertEquals("[onStartSession , onEndSession, onStartSession , onEndSession]", ShadowLog.getLogsForTag("FlurryAgent").stream().map(l -> l.msg).filter(m -> m.contains("Session")).toList().toString());
	}

	@Test
	public void offerGrantAddsFlowersAndStoreShowsThemOnResume() {
		ActivityController<StartingActivity> c = Robolectric.buildActivity(StartingActivity.class).setup();
		// Waits the same 4 s as Player.launch, so the scenes exist before the grant.
		Player.idle(4);
		int before = Prefs.getFlowers();
		Factory.deliver(250);
		// The grant must raise the saved total by exactly 250.
		assertEquals(before + 250, Prefs.getFlowers());
		// The counter text is only checked after a pause and resume, when it must show before +
		// 250.
		c.pause().resume();
		assertEquals("" + (before + 250), c.get().StoreScene.TotalFlowers.getText().toString());
	}
}
