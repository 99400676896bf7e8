/*
 * Recycles Flower sprites through AndEngine's GenericPool. Each new Flower gets its own copy of
 * the tiled texture region, together with the game, the sound and this pool. The obtain hook
 * resets a flower and marks it unchecked. The recycle hook hides it, stops its updates, unflips it
 * and strips its modifiers and update handlers.
 */
package com.renraria.sssssssss.pools;

import com.renraria.sssssssss.Flower;
import com.renraria.sssssssss.GamePlay;

import org.andengine.audio.sound.Sound;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class PoolFlower extends GenericPool<Flower> {
	TiledTextureRegion pTexture;
	static final String Tag = "PoolHurdles";
	/**
	 * Counts flowers created by onAllocatePoolItem; recycling never lowers it, so it is the number
	 * ever allocated, not the number in use.
	 */
	private int totalObjectCount;
	GamePlay game;
	Sound mSound;
	public PoolFlower(TiledTextureRegion pTextureRegion,GamePlay pGame,Sound pSound){
		pTexture = pTextureRegion;
		game = pGame;
		mSound = pSound;
	}
	@Override
	protected Flower onAllocatePoolItem() {
		totalObjectCount++;
		// Each Flower receives a separate deep copy of the region rather than the shared pTexture
		// instance.
		return new Flower(0,0,pTexture.deepCopy(),game.getEngine().getVertexBufferObjectManager(),this,game,mSound);
	}
	
	@Override
	public synchronized Flower obtainPoolItem() {
		return super.obtainPoolItem();
	}
	
	public int getTotalObjectCount(){
		return totalObjectCount;
	}
	
	@Override
	protected void onHandleObtainItem(final Flower pItem) {
		pItem.reset();
		// Cleared on obtain, not on recycle, so every flower handed out starts with isChecked
		// false, whatever its previous use left behind.
		pItem.isChecked = false;
		super.onHandleObtainItem(pItem);
	}
	@Override
	protected void onHandleRecycleItem(final Flower pItem) {
		// Unlike PoolHurdle, a recycled flower is not detached from its parent here; it is only
		// hidden and set to ignore updates.
		pItem.reset();
		pItem.setVisible(false);
		pItem.setIgnoreUpdate(true);
		pItem.setFlippedHorizontal(false);
		pItem.setFlippedVertical(false);
		pItem.clearEntityModifiers();
		pItem.clearUpdateHandlers();
		super.onHandleRecycleItem(pItem);
	}
	
}
