/*
 * A pooled obstacle that scrolls left at 300 px per second and returns to its pool once it is off
 * screen. GamePlay detects its collision with the bee and sets isChecked.
 */
package com.renraria.sssssssss;

import com.renraria.sssssssss.pools.PoolHurdle;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Hurdle extends Sprite {

	public boolean isChecked;
	PoolHurdle pool;

	public Hurdle(float pX, float pY, TextureRegion pRegion, VertexBufferObjectManager pVbom, PoolHurdle pPool) {
		super(pX, pY, pRegion, pVbom);
		pool = pPool;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		setPosition(getX() - 300 * pSecondsElapsed, getY());
		// The hurdle counts as off screen only when its right edge is past x 0, meaning x is below
		// minus its width.
		if(getX() < -getWidth())
			pool.recyclePoolItem(this);
	}
}
