/*
 * Copies each frame of FlingScroller's x animation into animatedX, under the scroller's lock and
 * only while cancelled is false.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

class ScrollValueListener implements AnimatorUpdateListener {
	final FlingScroller scroller;
	
	ScrollValueListener(FlingScroller scroller){
		this.scroller = scroller;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Because this shares lock with moveTo, a frame cannot overwrite animatedX in the middle
		// of a retarget.
		synchronized (scroller.lock) {
			if(!scroller.cancelled){
				scroller.animatedX = (Float) animation.getAnimatedValue();
			}
		}
	}
}
