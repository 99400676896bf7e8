// Stand-in for AndEngine: a node that holds children and update handlers and is updated each engine step.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class Entity {
	protected float mX;
	protected float mY;
	private Entity mParent;
	private ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;

	public Entity() {
	}

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}
	public float getX() { return mX; }
	public float getY() { return mY; }
	/**
	 * Adds parent offsets only; AndEngine's scene coordinates also apply rotation, scale and skew.
	 */
	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }
	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public void attachChild(Entity entity) {
		// No check for an existing parent here; AndEngine throws IllegalStateException when the
		// entity already has one.
		entity.mParent = this;
		mChildren.add(entity);
	}

	public boolean detachChild(Entity entity) {
		if (!mChildren.remove(entity)) { return false; }
		entity.mParent = null;
		return true;
	}
	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }
	public boolean hasParent() { return mParent != null; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int index) { return mChildren.get(index); }
	public void setVisible(boolean visible) { mVisible = visible; }
	public boolean isVisible() { return mVisible; }
	public void setIgnoreUpdate(boolean ignoreUpdate) { mIgnoreUpdate = ignoreUpdate; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void registerUpdateHandler(IUpdateHandler updateHandler) { mUpdateHandlers.add(updateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** The stand-in has no entity modifiers. */
	public void clearEntityModifiers() {
	}

	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
	}

	public void onUpdate(float secondsElapsed) {
		if (!mIgnoreUpdate) { onManagedUpdate(secondsElapsed); }
	}

	/** Children that detach during the pass are not updated after they left. */
	protected void onManagedUpdate(float secondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) { handler.onUpdate(secondsElapsed); }
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) { child.onUpdate(secondsElapsed); }
		}
	}
}
