// Stand-in for AndEngine: a region cut into equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private int mTileCount;

	/**
	 * Tiles here are only a count; AndEngine builds a tiled region from an array of tile regions.
	 */
	public TiledTextureRegion(ITexture texture, float x, float y, float tileWidth, float tileHeight, int tileCount) {
		super(texture, x, y, tileWidth, tileHeight);
		mTileCount = tileCount;
	}
	public int getTileCount() { return mTileCount; }

	@Override
	public TiledTextureRegion deepCopy() { return new TiledTextureRegion(mTexture, mX, mY, mWidth, mHeight, mTileCount); }
}
