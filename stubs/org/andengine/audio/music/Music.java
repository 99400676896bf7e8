// Stand-in for AndEngine: music that keeps its playing and looping state (no audio output).
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	/**
	 * Silent here; AndEngine's Music drives a MediaPlayer.
	 */
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean looping) { mLooping = looping; }
	public boolean isLooping() { return mLooping; }
}
