// Stand-in for AndEngine: a sound that counts its plays (no audio output).
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	/**
	 * Silent, only counts; AndEngine plays via SoundPool.
	 */
	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
}
