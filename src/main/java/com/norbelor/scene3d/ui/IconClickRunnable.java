/*
 * Posted by IconClickCallback; it detaches the callback from the animator, then launches the app
 * if an intent exists, otherwise it passes the view to PluginTransfer.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.GLView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;

class IconClickRunnable implements Runnable {
	final IconClickCallback parent;

	IconClickRunnable(IconClickCallback parent) {
		this.parent = parent;
		
	}

	@Override
	public void run() {
		// Detaching first means the finished animator no longer calls back into this click.
		parent.animation.setCallback(null);
		if (parent.intent != null) {
			parent.owner.launchItem((GLView) parent.target,
					parent.item.getItemInfo());
		} else if (parent.view != null) {
			PluginTransfer.handleClickMainVew(parent.view);
		}
		
	}
}
