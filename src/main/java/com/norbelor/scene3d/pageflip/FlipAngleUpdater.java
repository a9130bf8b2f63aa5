/*
 * Interpolates the owning flip's angle during a turn: each update sets it to startAngle plus
 * angleDelta scaled by the animator's rate.
 */
package com.norbelor.scene3d.pageflip;

import com.gl.engine.effect.animation.AnimationUpdateListener;

class FlipAngleUpdater implements AnimationUpdateListener {
	final PageFlip owner;
	final float startAngle;
	final float angleDelta;

	FlipAngleUpdater(PageFlip owner, float startAngle, float angleDelta) {
		this.owner = owner;
		this.startAngle = startAngle;
		this.angleDelta = angleDelta;
	}

	@Override
	public void onAnimationUpdate(float rate) {
		// Example: start 30 and delta 150 at rate 0.5 give an angle of 105.
		owner.angle = startAngle + angleDelta * rate;
	}
}
