// Stand-in for AndEngine: the options an engine is made with.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private Camera mCamera;
	private AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * Keeps only camera; AndEngine also stores orientation and resolution policy.
	 */
	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, FillResolutionPolicy resolutionPolicy, Camera camera) { mCamera = camera; }
	public EngineOptions setWakeLockOptions(WakeLockOptions wakeLockOptions) { return this; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public Camera getCamera() { return mCamera; }
}
