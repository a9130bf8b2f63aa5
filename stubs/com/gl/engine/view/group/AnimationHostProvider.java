// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import android.util.SparseArray;

import com.gl.engine.animation.AnimationCallback;
import com.gl.engine.animation.GLAnimation;
import com.gl.engine.core.EngineContext;
import com.gl.engine.view.GLView;

/** The animations of one view, under their ids, and its visibility animation. */
public class AnimationHostProvider {
	private final GLView view;
	private final SparseArray<GLAnimation> animations = new SparseArray<>();
	private AnimationCallback visibilityCallback;

	AnimationHostProvider(GLView view) {
		this.view = view;
	}

	public void putAnimation(int id, GLAnimation animation) {
		animations.put(id, animation);
	}

	public GLAnimation getAnimation(int id) {
		return animations.get(id);
	}

	public void startAnimation(int id) {
		GLAnimation animation = animations.get(id);
		if (animation != null) {
			animation.start();
		}
	}

	public void setVisibilityCallback(AnimationCallback callback) {
		visibilityCallback = callback;
	}

	/** visible != 0 shows the view, 0 hides it; the callback hears of the end. */
	public void startVisibilityAnimation(int visible) {
		view.setVisible(visible != 0);
		final AnimationCallback callback = visibilityCallback;
		if (callback != null) {
			EngineContext.post(callback::onAnimationFinished);
		}
	}
}
