/*
 * Wraps one ItemInfo with the layout data a scene item needs. On construction it reads global text
 * and icon metrics, sets icon scaling for narrow screens, and turns the item's cell position and
 * span into a bounds rectangle through getCellBounds, from which a text anchor and content top are
 * derived. computeAnchor and getBounds redo that from the item's current cells, so moved items
 * report new positions. copy makes a clone with its own ItemInfo, anchor array and bounds, and
 * convertToFolder builds on it to wrap a new folder.
 */
package com.norbelor.scene3d.appinfo;

import android.graphics.RectF;

import com.gl.engine.render.ScreenMetrics;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.LauncherConfig;
import com.norbelor.scene3d.TextMetrics;
import com.norbelor.scene3d.model.SceneItem;
import com.norbelor.scene3d.shuimu.R;
import com.norbelor.scene3d.ui.layout.CellMapper;
import com.norbelor.scene3d.utils.debug.DebugLog;

public class GlAppInfo
  implements Cloneable, SceneItem
{
  /**
   * Shared with the caller and with AppInfoManager, which writes its screen field.
   */
  private ItemInfo itemInfo;
  private boolean touched = false;
  private boolean highlighted = false;
  protected RectF bounds;
  protected float[] anchorPoint;
  protected float contentTop;
  /**
   * copy keeps this same mapper reference.
   */
  private CellMapper shape = CellMapper.DEFAULT;

  private int backgroundRes;

  private int iconColor;

  private int textColor;

  private int backgroundColor;

  private float iconSize;

  private float textPadding;

  private float textWidth;
  private float textHeight;

  /**
   * Delegates to copy, so clones get their own ItemInfo, anchor and bounds.
   */
  @Override
  public Object clone()
  {
    return copy();
  }

  /**
   * initLayout calls the overridable getCellBounds before any subclass constructor body runs.
   */
  public GlAppInfo(ItemInfo info) {
    this.itemInfo = info;
    initLayout();
  }

  /**
   * Writes the global LauncherConfig factors: a screen width under 320 sets both to 3, under 480
   * sets both to 4, and wider screens keep the current values. Example: density 2 with factor 4
   * gives iconSize 8.
   */
  private void initLayout() {
    this.textColor = LauncherConfig.textColor;
    this.backgroundRes = R.drawable.notification_text_bg;
    float density = ScreenMetrics.density;
    if (ScreenMetrics.screenWidth < 320) {
      LauncherConfig.cellSizeFactor = 3.0F;
      LauncherConfig.iconSizeFactor = 3.0F;
    } else if (ScreenMetrics.screenWidth < 480) {
      LauncherConfig.cellSizeFactor = 4.0F;
      LauncherConfig.iconSizeFactor = 4.0F;
    }
    this.iconSize = (density * LauncherConfig.iconSizeFactor);
    this.textHeight = TextMetrics.getInstance().textHeight;
    this.textWidth = TextMetrics.getInstance().textWidth;
    this.textPadding = TextMetrics.getInstance().textPadding;

    this.bounds = getCellBounds(this.itemInfo.cellX, this.itemInfo.cellY, this.itemInfo.spanX, this.itemInfo.spanY);

    // The anchor x is the bounds centre and y sits half a text line below the padded top; for top
    // 100, textPadding 6 and textHeight 20, anchor y is 116 and contentTop is 106.
    this.anchorPoint = new float[2];
    this.anchorPoint[0] = this.bounds.centerX();
    this.anchorPoint[1] = (this.bounds.top + this.textPadding + this.textHeight / 2.0F);

    this.contentTop = (this.bounds.top + this.textPadding);
  }

  /**
   * Allocates a new array each call, so arrays returned earlier keep their old values.
   */
  public float[] computeAnchor() {
    this.bounds = getCellBounds(this.itemInfo.cellX, this.itemInfo.cellY, this.itemInfo.spanX, this.itemInfo.spanY);

    this.anchorPoint = new float[2];
    this.anchorPoint[0] = (this.bounds.left + this.bounds.width() / 2.0F);
    this.anchorPoint[1] = (this.bounds.top + this.textPadding + this.textHeight / 2.0F);

    this.contentTop = (this.bounds.top + this.textPadding);

    return this.anchorPoint;
  }

  /**
   * Returns a new RectF, so a caller's edits never reach the stored bounds.
   */
  public RectF getBounds() {
    RectF re = new RectF();
    computeAnchor();
    re.set(this.bounds);
    return re;
  }

  public RectF getCellBounds(int cellX, int cellY, int spanX, int spanY) {
    return this.shape.getCellRect(cellX, cellY, spanX, spanY);
  }
  public ItemInfo getItemInfo() {
    return this.itemInfo;
  }

  public int getTextColor() {
    return this.textColor;
  }

  public float getTextHeight() {
    return this.textHeight;
  }

  public float getTextWidth() {
    return this.textWidth;
  }

  public float getContentTop() {
    return this.contentTop;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public int getItemType() {
    return this.itemInfo.itemType;
  }

  public long getItemId() {
    return this.itemInfo.id;
  }

  public boolean isHighlighted() {
    return this.highlighted;
  }

  /**
   * String concatenation turns a null title into "null".
   */
  public String getTitle() {
    return this.itemInfo.title + "";
  }

  /**
   * super.clone copies every field shallowly; itemInfo, anchorPoint and bounds are then replaced
   * with copies so edits to the clone do not reach the original. The result is null only if clone
   * throws.
   */
  public GlAppInfo copy() {
    GlAppInfo result = null;
    try {
      result = (GlAppInfo)super.clone();
      result.touched = this.touched;
      result.backgroundColor = this.backgroundColor;
      result.iconColor = this.iconColor;
      result.highlighted = this.highlighted;
      result.itemInfo = this.itemInfo.copy();
      result.textColor = this.textColor;
      result.backgroundRes = this.backgroundRes;
      result.iconSize = this.iconSize;

      result.textHeight = this.textHeight;
      result.textWidth = this.textWidth;
      result.textPadding = this.textPadding;
      result.anchorPoint = this.anchorPoint.clone();
      result.bounds = new RectF(this.bounds);
      result.contentTop = this.contentTop;
    } catch (CloneNotSupportedException e) {
      DebugLog.log("GlAppInfo->clone error!" + e);
    }
    return result;
  }

  /**
   * Works on a copy, so the original wrapper and its ItemInfo are unchanged. The copy's type is
   * set to 2 and a FolderInfo is built from its title, screen, cell and span; with isMerge the
   * copied item is added to the folder. The returned wrapper keeps the copied bounds and anchor.
   */
  public GlAppInfo convertToFolder(boolean isMerge) {
    GlAppInfo dup = copy();
    if (dup.getItemType() != 2) {
      dup.getItemInfo().itemType = 2;
    }

    ItemInfo d = dup.itemInfo;
    FolderInfo folder = new FolderInfo(d.title, d.screen, d.cellX, d.cellY, d.spanX, d.spanY);
    if (isMerge) {
      folder.addItem(d);
    }

    dup.itemInfo = folder;

    return dup;
  }

  @Override
  public String toString() {
    return this.itemInfo.toString();
  }
}
