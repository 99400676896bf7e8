/*
 * Shared test driver that plays the game the way a person would. launch builds StartingActivity
 * through its whole lifecycle and lets 4 s pass. idle advances the paused main looper, and the
 * tests rely on it to move game time as well as Android callbacks. tap sends a DOWN and UP pair,
 * scaled from camera coordinates to view pixels.
 */
package com.renraria.sssssssss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.robolectric.Robolectric;

/** Plays the game as a person would: launches it, lets time pass, taps the screen. */
class Player {
	static StartingActivity launch() {
		StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
		idle(4);
		return activity;
	}

	static void idle(float seconds) {
		// Converts seconds to milliseconds, truncating, so 0.1f becomes 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps at 960x540 camera coordinates. */
	static void tap(SimpleLayoutGameActivity activity, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		// On a 1920-wide view, x 480 becomes 960; a view that is not yet laid out has size 0 and
		// gets the coordinates unchanged.
		float viewX = view.getWidth() > 0 ? x * view.getWidth() / 960 : x;
		float viewY = view.getHeight() > 0 ? y * view.getHeight() / 540 : y;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Each event gets its own timestamp, with no meta keys held.
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, viewX, viewY, 0));
		}
		// Idling 0.1 s lets the touch be handled before the caller checks the result.
		idle(0.1f);
	}

	static void tap(SimpleLayoutGameActivity activity, Sprite sprite) {
		// Taps the middle of the sprite in scene coordinates.
		tap(activity, sprite.getSceneX() + sprite.getWidth() / 2, sprite.getSceneY() + sprite.getHeight() / 2);
	}
}
