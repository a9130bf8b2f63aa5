/*
 * Groups child views and owns one GLLayer that is created with the view.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.group.GLViewGroup;
import com.gl.engine.widget.view.GLLayer;

/** A view whose layer is drawn beneath it. */
public class LayeredView extends GLViewGroup {
	private final GLLayer layer = new GLLayer();

	public LayeredView(GLViewGroup parent) {
		super(parent);
	}

	public GLLayer getLayer() {
		return layer;
	}
}
