/*
 * Animates water drops over a texture. Positions live on a grid 50 columns wide and gridRows tall;
 * ten reusable particles hold drop state, and each active frame their position, strength and age
 * are copied into particleData for WaterRenderShader. Taps and sparks, which are drops delayed by
 * a count of update calls, spawn particles and switch to the active state; it ends 6000 ms after
 * the last spawn. While idle the texture is drawn plain and random sparks are scheduled now and
 * then. init must run before update, onTap or draw, and layout supplies the view size and the
 * canvas they use.
 */
package com.norbelor.scene3d.particles;

import com.gl.engine.render.ScreenMetrics;
import com.gl.engine.state.GLState;
import com.gl.engine.widget.view.FboTextureView;
import com.norbelor.scene3d.shader.WaterRenderShader;

import java.util.ArrayList;
import java.util.Random;

public class ParticleEffect
  implements Effect
{
  private int viewWidth;
  private int viewHeight;
  private int gridRows;
  /**
   * Start of the current active window, checked by isWithinWindow.
   */
  private long stateStartTime;
  /**
   * Time idle began or of the last random spark attempt.
   */
  private long idleStartTime;
  private ArrayList<Spark> sparks = new ArrayList<>();
  private Particle[] particles;
  /**
   * One row per particle: x, y, 0.12 times progress, and age, in grid units.
   */
  private float[][] particleData = new float[10][4];
  private FboTextureView canvas;
  /**
   * 0 is idle and 1 is active.
   */
  private int state;
  private WaterRenderShader renderer;

  public ParticleEffect()
  {
    this.particles = new Particle[10];
    // Default row count until layout derives it from the view's aspect ratio.
    this.gridRows = 44;
    this.stateStartTime = System.currentTimeMillis();
  }

  private boolean isWithinWindow() {
    long elapsed = System.currentTimeMillis() - this.stateStartTime;
    return elapsed < 6000L;
  }

  private boolean isIdle() {
    return this.state == 0;
  }

  private void enterIdle() {
    this.state = 0;
    this.idleStartTime = System.currentTimeMillis();
  }

  private void enterActive() {
    this.state = 1;
    this.stateStartTime = System.currentTimeMillis();
  }

  @Override
  public void onTap(float x, float y)
  {
    // Maps a tap into grid units. x spans 50 columns, and y is flipped so the view bottom is 0 and
    // the top is gridRows. Example: viewWidth 1000 and x 500 give 25.
    float sx = x / this.viewWidth * 50.0F;
    float sy = (this.viewHeight - y) / this.viewHeight * this.gridRows;

    // Each spawn takes the lowest-progress slot, so the two calls put two drops at the same point.
    spawnParticle(sx, sy, 5.0F);
    spawnParticle(sx, sy, 5.0F);
    enterActive();
  }

  @Override
  public void scroll(float xOffset, float yOffset)
  {
    if (this.canvas != null) {
      // Only the horizontal offset is applied; yOffset is ignored.
      float tx = xOffset - this.canvas.getLeft();
      this.canvas.translateCanvasTo(tx, 0.0F);
    }
  }

  @Override
  public void update()
  {
    // Counts each spark down once per call; one that reaches zero fires a drop and restarts the
    // active window.
    if (this.sparks.size() > 0) {
      for (Spark sp : sparks) {
        if (sp.remaining > 0) {
          sp.remaining -= 1;
          if (sp.remaining == 0) {
            spawnParticle(sp.x, sp.y, sp.size);
            enterActive();
          }
        }
      }
      // Runs backwards so removals do not shift unvisited indices; a spark created with remaining
      // 0 is dropped here without firing.
      for (int r = this.sparks.size() - 1; r >= 0; r--) {
        if (sparks.get(r).remaining == 0)
          this.sparks.remove(r);
      }
    }
    if (this.state != 0) {
      for (int i = 0; i < 10; i++) {
        // Advances before copying, so the data holds the post-step age and progress.
        advanceParticle(i);
        Particle p = this.particles[i];
        this.particleData[i][0] = p.x;
        this.particleData[i][1] = p.y;
        this.particleData[i][2] = (0.12F * p.progress);
        this.particleData[i][3] = p.age;
      }
      // After 6000 ms without a new drop the effect goes idle and the idle timer restarts.
      if (!isWithinWindow())
        enterIdle();
    }
    // While idle, now and then schedule delayed drops at random visible spots
    else if ((this.sparks.size() < 3) && (System.currentTimeMillis() - this.idleStartTime > 2000L)) {
      // The timer resets whether or not the random check passes, so attempts come at most once per
      // 2000 ms.
      this.idleStartTime = System.currentTimeMillis();
      Random random = new Random();
      // Only values 61 to 99 pass, about 39 attempts in 100.
      if (Math.abs(random.nextInt() % 100) > 60) {
        // Negates the canvas position plus its translation, converted to pixels, so random x
        // values are offset by the scroll.
        float leftBound = -ScreenMetrics.toPixelX(this.canvas.getLeft() + this.canvas.getTranslateCanvasX());
        // Tops the pending sparks up to three.
        int newCount = 3 - sparks.size();
        for (int i = 0; i < newCount; i++) {
          float wx = Math.abs(random.nextInt() % ScreenMetrics.screenWidth) + leftBound;
          // Picks y within the top 85 percent of the screen height.
          int wy = Math.abs(random.nextInt() % (int)(ScreenMetrics.screenHeight * 0.85F));

          float sx = wx / this.viewWidth * 50.0F;
          float sy = (float)(this.viewHeight - wy) / this.viewHeight * this.gridRows;
          Spark ns = new Spark(this);
          ns.x = sx;
          ns.y = sy;
          // Drop size runs from 4.0 to 4.297.
          ns.size = (Math.abs(random.nextInt() % 100) * 0.003F + 4.0F);
          // Delay is 0 to 599 update calls plus 50 per spark index, so later sparks tend to fire
          // later.
          ns.remaining = (Math.abs(random.nextInt() % 600) + i * 50);
          this.sparks.add(ns);
        }
        enterActive();
      }
    }
  }

  @Override
  public void draw(int textureId)
  {
    if (isIdle()) {
      this.canvas.drawTexture(textureId);
    } else {
      if (this.renderer == null) {
        // The shader is looked up once by class name and cached; if the lookup fails, nothing is
        // drawn in the active state.
        this.renderer = ((WaterRenderShader)GLState.getShader(WaterRenderShader.class.getName()));
      }
      if (this.renderer != null) {
        // Saving and restoring GL state keeps the shader switch from reaching later drawing.
        GLState.saveState();
        GLState.useShader(this.renderer);
        this.renderer.setDropsAndSize(this.particleData, 50.0F, this.gridRows, this.canvas.getWidthUnit(), this.canvas.getHeightUnit(), this.canvas.getLeft());

        this.canvas.drawTexture(textureId);
        GLState.restoreState();
      }
    }
  }

  @Override
  public void release() {
    // After release, getWidth returns 0 and layout must run again before drawing.
    if (this.canvas != null) {
      this.canvas.onDestroy();
      this.canvas = null;
    }
  }

  /**
   * Called only from init; it copies before advancing, so the first data rows show age 1.
   */
  private void refreshData() {
    // Copies each particle into its data row, then advances all ten.
    for (int i = 0; i < 10; i++) {
      Particle p = this.particles[i];
      this.particleData[i][0] = p.x;
      this.particleData[i][1] = p.y;
      this.particleData[i][2] = (0.12F * p.progress);
      this.particleData[i][3] = p.age;
    }

    int i = 0;
    while (i < 10) {
      advanceParticle(i);
      i++;
    }
  }

  private void advanceParticle(int index) {
    // Example: lifetime 5 just after spawning has age 0.8 and progress 6.25, and the next step
    // gives age 1.6 and progress 3.125, so a drop fades as it ages.
    this.particles[index].age += 0.8F;
    this.particles[index].progress = (this.particles[index].lifetime / this.particles[index].age);
  }

  // Reuses the particle with the lowest progress for the new drop
  private void spawnParticle(float x, float y, float size) {
    int pid = 0;
    // With this starting minimum, slot 0 is chosen if no progress is below 10000.
    float minp = 10000.0F;
    for (int i = 0; i < 10; i++) {
      if (this.particles[i].progress < minp) {
        minp = this.particles[i].progress;
        pid = i;
      }
    }
    Particle p = this.particles[pid];
    p.lifetime = size;
    p.age = 0.0F;
    p.x = x;
    p.y = y;
    // Advancing at once sets age to 0.8, so progress is never lifetime divided by zero.
    advanceParticle(pid);
  }

  @Override
  public void init()
  {
    // Lifetime stays 0, so unused particles have progress 0 and are reused first.
    for (int i = 0; i < 10; i++) {
      this.particles[i] = new Particle(this);
      this.particles[i].age = 1.0F;
    }
    refreshData();
  }

  @Override
  public void layout(float left, float top, int viewWidth, int viewHeight) {
    this.viewWidth = viewWidth;
    this.viewHeight = viewHeight;
    // Rounds to the nearest row: a 1080 by 1920 view gives 1920 × 50 / 1080 = 88.9, then 89 rows.
    this.gridRows = (int)(0.5F + viewHeight * 50.0F / viewWidth);
    if (this.canvas != null)
      this.canvas.onDestroy();
    // The old canvas is destroyed first, so repeated layout calls do not keep its resources.
    this.canvas = new FboTextureView(this.gridRows, 50);
    this.canvas.setCanTouch(false);
    this.canvas.layout(left, top, viewWidth, viewHeight);
  }

  @Override
  public float getWidth() {
    return this.canvas == null ? 0.0F : this.canvas.getWidth();
  }
}
