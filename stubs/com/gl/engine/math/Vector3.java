// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.math;

public class Vector3 {
	public float x, y, z;

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
