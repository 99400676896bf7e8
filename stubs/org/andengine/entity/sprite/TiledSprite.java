// Stand-in for AndEngine: a sprite that shows one tile of a tiled region.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(float x, float y, TiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) { super(x, y, tiledTextureRegion, vertexBufferObjectManager); }
	/**
	 * Only stores the index, unlike AndEngine, which also updates texture coordinates.
	 */
	public void setCurrentTileIndex(int currentTileIndex) { mCurrentTileIndex = currentTileIndex; }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public int getTileCount() { return ((TiledTextureRegion) getTextureRegion()).getTileCount(); }
}
