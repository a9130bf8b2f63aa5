/*
 * Wires the engine's GL callbacks to a particle effect and builds the desktop. The constructor
 * also fills EngineContext and ScreenMetrics, which the rest of the scene reads.
 */
package com.norbelor.scene3d;

import android.content.Context;

import com.gl.engine.core.EngineContext;
import com.gl.engine.render.ScreenMetrics;
import com.norbelor.scene3d.particles.Effect;
import com.norbelor.scene3d.particles.ParticleEffect;
import com.norbelor.scene3d.ui.DesktopView;
import com.norbelor.scene3d.ui.Workspace;

/**
 * The scene the launcher creates: its desktop, and the effect that the engine's surface, frame,
 * tap and scroll calls drive.
 */
public class Scene3D {
	public static Scene3D instance;

	private final Workspace workspace;
	private final Effect effect = new ParticleEffect();

	/**
	 * The contexts and ScreenMetrics must be set before the DesktopView is made, because it lays
	 * itself out from the screen size. instance is set last, and each new scene replaces it.
	 */
	public Scene3D(Context context, int... screenIds) {
		EngineContext.hostContext = context;
		EngineContext.appContext = context.getApplicationContext();
		ScreenMetrics.init(context);
		workspace = new Workspace(new DesktopView(null, screenIds));
		instance = this;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Layout comes before init so the effect starts at the new size.
	 */
	public void onSurfaceChanged(int width, int height) {
		effect.layout(0, 0, width, height);
		effect.init();
	}

	/**
	 * State advances before drawing, so each frame shows the latest update.
	 */
	public void onDrawFrame(int textureId) {
		effect.update();
		effect.draw(textureId);
	}

	public void onTap(float x, float y) {
		effect.onTap(x, y);
	}

	public void onScroll(float offset) {
		// Only the horizontal offset is passed; the vertical one is always 0.
		effect.scroll(offset, 0);
	}
}
