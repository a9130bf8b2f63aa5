/*
 * Press-down (xiaya) shader built from vert_tanxing_xiaya and frag_tanxing_slide, fed five scalar
 * uniforms from a five-float array. The order in setUniforms differs from the lookup order in
 * initLocations, so callers must follow setUniforms: cy, y, height, ash, minr.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingXiayaShader extends ShaderProgram {

	private int cyLocation = -1; // 锚点y
	private int yLocation = -1; // 当前的y
	private int minrLocation; // 缩小的幅度
	private int heightLocation = -1;
	private int ashLocation = -1;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load("shader/vert_tanxing_xiaya.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh", EngineContext.hostContext.getResources());
	}

	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();

		cyLocation = GLES20.glGetUniformLocation(programHandle, "aCy");
		yLocation = GLES20.glGetUniformLocation(programHandle, "aY");
		minrLocation = GLES20.glGetUniformLocation(programHandle, "minr");
		heightLocation = GLES20.glGetUniformLocation(programHandle, "aH");

		ashLocation = GLES20.glGetUniformLocation(programHandle, "ash");

		super.initLocations();
	}

	@Override
	public int getType() {
		return 0;
	}

	/**
	 * Delegates unchanged; this shader caches no attribute of its own.
	 */
	@Override
	public int getAttribLocation(String name) {
		return super.getAttribLocation(name);
	}

	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);

		// Exactly five floats are required; any other length leaves these uniforms at their
		// previous values after the base class has handled the call.
		if (params.length != 5) {
			return;
		}

		// Example: {cy, y, h, ash, minr} sends params[2] to aH and params[4] to minr, so the index
		// order is not the field declaration order.
		GLES20.glUniform1f(cyLocation, params[0]);
		GLES20.glUniform1f(yLocation, params[1]);
		GLES20.glUniform1f(heightLocation, params[2]);
		GLES20.glUniform1f(ashLocation, params[3]);
		GLES20.glUniform1f(minrLocation, params[4]);
	}

}
