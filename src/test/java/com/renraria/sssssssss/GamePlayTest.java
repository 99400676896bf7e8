/*
 * Runs GamePlay under Robolectric with the "lady" bee. One test plays a full round: spawning, pool
 * reuse, a flower pickup and a hurdle ending it. The other checks how the two pools recycle and
 * reuse their objects.
 */
package com.renraria.sssssssss;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	static GamePlay start() {
		// The "bee" extra is required, because onCreateResources builds the bee's asset name from
		// it.
		return Robolectric.buildActivity(GamePlay.class, new Intent(RuntimeEnvironment.getApplication(), GamePlay.class).putExtra("bee", "lady")).setup().get();
	}

	@Test
	public void playCollectsFlowersAndEndsOnHurdle() {
		Settings.SoundEnable = true;
		Settings.CommingFromPlay = false;
		GamePlay a = start();
		Scene s = a.getEngine().getScene();
		// y 2000 is far below the 540-high camera, so the bee touches nothing during the 20 s.
		a.bee.setPosition(100, 2000);
		Player.idle(20);
		// 20 flowers and 6 hurdles went by on a few pooled objects
		assertTrue(a.flowers.getTotalObjectCount() < 7 && a.hurdles.getTotalObjectCount() < 4);
		// Recycling every hurdle first keeps the round from ending too soon. The loop runs
		// backwards because recycling detaches a hurdle and shifts the indexes after it.
		for(int i = s.getChildCount() - 1; i >= 0; i--)
			if(s.getChildByIndex(i) instanceof Hurdle)
				a.hurdles.recyclePoolItem((Hurdle)s.getChildByIndex(i));
		Flower f = null;
		// Picks a flower left of x 600 that is visible, meaning it is on screen and not sitting
		// hidden in the pool.
		for(int i = 0; i < s.getChildCount(); i++)
			if(s.getChildByIndex(i) instanceof Flower && s.getChildByIndex(i).isVisible() && s.getChildByIndex(i).getX() < 600)
				f = (Flower)s.getChildByIndex(i);
		a.bee.setPosition(f.getX(), f.getY());
		Player.idle(0.5f);
		// One pickup saves one flower and plays the sound once.
		assertEquals(1, Prefs.getFlowers());
		assertEquals(1, a.sound.getPlayCount());
		Hurdle h = null;
		// Waits up to 40 x 0.1 s = 4 s for the next hurdle, which covers the 3 s spawn period.
		for(int n = 0; h == null && n < 40; n++){
			Player.idle(0.1f);
			for(int i = 0; i < s.getChildCount(); i++)
				if(s.getChildByIndex(i) instanceof Hurdle)
					h = (Hurdle)s.getChildByIndex(i);
		}
		// The tap moves the bee to the tap's y minus half its height, into the hurdle's path as it
		// scrolls past x 100.
		Player.tap(a, 160, h.getY() + 100);
		for(int i = 0; i < 40 && !a.isFinishing(); i++)
			Player.idle(0.1f);
		assertTrue(h.isChecked && Settings.CommingFromPlay);
		assertEquals(StartingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Exactly one activity was started, which shows isChecked stopped a second onBackPressed.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void poolsRecycleAndReuse() {
		GamePlay a = start();
		Flower f = a.flowers.obtainPoolItem();
		a.getEngine().getScene().attachChild(f);
		Hurdle h = a.hurdles.obtainPoolItem();
		a.getEngine().getScene().attachChild(h);
		f.isChecked = h.isChecked = true;
		a.flowers.recyclePoolItem(f);
		a.hurdles.recyclePoolItem(h);
		// A recycled flower stays attached but is hidden and skips updates, while a recycled
		// hurdle is detached.
		assertTrue(f.hasParent() && !f.isVisible() && f.isIgnoreUpdate() && !h.hasParent());
		assertSame(f, a.flowers.obtainPoolItem());
		assertSame(h, a.hurdles.obtainPoolItem());
		// Obtaining from the pool returns the same objects, visible again and with isChecked
		// cleared.
		assertTrue(f.isVisible() && !f.isIgnoreUpdate() && !f.isChecked && h.isVisible() && !h.isChecked);
	}
}
