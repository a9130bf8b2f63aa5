/*
 * Water rendering shader built from vert_waterrender and frag_tanxing_slide, with ten vec4 drop
 * uniforms, a vec4 size and a float left offset. Unlike the other shaders here, its own uniforms
 * are not set through setUniforms, which only forwards to the base class. Callers set them with
 * setDropsAndSize, and only after initLocations has resolved the locations.
 */
package com.norbelor.scene3d.shader;

import android.opengl.GLES20;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderLoader;
import com.gl.engine.shader.ShaderProgram;

public class WaterRenderShader extends ShaderProgram {
	/**
	 * One location per drop uniform, uDrop1 through uDrop10; setDropsAndSize fills them in index
	 * order from the drops array.
	 */
	private int drop1Location;
	private int drop2Location;
	private int drop3Location;
	private int drop4Location;
	private int drop5Location;
	private int drop6Location;
	private int drop7Location;
	private int drop8Location;
	private int drop9Location;
	private int drop10Location;
	private int sizeLocation;
	private int leftLocation;

	@Override
	public void loadShaders() {
		vertexSource = ShaderLoader.load("shader/vert_waterrender.sh", EngineContext.hostContext.getResources());
		fragmentSource = ShaderLoader.load("shader/frag_tanxing_slide.sh", EngineContext.hostContext.getResources());

	}

	@Override
	public void initLocations() {
		int programHandle = getProgramHandle();
		drop1Location = GLES20.glGetUniformLocation(programHandle, "uDrop1");
		drop2Location = GLES20.glGetUniformLocation(programHandle, "uDrop2");
		drop3Location = GLES20.glGetUniformLocation(programHandle, "uDrop3");
		drop4Location = GLES20.glGetUniformLocation(programHandle, "uDrop4");
		drop5Location = GLES20.glGetUniformLocation(programHandle, "uDrop5");
		drop6Location = GLES20.glGetUniformLocation(programHandle, "uDrop6");
		drop7Location = GLES20.glGetUniformLocation(programHandle, "uDrop7");
		drop8Location = GLES20.glGetUniformLocation(programHandle, "uDrop8");
		drop9Location = GLES20.glGetUniformLocation(programHandle, "uDrop9");
		drop10Location = GLES20.glGetUniformLocation(programHandle, "uDrop10");
		sizeLocation = GLES20.glGetUniformLocation(programHandle, "uSize");
		leftLocation = GLES20.glGetUniformLocation(programHandle, "uLeft");
		super.initLocations();
	}

	/**
	 * drops must hold at least ten rows of at least four floats each. glUniform4fv with count 1
	 * reads drops[i][0..3], so fewer rows or a shorter row fails with an exception. Each row's
	 * first four components go unchanged into one vec4 uniform.
	 */
	public void setDropsAndSize(float[][] drops, float columns, float rows, float widthUnit, float heightUnit, float left) {
		GLES20.glUniform4fv(drop1Location, 1, drops[0], 0);
		GLES20.glUniform4fv(drop2Location, 1, drops[1], 0);
		GLES20.glUniform4fv(drop3Location, 1, drops[2], 0);
		GLES20.glUniform4fv(drop4Location, 1, drops[3], 0);
		GLES20.glUniform4fv(drop5Location, 1, drops[4], 0);
		GLES20.glUniform4fv(drop6Location, 1, drops[5], 0);
		GLES20.glUniform4fv(drop7Location, 1, drops[6], 0);
		GLES20.glUniform4fv(drop8Location, 1, drops[7], 0);
		GLES20.glUniform4fv(drop9Location, 1, drops[8], 0);
		GLES20.glUniform4fv(drop10Location, 1, drops[9], 0);
		// uSize packs (columns, rows, widthUnit, heightUnit) into one vec4; left goes separately to
		// the float uLeft.
		GLES20.glUniform4f(sizeLocation, columns, rows, widthUnit, heightUnit);
		GLES20.glUniform1f(leftLocation, left);
	}

	/**
	 * Only the base-class uniforms are set here; drop, size and left keep the values last given by
	 * setDropsAndSize, since uniform values persist in the program.
	 */
	@Override
	public void setUniforms(float... params) {
		super.setUniforms(params);
	}

	@Override
	public int getType() {
		return 0;
	}

}
