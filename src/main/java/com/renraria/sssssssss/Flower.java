/*
 * A pooled pickup that scrolls left every frame. The first time it overlaps GamePlay's bee, it
 * plays its sound, adds one flower to the saved total and returns to its pool. A flower that
 * leaves the screen without being picked up also returns to the pool.
 */
package com.renraria.sssssssss;

import com.renraria.sssssssss.pools.PoolFlower;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Flower extends TiledSprite {

	/**
	 * Stops a single flower from counting twice; GamePlayTest shows that obtaining it again from
	 * the pool clears this flag.
	 */
	public boolean isChecked;
	PoolFlower pool;
	GamePlay game;
	Sound sound;

	public Flower(float pX, float pY, TiledTextureRegion pRegion, VertexBufferObjectManager pVbom, PoolFlower pPool, GamePlay pGame, Sound pSound) {
		super(pX, pY, pRegion, pVbom);
		pool = pPool;
		game = pGame;
		sound = pSound;
		// Picks a random start frame; with the two-column flower sheet, this is index 0 or 1.
		setCurrentTileIndex((int)(Math.random() * getTileCount()));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The flower moves 300 px per second at any frame rate, so one spawned at x 960 reaches x
		// 0 after 3.2 s.
		setPosition(getX() - 300 * pSecondsElapsed, getY());
		if(!isChecked && collidesWith(game.bee)){
			isChecked = true;
			if(Settings.SoundEnable)
				sound.play();
			// Each pickup saves through Prefs right away, one flower at a time.
			Prefs.setFlowers(1);
			pool.recyclePoolItem(this);
		}
		else if(getX() < -getWidth())
			pool.recyclePoolItem(this);
	}
}
