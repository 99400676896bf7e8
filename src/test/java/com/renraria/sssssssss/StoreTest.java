/*
 * Drives the store scene under Robolectric: each test sets a flower balance, taps button centres,
 * accepts the confirm dialog or returns a purchase result, then checks saved prefs, the shown
 * total, toasts and dialog text. open must come first in every test; it sets the Settings flags
 * before launching and the balance after. Purchases come back unpaid until the test calls setPaid
 * on the store's mHelper, so buyFlowers sees the failure toast first and 1000 flowers after.
 */
package com.renraria.sssssssss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	StartingActivity a;
	Store s;

	void open(int flowers){
		Settings.OpenStore = true;
		Settings.FirstTime = false;
		a = Player.launch();
		s = a.StoreScene;
		Prefs.setFlowers(flowers);
	}

	// centres of the store's buttons in the 960x540 layout
	static final float[] LADY = {190, 200}, SONIC = {550, 200}, MAGNET = {370, 380}, GET_FLOWERS = {780, 270}, PACK1 = {200, 270};

	void tap(float[] at){
		Player.tap(a, at[0], at[1]);
	}

	String message(){
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void getIt(){
		// Clicks the latest dialog's positive button, then idles 0.1 s before the test checks what
		// changed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Player.idle(0.1f);
	}

	@Test
	public void unlockBee(){
		open(3000);
		tap(LADY);
		getIt();
		assertTrue(Prefs.getBee("lady"));
		// Starting from 3000, a balance of 1000 means unlocking lady cost 2000.
		assertEquals(1000, Prefs.getFlowers());
		assertEquals("1000", s.TotalFlowers.getText());
		tap(LADY);
		assertEquals("lady bee is already unlocked", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeMagnet(){
		open(3000);
		tap(MAGNET);
		getIt();
		// 3000 less 1000 for this upgrade leaves 2000, and at level 2 the next upgrade is quoted
		// at 2000.
		assertEquals(2000, Prefs.getFlowers());
		assertEquals(2, Prefs.getUpgradeItem("magnet"));
		tap(MAGNET);
		assertTrue(message().contains("Cost: 2000 Flowers"));
	}

	@Test
	public void tooFewFlowers(){
		open(100);
		tap(SONIC);
		assertTrue(message().contains("Cost: 10000 Flowers\nTotal Flowers: 100\nGet Flowers"));
	}

	void buy(){
		tap(PACK1);
		// Takes the intent the purchase flow started for a result and hands it back with
		// RESULT_OK.
		Intent purchase = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(purchase, Activity.RESULT_OK, null);
		Player.idle(0.1f);
	}

	@Test
	public void buyFlowers(){
		open(0);
		tap(GET_FLOWERS);
		assertTrue(s.inAppLayer.hasParent());
		buy();
		assertEquals(0, Prefs.getFlowers());
		assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
		s.mHelper.setPaid(true);
		buy();
		assertEquals(1000, Prefs.getFlowers());
		assertEquals("1000", s.TotalFlowers.getText());
	}

	@Test
	public void back(){
		open(0);
		tap(GET_FLOWERS);
		a.onBackPressed();
		assertTrue(s.ItemLayer.hasParent());
		assertFalse(s.inAppLayer.hasParent());
		a.onBackPressed();
		assertSame(a.MainMenuScene, a.getEngine().getScene());
	}
}
