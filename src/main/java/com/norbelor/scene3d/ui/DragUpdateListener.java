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
		float persent = (Float) animation.getAnimatedValue();
		
		// Linear blend: with startX 100, offsetX 60 and persent 0.5, x is 130.
		float x = helper.startX+helper.offsetX*persent;
		float y = helper.startY+helper.offsetY*persent;
		
		helper.view.translateTo(x, y);
	}
	
}
