// Stand-in for AndEngine: makes a Music from an asset, which must exist.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) { sAssetBasePath = assetBasePath; }

	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath) throws IOException {
		// Only opens the asset; AndEngine loads a MediaPlayer.
		context.getAssets().open(sAssetBasePath + assetPath).close();
		return new Music();
	}
}
