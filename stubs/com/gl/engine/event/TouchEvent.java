// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.event;

public class TouchEvent {
	private final int action;
	private final float x, y, velocityX;

	public TouchEvent(int action, float x, float y, float velocityX) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.velocityX = velocityX;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getVelocityX() {
		return velocityX;
	}
}
