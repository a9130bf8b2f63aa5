/*
 * Listener that DragHelper attaches to its move animation, holding the helper it was created for;
 * the position updates themselves come from DragUpdateListener.
 */
package com.norbelor.scene3d.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

class DragAnimatorListener implements AnimatorListener{

	final DragHelper helper;

	DragAnimatorListener(DragHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}
}
