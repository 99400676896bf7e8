// Stand-in for AndEngine: makes a Font from an asset, which must exist.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) { sAssetBasePath = assetBasePath; }

	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assetManager, String assetPath, float size, boolean antiAlias, int color) {
		try {
			// Only opens the asset; AndEngine builds a Typeface from it.
			assetManager.open(sAssetBasePath + assetPath).close();
		} catch (IOException e) { throw new IllegalArgumentException("Could not load font " + assetPath, e); }
		return new Font(texture);
	}
}
