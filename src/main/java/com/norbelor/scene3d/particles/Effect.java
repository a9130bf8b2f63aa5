package com.norbelor.scene3d.particles;

/**
 * Contract for a scene effect: layout, then init, then per-frame update and draw, with tap and
 * scroll input.
 */
public abstract interface Effect
{
  public abstract void init();

  public abstract void scroll(float paramFloat1, float paramFloat2);

  public abstract void layout(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2);

  public abstract void draw(int paramInt);

  public abstract void release();

  public abstract void update();

  public abstract void onTap(float paramFloat1, float paramFloat2);

  public abstract float getWidth();
}
