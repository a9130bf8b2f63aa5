/*
 * Clears FlingScroller.xAnimator when the x animation ends or is cancelled, which tells moveTo and
 * translateBy that no x animation is running.
 */
package com.norbelor.scene3d.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

class ScrollAnimatorListener implements AnimatorListener {
	final FlingScroller scroller;

	ScrollAnimatorListener(FlingScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void onAnimationStart(Animator a) {
	}

	@Override
	public void onAnimationRepeat(Animator a) {
	}

	@Override
	public void onAnimationEnd(Animator a) {
		scroller.xAnimator = null;
	}

	@Override
	public void onAnimationCancel(Animator a) {
		scroller.xAnimator = null;
	}
}
