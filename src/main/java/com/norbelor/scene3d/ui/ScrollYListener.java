/*
 * Copies each frame of FlingScroller's y animation into animatedY unless cancelAnimations has set
 * cancelled; it reads the flag without taking the lock.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

class ScrollYListener implements AnimatorUpdateListener{

	final FlingScroller scroller;
	
	ScrollYListener(FlingScroller scroller){
		this.scroller = scroller;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		if(!scroller.cancelled){
			scroller.animatedY = (Float) animation.getAnimatedValue();
		}
	}
}
