// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.state;

import android.opengl.GLES20;

import com.gl.engine.shader.ShaderProgram;

import java.util.ArrayList;
import java.util.HashMap;

public class GLState {
	private static final HashMap<String, ShaderProgram> shaders = new HashMap<>();
	private static final ArrayList<ShaderProgram> saved = new ArrayList<>();
	private static ShaderProgram current;

	/** Creates, builds and caches the shader of that class; null when the class cannot be made. */
	public static ShaderProgram getShader(String className) {
		ShaderProgram shader = shaders.get(className);
		if (shader == null) {
			try {
				shader = (ShaderProgram) Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | ClassCastException e) {
				return null;
			}
			shader.build();
			shaders.put(className, shader);
		}
		return shader;
	}

	public static void useShader(ShaderProgram shader) {
		current = shader;
		GLES20.glUseProgram(shader == null ? 0 : shader.getProgramHandle());
	}

	public static void saveState() {
		saved.add(current);
	}

	public static void restoreState() {
		useShader(saved.remove(saved.size() - 1));
	}

	/** Hands MatrixState's matrix to the shader in use. */
	public static void applyMatrix() {
		if (current != null) {
			current.uploadMatrix();
		}
	}
}
