/*
 * Binds the vert_tanxing_half_sandglass vertex shader to the frag_suipian_translatealpha fragment
 * shader and uploads an eight-element float array to uT.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingHalfSandglassShader extends ShaderProgram {
	private int tLocation;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load(
				"shader/vert_tanxing_half_sandglass.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_suipian_translatealpha.sh",
				EngineContext.hostContext.getResources());
	}
	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		tLocation = GLES20.glGetUniformLocation(programHandle, "uT");
		super.initLocations();
	}
	@Override
	public int getType() {
		return 0;
	}
	@Override
	public void setUniforms(float... params) {
		// Unlike the sibling shaders, super.setUniforms is never called here, and any length other
		// than 8 uploads nothing; with 8 floats, params[0..7] fill uT in order.
		if(params.length != 8){
			return;
		}
		GLES20.glUniform1fv(tLocation, 8, params, 0);
	}

}
