// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.fbo;

import com.gl.engine.render.ScreenMetrics;

public class FrameBufferPool {
	public static FrameBuffer obtain() {
		return new FrameBuffer(ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
	}
}
