// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.effect.animation;

public abstract class BaseAnimator {
	public abstract void start();

	public abstract void cancel();

	/** Called once a frame while the animator runs. */
	public abstract void update();
}
