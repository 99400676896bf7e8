// Stand-in for AndEngine: makes regions from PNG assets, which must exist; the size is read from the PNG header.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) { sAssetBasePath = assetBasePath; }

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, AssetManager assetManager, String assetPath, int x, int y) {
		int[] size = readSize(assetManager, assetPath);
		return new TextureRegion(atlas, x, y, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assetManager, String assetPath, int x, int y, int tileColumns, int tileRows) {
		int[] size = readSize(assetManager, assetPath);
		return new TiledTextureRegion(atlas, x, y, size[0] / tileColumns, size[1] / tileRows, tileColumns * tileRows);
	}

	/**
	 * Unlike AndEngine, which decodes the bitmap, this reads only the PNG header: 16 bytes of
	 * signature, chunk length and IHDR type, then width and height as big-endian ints.
	 */
	private static int[] readSize(AssetManager assetManager, String assetPath) {
		try {
			DataInputStream in = new DataInputStream(assetManager.open(sAssetBasePath + assetPath));
			try {
				in.skipBytes(16);
				return new int[] { in.readInt(), in.readInt() };
			} finally {
				in.close();
			}
		} catch (IOException e) { throw new IllegalArgumentException("Could not load " + assetPath, e); }
	}
}
