/*
 * Release-effect shader built from vert_tanxing_releasefolder and frag_tanxing_slide, with five
 * uniforms looked up after linking and set from one seven-float array. setUniforms splits that
 * array by position: the first three floats go to the uC array, then uSizeW, uSizeH, uF and uNiuqu
 * take one float each.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingReleaseShader extends ShaderProgram{

	private int fLocation;
	private int cLocation;
	private int sizeWLocation;
	private int sizeHLocation;
	private int niuquLocation;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load("shader/vert_tanxing_releasefolder.sh", EngineContext.hostContext
				.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh",
				EngineContext.hostContext.getResources());
		
	}
	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		fLocation = GLES20.glGetUniformLocation(programHandle, "uF");
		cLocation = GLES20.glGetUniformLocation(programHandle, "uC");
		sizeWLocation = GLES20.glGetUniformLocation(programHandle, "uSizeW");
		sizeHLocation = GLES20.glGetUniformLocation(programHandle, "uSizeH");
		niuquLocation = GLES20.glGetUniformLocation(programHandle, "uNiuqu");
		super.initLocations();
	}
	@Override
	public int getType() {
		return 0;
	}
	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);

		// Base-class uniforms are already set by this point, so a wrong-length array skips only
		// this shader's five.
		if(params.length != 7){
			return;
		}

		// Example: params {a,b,c,w,h,f,n} sends a,b,c to uC[0..2], w to uSizeW, h to uSizeH, f to
		// uF and n to uNiuqu.
		GLES20.glUniform1fv(cLocation, 3, params, 0);
		GLES20.glUniform1f(sizeWLocation, params[3]);
		GLES20.glUniform1f(sizeHLocation, params[4]);
		GLES20.glUniform1f(fLocation, params[5]);
		GLES20.glUniform1f(niuquLocation, params[6]);
		
	}
}
