// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.animation;

import com.gl.engine.core.EngineContext;
import com.gl.engine.view.GLView;

/** Animates one view; the callback set when it ends hears of it. */
public class GLAnimator {
	private final GLView view;
	private AnimationCallback callback;

	public GLAnimator(GLView view) {
		this.view = view;
	}

	public void setCallback(AnimationCallback callback) {
		this.callback = callback;
	}

	public void start() {
		EngineContext.post(() -> {
			if (callback != null) {
				callback.onAnimationFinished();
			}
		});
	}
}
