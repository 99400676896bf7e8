// Stand-in for AndEngine: whether sound and music are needed (the stand-in plays none).
package org.andengine.engine.options;

public class AudioOptions {
	/**
	 * Ignored here; AndEngine stores it.
	 */
	public AudioOptions setNeedsSound(boolean needsSound) { return this; }
	public AudioOptions setNeedsMusic(boolean needsMusic) { return this; }
}
