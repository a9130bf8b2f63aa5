/*
 * Slide shader pairing vert_tanxing_slide with frag_suipian_translatealpha; besides the uTx
 * uniform, it resolves two vertex attributes, aSpring and aWidth, and sets them as constant
 * attribute values. getAttribLocation is overridden so that callers asking for aSpring get the
 * cached location rather than the base lookup.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class TanxingTranslateAlphaShader extends ShaderProgram {
	private int txLocation;
	private int springAttrib;
	private int widthAttrib;
	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load(
				"shader/vert_tanxing_slide.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_suipian_translatealpha.sh",
				EngineContext.hostContext.getResources());
	}
	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		txLocation = GLES20.glGetUniformLocation(programHandle, "uTx");
		// glGetAttribLocation returns -1 when the linked program has no such active attribute.
		springAttrib = GLES20.glGetAttribLocation(programHandle, "aSpring");
		widthAttrib = GLES20.glGetAttribLocation(programHandle, "aWidth");
		super.initLocations();
	}
	@Override
	public int getType() {
		return 0;
	}
	@Override
	public int getAttribLocation(String name) {
		if (null != name && "aSpring".equals(name)) {
			return springAttrib;
		}
		return super.getAttribLocation(name);
	}
	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);

		if (params.length != 3) {
			return;
		}
		GLES20.glUniform1f(txLocation, params[0]);
		// glVertexAttrib1f sets a constant value that applies while the attribute's array is
		// disabled, so params[1] and params[2] reach every vertex alike; params[0] goes to uTx.
		GLES20.glVertexAttrib1f(widthAttrib, params[1]);
		GLES20.glVertexAttrib1f(springAttrib, params[2]);
	}

}
