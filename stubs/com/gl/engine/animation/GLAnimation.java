// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.animation;

public class GLAnimation {
	private boolean started;

	public void start() {
		started = true;
	}

	public boolean isStarted() {
		return started;
	}
}
