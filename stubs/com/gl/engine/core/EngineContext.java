// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EngineContext {
	public static Context hostContext;
	public static Context appContext;

	public static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
