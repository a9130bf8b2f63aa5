/*
 * Divides the screen into equal cells and turns a cell span into pixel bounds.
 */
package com.norbelor.scene3d.ui.layout;

import android.graphics.RectF;

import com.gl.engine.render.ScreenMetrics;

/** Maps desktop cells to pixel bounds over the usable screen. */
public class CellMapper {
	public static final CellMapper DEFAULT = new CellMapper(4, 4);

	private final int columns, rows;

	public CellMapper(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * The screen sizes are read on every call. On 320 by 480, a 4 by 4 cell is 80 by 120, so cell
	 * (1,2) with span (2,1) gives 80,240 to 240,360.
	 */
	public RectF getCellRect(int cellX, int cellY, int spanX, int spanY) {
		float cellWidth = ScreenMetrics.screenWidth / (float) columns;
		float cellHeight = ScreenMetrics.displayHeight / (float) rows;
		return new RectF(cellX * cellWidth, cellY * cellHeight, (cellX + spanX) * cellWidth, (cellY + spanY) * cellHeight);
	}
}
