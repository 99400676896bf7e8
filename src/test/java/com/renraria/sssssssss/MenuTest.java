/*
 * Robolectric tests of StartingActivity's menus. They cover first launch and the daily bonus, the
 * rate dialog after a round, opening the store at launch, scene navigation and the exit dialog,
 * choosing a bee, music across pause and resume, toasts, network checks, coordinate scaling and
 * the Feedback activity. launch clears FirstTime and waits 4 s, so most tests start at the main
 * menu. Tests set the static Settings fields they depend on.
 */
package com.renraria.sssssssss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renraria.sssssssss")
public class MenuTest {

	static StartingActivity launch(){
		Settings.FirstTime = false;
		return Player.launch();
	}

	@Test
	public void firstLaunch(){
		Settings.FirstTime = true;
		StartingActivity a = Robolectric.buildActivity(StartingActivity.class).setup().get();
		// On a first launch, LoadingScene is showing at 2 s and the main menu by 4 s.
		Player.idle(2);
		assertSame(a.LoadingScene, a.getEngine().getScene());
		Player.idle(2);
		assertSame(a.MainMenuScene, a.getEngine().getScene());
		// a texture that reaches the GPU a frame later
		BitmapTextureAtlas late = new BitmapTextureAtlas(a.getTextureManager(), 1, 1);
		a.StoreScene.myTextures.add(late);
		// AllScenesLoaded is false while any texture tracked by a scene is not yet loaded, and
		// becomes true once load() runs.
		assertFalse(a.AllScenesLoaded());
		late.load();
		assertTrue(a.AllScenesLoaded());
		assertTrue(a.bgMusic.isPlaying());
		// A fresh start holds exactly one daily bonus and played the bonus sound once;
		// CallFeedback on the same day grants nothing more.
		assertEquals(Settings.DailyBonus, Prefs.getFlowers());
		assertEquals(1, a.BonusSound.getPlayCount());
		a.CallFeedback();
		assertEquals(Settings.DailyBonus, Prefs.getFlowers());
	}

	@Test
	public void rateDialogAfterGame(){
		Settings.CommingFromPlay = true;
		StartingActivity a = launch();
		assertTrue(a.RateDialog.isShowing());
		// Returning from a round opens the rate dialog and clears the flag, without adding
		// flowers.
		assertFalse(Settings.CommingFromPlay);
		assertEquals(0, Prefs.getFlowers());
		a.RateDialog.dismiss();
		Prefs.setRating();
		Settings.CommingFromPlay = true;
		// Once rating is turned off, CallFeedback with the flag set does not open the dialog
		// again.
		a.CallFeedback();
		Player.idle(0.1f);
		assertFalse(a.RateDialog.isShowing());
	}

	@Test
	public void openStoreAtLaunch(){
		Settings.OpenStore = true;
		StartingActivity a = launch();
		assertSame(a.StoreScene, a.getEngine().getScene());
	}

	@Test
	public void navigationAndBack(){
		StartingActivity a = launch();
		// 480,365 is the middle of the Store button, and 480,245 below is the middle of Play.
		Player.tap(a, 480, 365);
		assertSame(a.StoreScene, a.getEngine().getScene());
		a.onBackPressed();
		assertSame(a.MainMenuScene, a.getEngine().getScene());
		Player.tap(a, 480, 245);
		assertSame(a.beeScene, a.getEngine().getScene());
		// Two taps play two click sounds, and back from either the store or the bee scene returns
		// to the main menu.
		assertEquals(2, a.btnClickSound.getPlayCount());
		a.onBackPressed();
		assertSame(a.MainMenuScene, a.getEngine().getScene());
		a.onBackPressed();
		// Back on the main menu opens the exit dialog; confirming it finishes the activity and
		// sets FirstTime back to true.
		assertTrue(a.ExitDialog.isShowing());
		a.ExitDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Player.idle(0.1f);
		assertTrue(a.isFinishing());
		assertTrue(Settings.FirstTime);
	}

	@Test
	public void beeSelection(){
		StartingActivity a = launch();
		a.setScene(3);
		// 380,270 falls inside the locked "lady" button (x 320 to 440, y 210 to 330), so the store
		// opens; back then returns to the bee scene and clears CommingFromSelection.
		Player.tap(a, 380, 270);
		assertSame(a.StoreScene, a.getEngine().getScene());
		a.onBackPressed();
		assertSame(a.beeScene, a.getEngine().getScene());
		assertFalse(a.CommingFromSelection);
		Prefs.setBee("lady");
		for(String bee : new String[]{"default", "lady"}){
			// "default" at 180 is free, and "lady" at 380 is unlocked now; each tap starts
			// GamePlay with that bee's name.
			Player.tap(a, bee.equals("lady") ? 380 : 180, 270);
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(GamePlay.class.getName(), i.getComponent().getClassName());
			assertEquals(bee, i.getStringExtra("bee"));
		}
		assertTrue(a.isFinishing());
	}

	@Test
	public void musicPausesAndResumes(){
		StartingActivity a = launch();
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
		assertFalse(a.bgMusic.isPlaying());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
		assertTrue(a.bgMusic.isPlaying());
	}

	@Test
	public void toastNetworkAndScale(){
		StartingActivity a = launch();
		a.makeToast("hi");
		Player.idle(0.1f);
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
		// With both network types 0 and 1 down, isInternetOn is false; one connected type makes it
		// true.
		for(int type = 0; type < 2; type++)
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(a.isInternetOn());
		shadowOf(cm).setNetworkInfo(1, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(a.isInternetOn());
		StartingActivity.CAMERA_WIDTH = 1920;
		StartingActivity.CAMERA_HEIGHT = 1080;
		// getX and getY scale 960x540 coordinates to the camera, so 480 * 1920 / 960 = 960 and 270
		// * 1080 / 540 = 540.
		assertEquals(960, a.getX(480), 0.01);
		assertEquals(540, a.getY(270), 0.01);
	}

	@Test
	public void feedbackOpensMail(){
		Feedback f = Robolectric.buildActivity(Feedback.class).setup().get();
		Intent i = shadowOf(f).getNextStartedActivity();
		// Feedback opens a mailto: composer and finishes in the same step.
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertEquals("mailto:", i.getDataString());
		assertTrue(f.isFinishing());
	}
}
