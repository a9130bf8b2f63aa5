// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.render;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenMetrics {
	public static float density;
	public static int screenWidth, screenHeight, displayHeight;

	/** screenHeight is the display's real height, displayHeight the part left to the app. */
	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		Point real = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(real);
		screenHeight = real.y;
	}

	/** Pixel x to normalized GL x (-1 at the left edge, 1 at the right). */
	public static float toGLX(float px) {
		return px / screenWidth * 2f - 1f;
	}

	/** Pixel y to normalized GL y (1 at the top edge, -1 at the bottom). */
	public static float toGLY(float py) {
		return 1f - py / screenHeight * 2f;
	}

	public static float toPixelX(float x) {
		return (x + 1f) / 2f * screenWidth;
	}
}
