// Stand-in for AndEngine: an activity that makes the engine, sets its layout, hands the engine the render view, loads the resources and shows the first scene; the engine runs while it is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleLayoutGameActivity extends Activity {
	protected Engine mEngine;
	public abstract EngineOptions onCreateEngineOptions();
	protected abstract void onCreateResources();
	protected abstract Scene onCreateScene();
	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();

	public Engine onCreateEngine(EngineOptions engineOptions) { return new Engine(engineOptions); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		setContentView(getLayoutID());
		mEngine.setRenderView(findViewById(getRenderSurfaceViewID()));
		// Resources and scene are built right inside onCreate, unlike AndEngine, which builds them
		// only after the render surface has been created.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}
	public Engine getEngine() { return mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public void runOnUpdateThread(Runnable runnable) { mEngine.runOnUpdateThread(runnable); }
}
