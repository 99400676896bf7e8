// Stand-in for AndEngine: a texture that is loaded on request.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
	boolean isLoadedToHardware();
}
