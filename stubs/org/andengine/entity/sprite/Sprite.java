// Stand-in for AndEngine: a textured rectangle that collides by bounding box and takes touches while it is shown.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private TextureRegion mTextureRegion;

	public Sprite(float x, float y, TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		mTextureRegion = textureRegion;
	}
	public TextureRegion getTextureRegion() { return mTextureRegion; }
	public float getWidth() { return mTextureRegion.getWidth(); }
	public float getHeight() { return mTextureRegion.getHeight(); }
	/**
	 * Flipping does nothing here; AndEngine mirrors the texture.
	 */
	public void setFlippedHorizontal(boolean flippedHorizontal) { }
	public void setFlippedVertical(boolean flippedVertical) { }

	/**
	 * Compares axis-aligned boxes; AndEngine's check also follows rotation and scale.
	 */
	public boolean collidesWith(Sprite other) {
		return getSceneX() < other.getSceneX() + other.getWidth() && other.getSceneX() < getSceneX() + getWidth()
				&& getSceneY() < other.getSceneY() + other.getHeight() && other.getSceneY() < getSceneY() + getHeight();
	}

	@Override
	public boolean contains(float sceneX, float sceneY) {
		return isShown(this) && sceneX >= getSceneX() && sceneX <= getSceneX() + getWidth()
				&& sceneY >= getSceneY() && sceneY <= getSceneY() + getHeight();
	}
	private static boolean isShown(Entity entity) { return entity.isVisible() && (entity.hasParent() ? isShown(entity.getParent()) : entity instanceof Scene); }

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) { return false; }
}
