// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.widget.view;

import com.gl.engine.view.GLView;

import java.util.ArrayList;

public class GLLayer extends GLView {
	private final ArrayList<GLView> views = new ArrayList<>();

	public void addView(GLView view) {
		views.add(view);
	}

	@Override
	public void onDraw() {
		for (GLView view : views) {
			view.drawSelf();
		}
	}
}
