/*
 * When the scale-out ends, clears the owner's scaleAnimation and switches it to direct drawing.
 * That restarts the frame count which eventually stops the effect.
 */
package com.norbelor.scene3d.pageflip;

import com.gl.engine.effect.animation.AnimationListener;
import com.gl.engine.effect.animation.BaseAnimator;

class ScaleOutEndListener implements AnimationListener {

	final PageFlip owner;

	ScaleOutEndListener(PageFlip owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(BaseAnimator animator) {
	}

	@Override
	public void onAnimationRepeat(BaseAnimator animator) {

	}

	@Override
	public void onAnimationEnd(BaseAnimator animator) {
		owner.scaleAnimation = null;
		owner.enableDirectDraw();
	}

	@Override
	public void onAnimationCancel(BaseAnimator animator) {
	}
}
