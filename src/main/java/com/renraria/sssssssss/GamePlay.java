/*
 * Runs one round of play. It loads the background, the chosen bee and the flower and hurdle pools
 * from one atlas. A per-frame handler then spawns a flower every second and a hurdle every three
 * seconds at the right edge, and ends the round when the bee touches a hurdle. Touches move the
 * bee up and down only. The round needs the "bee" extra for its bee image. Ending the round, by a
 * hurdle or the back key, sets Settings.CommingFromPlay and starts StartingActivity again.
 */
package com.renraria.sssssssss;

import android.content.Intent;

import com.renraria.sssssssss.pools.PoolFlower;
import com.renraria.sssssssss.pools.PoolHurdle;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class GamePlay extends SimpleLayoutGameActivity implements IOnSceneTouchListener{

	/**
	 * Flower reads bee to test for pickups, and GamePlayTest moves it directly.
	 */
	Sprite bg,bee;
	PoolFlower flowers;
	PoolHurdle hurdles;
	Sound sound;
	/**
	 * Counts the seconds since the last spawn of each kind; onUpdate advances both.
	 */
	float flowerTime,hurdleTime;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Prefs has to be initialised before any Flower saves a pickup; this hook runs first in
		// the engine setup.
		Prefs.InitializePrefs(this);
		EngineOptions options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), new Camera(0, 0, 960, 540));
		options.getAudioOptions().setNeedsSound(true);
		return options;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		// Each region sits at a fixed x offset in this atlas (0, 960, 1080 and 1208, all at y 0),
		// so a wider image means moving the offsets after it.
		BitmapTextureAtlas tex = new BitmapTextureAtlas(getTextureManager(), 2048, 1024);
		tex.load();
		try {
			sound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		bg = new Sprite(0, 0, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, getAssets(), "gamebg.png", 0, 0), getVertexBufferObjectManager());
		// The asset name is built from the extra, so "lady" loads "bee_lady.png".
		bee = new Sprite(100, 210, BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, getAssets(), "bee_"+getIntent().getStringExtra("bee")+".png", 960, 0), getVertexBufferObjectManager());
		flowers = new PoolFlower(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tex, getAssets(), "flower.png", 1080, 0, 2, 1), this, sound);
		hurdles = new PoolHurdle(BitmapTextureAtlasTextureRegionFactory.createFromAsset(tex, getAssets(), "hurdle.png", 1208, 0), mEngine);
	}

	@Override
	protected Scene onCreateScene() {
		final Scene scene = new Scene();
		scene.attachChild(bg);
		scene.attachChild(bee);
		scene.setOnSceneTouchListener(this);
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				flowerTime += pSecondsElapsed;
				hurdleTime += pSecondsElapsed;
				// The timer resets to 0 instead of subtracting 1, so extra time past the threshold
				// is dropped and each kind spawns at most once per frame.
				if(flowerTime >= 1){
					flowerTime = 0;
					Flower flower = flowers.obtainPoolItem();
					flower.setPosition(960, (float)Math.random() * 476);
					// A recycled flower stays attached but hidden, as GamePlayTest shows, so only
					// a new flower is attached. A recycled hurdle is detached, so every hurdle is
					// attached again.
					if(!flower.hasParent())
						scene.attachChild(flower);
				}
				if(hurdleTime >= 3){
					hurdleTime = 0;
					Hurdle hurdle = hurdles.obtainPoolItem();
					hurdle.setPosition(960, (float)Math.random() * 340);
					scene.attachChild(hurdle);
				}
				// Hurdle collisions are checked here rather than in Hurdle. isChecked keeps one
				// hurdle from calling onBackPressed again in later frames before the activity
				// finishes.
				for(int i = 0; i < scene.getChildCount(); i++){
					if(scene.getChildByIndex(i) instanceof Hurdle){
						Hurdle hurdle = (Hurdle)scene.getChildByIndex(i);
						if(!hurdle.isChecked && hurdle.collidesWith(bee)){
							hurdle.isChecked = true;
							onBackPressed();
						}
					}
				}
			}
		});
		return scene;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent) {
		// Only y follows the touch, centring the bee on it; x stays at 100.
		bee.setPosition(bee.getX(), pEvent.getY() - bee.getHeight() / 2);
		return true;
	}

	@Override
	public void onBackPressed() {
		// StartingActivity reads this flag when it starts; MenuTest shows it opens the rate dialog
		// and then clears the flag.
		Settings.CommingFromPlay = true;
		startActivity(new Intent(this, StartingActivity.class));
		finish();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
}
