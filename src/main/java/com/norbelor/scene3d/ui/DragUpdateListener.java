/*
 * Per-frame callback for DragHelper's animation: it turns the progress fraction into a position
 * and moves the helper's view there.
 */
package com.norbelor.scene3d.ui;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

class DragUpdateListener implements AnimatorUpdateListener {
	
	final DragHelper helper;
	
	DragUpdateListener(DragHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value is a Float because DragHelper builds the animator with ofFloat, and the cast
		// relies on that.
		float progress = (Float) animation.getAnimatedValue();
		
		// Linear blend: with startX 100, offsetX 60 and progress 0.5, x is 130.
		float x = helper.startX+helper.offsetX*progress;
		float y = helper.startY+helper.offsetY*progress;
		
		helper.view.translateTo(x, y);
	}
	
}
