/*
 * Mutable static settings read across the scene: title text color and two size factors.
 */
package com.norbelor.scene3d;

import android.graphics.Color;

public class LauncherConfig {
	public static int textColor = Color.WHITE;
	public static float cellSizeFactor = 5.0F;
	public static float iconSizeFactor = 5.0F;
}
