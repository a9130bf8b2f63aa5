// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.core;

public class MathUtils {
	/** Wraps an angle in degrees into (-180, 180]. */
	public static float normalize(float deg) {
		float d = deg % 360f;
		if (d > 180f) {
			d -= 360f;
		} else if (d <= -180f) {
			d += 360f;
		}
		return d;
	}
}
