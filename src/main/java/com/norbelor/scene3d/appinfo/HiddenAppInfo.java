/*
 * Marks a wrapped item as hidden; it adds no behaviour to GlAppInfo.
 */
package com.norbelor.scene3d.appinfo;

import com.norbelor.scene3d.ItemInfo;

/** An app the launcher hides from the desktop. */
public class HiddenAppInfo extends GlAppInfo {
	public HiddenAppInfo(ItemInfo info) {
		super(info);
	}
}
