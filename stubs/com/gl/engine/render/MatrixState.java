// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.render;

import android.opengl.Matrix;

import com.gl.engine.math.Vector3;

import java.util.ArrayDeque;

public class MatrixState {
	private static float[] current = identity();
	private static final ArrayDeque<float[]> stack = new ArrayDeque<>();

	private static float[] identity() {
		float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	public static float[] getMatrix() {
		return current;
	}

	public static void push() {
		stack.push(current.clone());
	}

	public static void pop() {
		current = stack.pop();
	}

	public static void loadIdentity() {
		Matrix.setIdentityM(current, 0);
	}

	public static void translate(float x, float y, float z) {
		Matrix.translateM(current, 0, x, y, z);
	}

	/** Scales about the centre (cx, cy, cz). */
	public static void scale(float sx, float sy, float sz, float cx, float cy, float cz) {
		translate(cx, cy, cz);
		Matrix.scaleM(current, 0, sx, sy, sz);
		translate(-cx, -cy, -cz);
	}

	/** Rotates by deg degrees about the axis that runs from a to b. */
	public static void rotate(Vector3 a, Vector3 b, float deg) {
		translate(a.x, a.y, a.z);
		float[] rotated = new float[16];
		Matrix.rotateM(rotated, 0, current, 0, deg, b.x - a.x, b.y - a.y, b.z - a.z);
		current = rotated;
		translate(-a.x, -a.y, -a.z);
	}
}
