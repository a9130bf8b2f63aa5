/*
 * Holds the context of an icon click until a GLAnimator finishes, then posts an IconClickRunnable
 * that reads these fields to launch the item or hand off the view.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.gl.engine.animation.AnimationCallback;
import com.gl.engine.animation.GLAnimator;
import com.gl.engine.core.EngineContext;
import com.gl.engine.event.ClickTarget;
import com.norbelor.scene3d.appinfo.GlAppInfo;

class IconClickCallback implements AnimationCallback {
	final GLIconContainer owner;
	final GLAnimator animation;
	final Intent intent;
	final ClickTarget target;
	final GlAppInfo item;
	final View view;

	IconClickCallback(GLIconContainer owner, GLAnimator animation, Intent intent,
			ClickTarget target, GlAppInfo item, View view) {
		this.owner = owner;
		this.animation = animation;
		this.intent = intent;
		this.target = target;
		this.item = item;
		this.view = view;
	}

	
	@Override
	public void onAnimationFinished() {
		// The work is posted through EngineContext rather than run here, so the launch happens
		// outside the animation's finish callback.
		EngineContext.post(new IconClickRunnable(this));
	}
}
