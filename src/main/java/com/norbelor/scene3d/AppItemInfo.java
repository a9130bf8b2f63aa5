/*
 * Adds launch data to an item: its intent, an origin object and a system flag.
 */
package com.norbelor.scene3d;

import android.content.Intent;

/** An app on the desktop: the intent that starts it. */
public class AppItemInfo extends ItemInfo {
	public Intent intent;
	public Object originObj;
	public boolean isSystem;
}
