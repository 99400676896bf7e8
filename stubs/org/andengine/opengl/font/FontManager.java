// Stand-in for AndEngine: the font manager.
package org.andengine.opengl.font;

public class FontManager {
}
