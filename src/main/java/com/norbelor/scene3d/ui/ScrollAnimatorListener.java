package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

class ScrollAnimatorListener implements b {
	final FlingScroller scroller;

	ScrollAnimatorListener(FlingScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void a(a a) {
	}

	@Override
	public void b(a a) {
	}

	@Override
	public void c(a a) {
		// Both of these callbacks clear xAnimator, so afterwards moveTo treats the x axis as idle
		// and skips its jump to targetPosition.
		scroller.xAnimator = null;
	}

	@Override
	public void d(a a) {
		scroller.xAnimator = null;
	}
}
