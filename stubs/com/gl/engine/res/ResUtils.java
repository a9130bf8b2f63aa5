// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.res;

import android.content.Context;

public class ResUtils {
	/** The string resource of that name in the context's package; null when there is none. */
	public static String getString(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}
}
