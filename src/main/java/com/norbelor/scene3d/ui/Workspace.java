/*
 * Holds the scene's single desktop view for outside access.
 */
package com.norbelor.scene3d.ui;

public class Workspace {
	public final DesktopView desktop;

	public Workspace(DesktopView desktop) {
		this.desktop = desktop;
	}
}
