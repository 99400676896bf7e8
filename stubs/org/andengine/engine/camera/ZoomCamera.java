// Stand-in for AndEngine: a camera that may zoom (no zoom is used).
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(float x, float y, float width, float height) { super(x, y, width, height); }
}
