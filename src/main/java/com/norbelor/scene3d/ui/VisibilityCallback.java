/*
 * Brings a view's shown flag in line with its visibility once an animation finishes.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.animation.AnimationCallback;

/** When the visibility animation ends, the view's shown state follows its visibility. */
class VisibilityCallback implements AnimationCallback {
	final GLBaseView view;

	VisibilityCallback(GLBaseView view) {
		this.view = view;
	}

	@Override
	public void onAnimationFinished() {
		// Because visibility is read only at the end, shown keeps its old value during the
		// animation.
		view.shown = view.isVisible();
	}
}
