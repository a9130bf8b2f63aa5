// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import com.gl.effect.animation.EffectAnimation;
import com.gl.effect.animation.EffectAnimationListener;
import com.gl.engine.core.EngineContext;
import com.gl.engine.view.GLView;

public class GLViewGroup extends GLView {
	protected ItemClickHandler itemClickHandler;
	private final GLViewGroup parent;
	private TouchHost host;
	private AnimationHostProvider animationHost;
	private EffectAnimationListener animationListener;
	private Object tag;

	public GLViewGroup(GLViewGroup parent) {
		this.parent = parent;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/** The touch host of the root of this view's tree. */
	public TouchHost getHost() {
		if (parent != null) {
			return parent.getHost();
		}
		if (host == null) {
			host = new TouchHost();
		}
		return host;
	}

	public AnimationHostProvider getAnimationHostProvider() {
		if (animationHost == null) {
			animationHost = new AnimationHostProvider(this);
		}
		return animationHost;
	}

	public void setAnimationListener(EffectAnimationListener listener) {
		animationListener = listener;
	}

	/** Tells the listener set now of the start, and of the end once posted. */
	public void startEffectAnimation(final EffectAnimation animation) {
		final EffectAnimationListener listener = animationListener;
		if (listener != null) {
			listener.onAnimationStart(animation);
			EngineContext.post(() -> listener.onAnimationEnd(animation));
		}
	}
}
