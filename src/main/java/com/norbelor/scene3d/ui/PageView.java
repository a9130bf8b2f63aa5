/*
 * A desktop page that remembers the launcher screen id it stands for.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.group.GLViewGroup;

public class PageView extends GLViewGroup {
	private final int screenId;

	public PageView(GLViewGroup parent, int screenId) {
		super(parent);
		this.screenId = screenId;
	}

	public int getScreenId() {
		return screenId;
	}
}
