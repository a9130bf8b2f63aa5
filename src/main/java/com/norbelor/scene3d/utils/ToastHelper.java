/*
 * Makes and shows an Android toast in one call.
 */
package com.norbelor.scene3d.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
