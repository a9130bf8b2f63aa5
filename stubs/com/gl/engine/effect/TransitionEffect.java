// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.effect;

import com.gl.engine.view.GLView;
import com.gl.engine.widget.view.GLLayer;

/** A transition the engine drives over a container, frame by frame. */
public abstract class TransitionEffect {
	protected final int id, flag;
	protected GLView container;
	private GLLayer layer;
	private boolean started;

	public TransitionEffect(int id, int flag) {
		this.id = id;
		this.flag = flag;
	}

	public void attach(GLView container) {
		this.container = container;
		onInit();
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void release() {
		layer = null;
	}

	public void setLayer(GLLayer layer) {
		this.layer = layer;
	}

	public abstract void onInit();

	public abstract void onDrawFrame();

	public abstract void setExtendParams(Object... args);

	public abstract void onPrestart(float... args);

	public abstract void attachLayer(GLLayer layer);

	public abstract void onScroll(float... args);

	public abstract void onAction(int type);
}
