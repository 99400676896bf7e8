// Stand-in for AndEngine: the vertex buffer manager (nothing is drawn).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
