/*
 * Pools Hurdle sprites the same way, giving each new one a deep copy of a plain TextureRegion and
 * the engine's vertex buffer manager. Recycling also detaches a hurdle from its parent, so a
 * caller must attach an obtained hurdle to the scene again.
 */
package com.renraria.sssssssss.pools;

import com.renraria.sssssssss.Hurdle;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class PoolHurdle extends GenericPool<Hurdle> {
	TextureRegion pTexture;
	static final String Tag = "PoolHurdles";
	/**
	 * Number of Hurdles ever allocated; recycling does not decrease it.
	 */
	private int totalObjectCount;
	Engine engine;
	public PoolHurdle(TextureRegion pTextureRegion,Engine pEngine){
		pTexture = pTextureRegion;
		engine = pEngine;
	}
	@Override
	protected Hurdle onAllocatePoolItem() {
		totalObjectCount++;
		return new Hurdle(0,0,pTexture.deepCopy(),engine.getVertexBufferObjectManager(),this);
	}

	public int getTotalObjectCount(){
		return totalObjectCount;
	}
	
	@Override
	protected void onHandleObtainItem(final Hurdle pItem) {
		pItem.reset();
		pItem.isChecked = false;
		super.onHandleObtainItem(pItem);
	}
	@Override
	protected void onHandleRecycleItem(final Hurdle pItem) {
		pItem.reset();
		pItem.setVisible(false);
		pItem.setIgnoreUpdate(true);
		// Detaching here removes the recycled hurdle from the scene graph, so a pooled hurdle is
		// never drawn or updated by its old parent.
		pItem.detachSelf();
		pItem.setFlippedHorizontal(false);
		pItem.setFlippedVertical(false);
		pItem.clearEntityModifiers();
		pItem.clearUpdateHandlers();
		super.onHandleRecycleItem(pItem);
	}
	
}
