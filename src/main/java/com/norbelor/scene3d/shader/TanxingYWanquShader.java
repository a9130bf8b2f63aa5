/*
 * Y-bend (wanqu) shader built from vert_tanxing_y_wanqu and frag_tanxing_slide, driven by seven
 * uniforms that setUniforms fills from nine floats. The first three floats form the vec3 uC, and
 * each of the remaining six sets one scalar.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingYWanquShader extends ShaderProgram {

	private int oLocation;
	private int cLocation;
	private int lLocation;
	private int kLocation;
	private int wLocation;
	private int yLocation;
	private int niuquLocation;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load("shader/vert_tanxing_y_wanqu.sh",
				EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh",
				EngineContext.hostContext.getResources());

	}

	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		oLocation = GLES20.glGetUniformLocation(programHandle, "uO");
		cLocation = GLES20.glGetUniformLocation(programHandle, "uC");
		lLocation = GLES20.glGetUniformLocation(programHandle, "uL");
		kLocation = GLES20.glGetUniformLocation(programHandle, "uK");
		wLocation = GLES20.glGetUniformLocation(programHandle, "uW");
		yLocation = GLES20.glGetUniformLocation(programHandle, "uY");
		niuquLocation = GLES20.glGetUniformLocation(programHandle, "uNiuqu");
		super.initLocations();
	}

	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);

		// Any count other than nine skips all seven uploads; the base class still sees the call.
		if (params.length != 9) {
			return;
		}

		// Mapping: [0..2] to uC, [3] to uL, [4] to uO, [5] to uK, [6] to uW, [7] to uY and [8] to
		// uNiuqu. Here uL is set before uO, even though uO is looked up first.
		GLES20.glUniform3f(cLocation, params[0], params[1], params[2]);
		GLES20.glUniform1f(lLocation, params[3]);
		GLES20.glUniform1f(oLocation, params[4]);
		GLES20.glUniform1f(kLocation, params[5]);
		GLES20.glUniform1f(wLocation, params[6]);
		GLES20.glUniform1f(yLocation, params[7]);
		GLES20.glUniform1f(niuquLocation, params[8]);

	}

	@Override
	public int getType() {
		return 0;
	}

}
