/*
 * Driven by an animator running from 1 to 0: scale moves from start to end while progress falls
 * with the rate.
 */
package com.norbelor.scene3d.pageflip;

import com.gl.engine.effect.animation.AnimationUpdateListener;

class ScaleOutUpdater implements AnimationUpdateListener {
	final PageFlip owner;
	final float start, end;

	ScaleOutUpdater(PageFlip owner, float start, float end) {
		this.owner = owner;
		this.start = start;
		this.end = end;
	}

	@Override
	public void onAnimationUpdate(float rate) {
		// At rate 1 scale equals start, and at rate 0 it equals end.
		owner.scale = start + (end - start) * (1f - rate);
		owner.progress = rate;
	}
}
