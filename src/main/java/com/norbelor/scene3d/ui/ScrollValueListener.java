package com.norbelor.scene3d.ui;

import com.e.b.a.al;
import com.e.b.a.at;

class ScrollValueListener implements at {
	final FlingScroller scroller;
	
	ScrollValueListener(FlingScroller scroller){
		this.scroller = scroller;
	}

	@Override
	public void a(al animation) {
		// Updates run under the scroller's lock and are dropped after cancelAnimations, so a
		// stopped animation cannot move animatedX.
		synchronized (scroller.lock) {
			if(!scroller.cancelled){
				float animatedValue = (Float) animation.l();
				scroller.animatedX = animatedValue;
			}
		}
	}
}
