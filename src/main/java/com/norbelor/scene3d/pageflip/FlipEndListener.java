/*
 * Clears the owner's turnAnimation reference when the turn animation ends, so onDrawFrame stops
 * stepping it. Start, repeat and cancel callbacks do nothing.
 */
package com.norbelor.scene3d.pageflip;

import com.gl.engine.effect.animation.AnimationListener;
import com.gl.engine.effect.animation.BaseAnimator;

class FlipEndListener implements AnimationListener {
	final PageFlip owner;

	FlipEndListener(PageFlip owner) {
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
		// PageFlip nulls the field itself wherever it cancels, so only the end callback has to do
		// it here.
		owner.turnAnimation = null;
	}

	@Override
	public void onAnimationCancel(BaseAnimator animator) {
	}
}
