/*
 * Tells whether the usable display height is shorter than the full screen.
 */
package com.norbelor.scene3d.utils;

import com.gl.engine.render.ScreenMetrics;

public class SystemBarUtils {
	/** True when a system bar takes part of the screen's height. */
	public static boolean hasSystemBar() {
		return ScreenMetrics.screenHeight > ScreenMetrics.displayHeight;
	}
}
