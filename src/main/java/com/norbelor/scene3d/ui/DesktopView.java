/*
 * Builds one page per screen id and sizes both the desktop and each page to the display.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.render.ScreenMetrics;
import com.gl.engine.view.group.GLViewGroup;

import java.util.ArrayList;

/** The desktop: one full-screen page per screen id, in order. */
public class DesktopView extends GLViewGroup {
	private final ArrayList<PageView> pages = new ArrayList<>();

	public DesktopView(GLViewGroup parent, int... screenIds) {
		super(parent);
		layout(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.displayHeight);
		for (int screenId : screenIds) {
			PageView page = new PageView(this, screenId);
			page.layout(0, 0, getWidth(), getHeight());
			pages.add(page);
		}
	}

	/**
	 * The index is the page's position, not its screen id: with ids 11 and 22, getScreen(0) is
	 * screen 11. An index out of range throws.
	 */
	public PageView getScreen(int index) {
		return pages.get(index);
	}
}
