// Stand-in for AndEngine: a font on a texture.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private ITexture mTexture;

	public Font(ITexture texture) { mTexture = texture; }
	public void load() { mTexture.load(); }
}
