/*
 * Sends debug messages to logcat under one tag.
 */
package com.norbelor.scene3d.utils.debug;

import android.util.Log;

public class DebugLog {
	private static final String TAG = "Scene3D";

	public static boolean isEnabled() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}

	/**
	 * Logs whether or not isEnabled is true; callers check it themselves.
	 */
	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
