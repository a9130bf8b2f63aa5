// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view;

import android.graphics.RectF;

import com.gl.engine.event.ClickListener;
import com.gl.engine.event.ClickTarget;

/** A view of the scene; left, top, width and height are in pixels. */
public class GLView implements ClickTarget {
	private float left, top, width, height;
	private float translateCanvasX, translateCanvasY;
	private float alpha = 1f;
	private boolean canTouch = true;
	private boolean visible = true;
	private ClickListener clickListener;

	public float getLeft() {
		return left;
	}

	public float getTop() {
		return top;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void translateTo(float x, float y) {
		left = x;
		top = y;
	}

	public void translateCanvasTo(float x, float y) {
		translateCanvasX = x;
		translateCanvasY = y;
	}

	public float getTranslateCanvasX() {
		return translateCanvasX;
	}

	public float getTranslateCanvasY() {
		return translateCanvasY;
	}

	public void layout(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public void layout(RectF rect) {
		left = rect.left;
		top = rect.top;
		width = rect.width();
		height = rect.height();
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEventIn(float x, float y) {
		return canTouch && visible && x >= left && x < left + width && y >= top && y < top + height;
	}

	public void drawSelf() {
		if (visible) {
			onDraw();
		}
	}

	public void onDraw() {
	}

	public void onDestroy() {
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	public void performClick() {
		if (clickListener != null) {
			clickListener.onClick(this);
		}
	}
}
