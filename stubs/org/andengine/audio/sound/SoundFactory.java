// Stand-in for AndEngine: makes a Sound from an asset, which must exist.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) { sAssetBasePath = assetBasePath; }

	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		// Only opens it; AndEngine loads it into SoundPool.
		context.getAssets().open(sAssetBasePath + assetPath).close();
		return new Sound();
	}
}
