// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import com.gl.engine.view.GLView;

public interface ItemClickHandler {
	void onItemClick(GLViewGroup parent, GLView view, int position, Object item);
}
