// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion {
	protected ITexture mTexture;
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;

	/**
	 * Keeps only the rectangle; AndEngine also derives texture coordinates from it.
	 */
	public TextureRegion(ITexture texture, float x, float y, float width, float height) {
		mTexture = texture;
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}
	public ITexture getTexture() { return mTexture; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public TextureRegion deepCopy() { return new TextureRegion(mTexture, mX, mY, mWidth, mHeight); }
}
