/*
 * Elastic scroll shader built from vert_tanxing_tab_scroll and frag_tanxing_slide; it drives five
 * scalar uniforms (aF, aCx, aCy, aW, aH) from the first five floats passed to setUniforms. The
 * locations start at -1, so glUniform1f calls made before initLocations target no uniform, which
 * OpenGL ES ignores.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

/**
 * 弹性滚动效果
 * 
 */
public class TanxingTabScrollShader extends ShaderProgram {

	private int fLocation = -1;
	private int cxLocation = -1; 	// 锚点
	private int cyLocation = -1;	// 锚点
	private int widthLocation = -1;
	private int heightLocation = -1;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load("shader/vert_tanxing_tab_scroll.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh", EngineContext.hostContext.getResources());

	}

	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		fLocation = GLES20.glGetUniformLocation(programHandle, "aF");
		cxLocation = GLES20.glGetUniformLocation(programHandle, "aCx");
		cyLocation = GLES20.glGetUniformLocation(programHandle, "aCy");
		widthLocation = GLES20.glGetUniformLocation(programHandle, "aW");
		heightLocation = GLES20.glGetUniformLocation(programHandle, "aH");

		super.initLocations();
	}

	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);

		// Here the check is a minimum rather than an exact count, and a null array is tolerated: a
		// longer array sets the same five uniforms and ignores the rest.
		if (params == null || params.length < 5) {
			return;
		}

		// The order is fixed: params[0] goes to aF, [1] and [2] to the anchor pair aCx/aCy, [3] to
		// aW and [4] to aH.
		GLES20.glUniform1f(fLocation, params[0]);
		GLES20.glUniform1f(cxLocation, params[1]);
		GLES20.glUniform1f(cyLocation, params[2]);
		GLES20.glUniform1f(widthLocation, params[3]);
		GLES20.glUniform1f(heightLocation, params[4]);

	}

	@Override
	public int getType() {
		return 0;
	}

}
