// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.effect.animation;

public interface EffectAnimationListener {
	void onAnimationStart(EffectAnimation animation);

	void onAnimationRepeat(EffectAnimation animation);

	void onAnimationProgress(EffectAnimation animation, int progress, int total);

	void onAnimationEnd(EffectAnimation animation);
}
