/*
 * Lazily builds one shared set of title sizes scaled by density.
 */
package com.norbelor.scene3d;

import com.gl.engine.render.ScreenMetrics;

/** The size of an item's title line, scaled by the screen density. */
public class TextMetrics {
	private static TextMetrics instance;

	public final float textHeight;
	public final float textWidth;
	public final float textPadding;

	private TextMetrics(float density) {
		textHeight = 20 * density;
		textWidth = 72 * density;
		textPadding = 8 * density;
	}

	/**
	 * The density is read only once, at the first call, so ScreenMetrics.init must run first. At
	 * density 2 the sizes are 40, 144 and 16.
	 */
	public static TextMetrics getInstance() {
		if (instance == null) {
			instance = new TextMetrics(ScreenMetrics.density);
		}
		return instance;
	}
}
