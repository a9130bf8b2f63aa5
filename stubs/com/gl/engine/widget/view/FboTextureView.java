// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.widget.view;

import com.gl.engine.render.ScreenMetrics;
import com.gl.engine.view.GLView;

/** A textured mesh; it keeps the texture region and the id last drawn. */
public class FboTextureView extends GLView {
	private final int meshColumns, meshRows;
	private final float[] textureRegion = new float[4];
	private boolean flippedX, flippedY;
	private boolean needUpdateCoordBufferVbo;
	private int drawnTextureId;

	public FboTextureView(int meshColumns, int meshRows) {
		this.meshColumns = meshColumns;
		this.meshRows = meshRows;
	}

	public void setTextureRegion(float left, float top, float right, float bottom, boolean update) {
		setTextureRegionFlipped(left, top, right, bottom, false, false);
		needUpdateCoordBufferVbo = update;
	}

	public void setTextureRegionFlipped(float left, float top, float right, float bottom, boolean flipX, boolean flipY) {
		textureRegion[0] = left;
		textureRegion[1] = top;
		textureRegion[2] = right;
		textureRegion[3] = bottom;
		flippedX = flipX;
		flippedY = flipY;
	}

	public void setNeedUpdateCoordBufferVbo(boolean need) {
		needUpdateCoordBufferVbo = need;
	}

	public float getCenterX() {
		return ScreenMetrics.toGLX(getLeft() + getWidth() / 2f);
	}

	public float getCenterY() {
		return ScreenMetrics.toGLY(getTop() + getHeight() / 2f);
	}

	public float getZ() {
		return 0f;
	}

	public float getWidthUnit() {
		return getWidth() / ScreenMetrics.screenWidth * 2f;
	}

	public float getHeightUnit() {
		return getHeight() / ScreenMetrics.screenHeight * 2f;
	}

	public void drawTexture(int textureId) {
		drawnTextureId = textureId;
	}

	public int getDrawnTextureId() {
		return drawnTextureId;
	}
}
