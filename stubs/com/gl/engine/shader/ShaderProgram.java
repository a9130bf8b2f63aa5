// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.shader;

import android.opengl.GLES20;

import com.gl.engine.render.MatrixState;

public abstract class ShaderProgram {
	protected String vertexSource, fragmentSource;
	private int programHandle;
	private int mvpMatrixLocation = -1;

	public abstract void loadShaders();

	public abstract int getType();

	/** Loads the sources, compiles and links them, then looks up the locations. */
	public void build() {
		loadShaders();
		programHandle = GLES20.glCreateProgram();
		GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
		GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
		GLES20.glLinkProgram(programHandle);
		initLocations();
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	public int getProgramHandle() {
		return programHandle;
	}

	public void initLocations() {
		mvpMatrixLocation = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
	}

	public void uploadMatrix() {
		GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, MatrixState.getMatrix(), 0);
	}

	public void setUniforms(float... params) {
		uploadMatrix();
	}

	public int getAttribLocation(String name) {
		return GLES20.glGetAttribLocation(programHandle, name);
	}

	public void setParams(float... params) {
		setUniforms(params);
	}
}
