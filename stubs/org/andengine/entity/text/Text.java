// Stand-in for AndEngine: an entity that keeps its text.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private CharSequence mText;

	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y);
		mText = text;
	}
	/**
	 * Unlimited here; AndEngine caps at the initial length.
	 */
	public void setText(CharSequence text) { mText = text; }
	public CharSequence getText() { return mText; }
}
