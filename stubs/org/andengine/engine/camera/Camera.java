// Stand-in for AndEngine: the camera's design-space rectangle.
package org.andengine.engine.camera;

public class Camera {
	private float mWidth;
	private float mHeight;

	public Camera(float x, float y, float width, float height) {
		mWidth = width;
		mHeight = height;
	}
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
