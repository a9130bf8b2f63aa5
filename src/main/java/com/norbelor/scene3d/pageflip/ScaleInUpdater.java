/*
 * Scales the owner from start to end as rate goes from 0 to 1, and raises progress from 0.5 to 1.
 */
package com.norbelor.scene3d.pageflip;

import com.gl.engine.effect.animation.AnimationUpdateListener;

class ScaleInUpdater implements AnimationUpdateListener {
	final PageFlip owner;
	final float start, end;

	ScaleInUpdater(PageFlip owner, float start, float end) {
		this.owner = owner;
		this.start = start;
		this.end = end;
	}

	@Override
	public void onAnimationUpdate(float rate) {
		owner.scale =  start + (end - start) * rate;
		// Example: rate 0.5 gives progress 0.75.
		owner.progress = 0.5f + rate *0.5f;
	}
}
