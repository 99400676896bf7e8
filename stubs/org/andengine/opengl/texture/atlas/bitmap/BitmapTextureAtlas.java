// Stand-in for AndEngine: a texture atlas, loaded once load() is called.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas implements ITexture {
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height) {
	}

	/**
	 * Marks the atlas loaded at once; AndEngine's load() hands it to the texture manager, which
	 * uploads it later on the GL thread.
	 */
	@Override
	public void load() { mLoadedToHardware = true; }

	@Override
	public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
