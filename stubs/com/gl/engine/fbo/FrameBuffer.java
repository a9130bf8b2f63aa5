// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.fbo;

public class FrameBuffer {
	private static int nextTextureId = 1;

	private final int width, height;
	private final int textureId = nextTextureId++;
	private int viewportWidth, viewportHeight;
	private float originX, originY;
	private boolean bound;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void begin(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
		bound = true;
	}

	public void setOrigin(float x, float y) {
		originX = x;
		originY = y;
	}

	public void end() {
		bound = false;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTextureId() {
		return textureId;
	}
}
