package com.norbelor.scene3d.ui;

import com.e.b.a.al;
import com.e.b.a.at;

class ScrollYListener implements at{

	final FlingScroller scroller;
	
	ScrollYListener(FlingScroller scroller){
		this.scroller = scroller;
	}

	@Override
	public void a(al animation) {
		// Updates animatedY unless cancelAnimations has run since the last animation started.
		if(!scroller.cancelled){
			float animatedValue = (Float) animation.l();
			scroller.animatedY = animatedValue;
		}
	}
}
