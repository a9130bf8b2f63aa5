// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.effect.animation;

public interface AnimationListener {
	void onAnimationStart(BaseAnimator animator);

	void onAnimationRepeat(BaseAnimator animator);

	void onAnimationEnd(BaseAnimator animator);

	void onAnimationCancel(BaseAnimator animator);
}
