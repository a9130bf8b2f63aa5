/*
 * Shader program that pairs the vert_tanxing_dianjiniuqu vertex shader with the shared
 * frag_tanxing_slide fragment shader and feeds seven floats into the uC uniform array.
 * initLocations reads the program handle, so it yields valid locations only once the program
 * exists.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingDianjiniuquShader extends ShaderProgram {

	private int cLocation;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load(
				"shader/vert_tanxing_dianjiniuqu.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh",
				EngineContext.hostContext.getResources());
	}
	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		cLocation = GLES20.glGetUniformLocation(programHandle, "uC");
		super.initLocations();
	}
	@Override
	public int getType() {
		return 0;
	}
	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);
		
		// Any other count leaves uC unchanged, though the base class still receives every call
		// first; with count 7, glUniform1fv reads params[0..6].
		if (params.length == 7) {
			GLES20.glUniform1fv(cLocation, 7, params, 0);
		}
	}

}
