/*
 * Contract for a texture-drawn effect: set up with init and layout, advanced by update, drawn, fed
 * scroll and taps, then released.
 */
package com.norbelor.scene3d.particles;

public abstract interface Effect
{
  public abstract void init();

  public abstract void scroll(float xOffset, float yOffset);

  public abstract void layout(float left, float top, int viewWidth, int viewHeight);

  public abstract void draw(int textureId);

  public abstract void release();

  public abstract void update();

  public abstract void onTap(float x, float y);

  public abstract float getWidth();
}
