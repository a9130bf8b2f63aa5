/*
 * Places items in a GridPanel instead of a cell layout: cellX is read as a linear slot index split
 * into row and column by the panel's column count, and each slot is textHeight wide and cellHeight
 * tall, spaced by the panel's gaps.
 */
package com.norbelor.scene3d.appinfo;

import android.graphics.RectF;

import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.ui.GridPanel;

public class GridAppInfo extends GlAppInfo
{
  private GridPanel gridView;

  public GridAppInfo(ItemInfo info, GridPanel gridView)
  {
    super(info);
    this.gridView = gridView;
    // Sets the panel gap so n columns and n+1 equal gaps fill its width; for width 400, textHeight
    // 80 and 4 columns the gap is 16.
    this.gridView.setHorizontalGap((this.gridView.getWidth() - getTextHeight() * GridPanel.getColumnCount()) / (GridPanel.getColumnCount() + 1));
  }

  @Override
  public RectF getCellBounds(int cellX, int cellY, int spanX, int spanY)
  {
    int n = GridPanel.getColumnCount();
    // Example: 4 columns and cellX 6 give row 1 and column 2; with gap 16 and textHeight 80, left
    // is 208 and right is 288.
    int row = cellX / n;
    int column = cellX % n;
    // gridView is still null while the superclass constructor runs initLayout, so the first bounds
    // come from the base mapper, with column and row as cell coordinates, until they are
    // recomputed.
    if (this.gridView == null) {
      return super.getCellBounds(column, row, spanX, spanY);
    }
    float left = column * (getTextHeight() + this.gridView.getHorizontalGap());
    left += this.gridView.getHorizontalGap();
    float right = left + getTextHeight();
    float top = this.gridView.getTopPadding();
    top += row * (this.gridView.getCellHeight() + this.gridView.getVerticalGap());
    float bottom = top + this.gridView.getCellHeight();

    return new RectF(left, top, right, bottom);
  }
}
