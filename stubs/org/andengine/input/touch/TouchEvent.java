// Stand-in for AndEngine: a touch in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	/**
	 * Not final here, unlike AndEngine, where these action constants are final.
	 */
	public static int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static int ACTION_UP = MotionEvent.ACTION_UP;
	public static int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	private int mAction;
	private float mX;
	private float mY;

	public TouchEvent(int action, float x, float y) {
		mAction = action;
		mX = x;
		mY = y;
	}
	public int getAction() { return mAction; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
}
