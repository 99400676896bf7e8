// Stand-in for AndEngine: a fixed-step loop on the main looper that updates the current scene and runs what was queued for the update thread. Draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private EngineOptions mEngineOptions;
	private float mStepSeconds;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private SoundManager mSoundManager = new SoundManager();
	private MusicManager mMusicManager = new MusicManager();
	private TextureManager mTextureManager = new TextureManager();
	private FontManager mFontManager = new FontManager();
	private VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private Runnable mStep = new Runnable() {
		@Override
		public void run() {
			// Runs each step on the main looper; AndEngine updates on its own UpdateThread and
			// renders with OpenGL.
			mHandler.postDelayed(this, Math.round(mStepSeconds * 1000));
			onUpdate();
		}
	};

	/**
	 * The plain Engine steps a fixed 1/60 s here; AndEngine's Engine passes the measured time
	 * since the last update.
	 */
	public Engine(EngineOptions engineOptions) { this(engineOptions, 60); }

	protected Engine(EngineOptions engineOptions, int stepsPerSecond) {
		mEngineOptions = engineOptions;
		mStepSeconds = 1f / stepsPerSecond;
	}

	private void onUpdate() {
		ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) { runnable.run(); }
		if (mScene != null) { mScene.onUpdate(mStepSeconds); }
	}

	public void start() {
		mHandler.removeCallbacks(mStep);
		mHandler.post(mStep);
	}
	public void stop() { mHandler.removeCallbacks(mStep); }

	/** Touches on the view reach the current scene in camera coordinates. */
	public void setRenderView(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Camera camera = mEngineOptions.getCamera();
				float x = v.getWidth() > 0 ? event.getX() * camera.getWidth() / v.getWidth() : event.getX();
				float y = v.getHeight() > 0 ? event.getY() * camera.getHeight() / v.getHeight() : event.getY();
				return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(event.getActionMasked(), x, y));
			}
		});
	}

	public void runOnUpdateThread(Runnable runnable) {
		synchronized (mUpdateThreadRunnables) { mUpdateThreadRunnables.add(runnable); }
	}
	public void setScene(Scene scene) { mScene = scene; }
	public Scene getScene() { return mScene; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
}
