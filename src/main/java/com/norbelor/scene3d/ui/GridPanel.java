/*
 * Holds the spacing of a four-column icon grid. Vertical gap, top padding and cell height are
 * scaled by density when the panel is made.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.render.ScreenMetrics;
import com.gl.engine.view.group.GLViewGroup;

/** A panel of icons in rows of getColumnCount() cells. */
public class GridPanel extends GLViewGroup {
	private static final int COLUMN_COUNT = 4;

	/**
	 * Zero until setHorizontalGap is called.
	 */
	private float horizontalGap;
	/**
	 * Read from ScreenMetrics at construction, so ScreenMetrics.init must run first; at density 2
	 * this is 16.
	 */
	private final float verticalGap = 8 * ScreenMetrics.density;
	private final float topPadding = 16 * ScreenMetrics.density;
	private final float cellHeight = 96 * ScreenMetrics.density;

	public GridPanel(GLViewGroup parent) {
		super(parent);
	}

	public static int getColumnCount() {
		return COLUMN_COUNT;
	}

	public float getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap(float horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	public float getVerticalGap() {
		return verticalGap;
	}

	public float getTopPadding() {
		return topPadding;
	}

	public float getCellHeight() {
		return cellHeight;
	}
}
