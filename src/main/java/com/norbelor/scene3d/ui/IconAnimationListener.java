/*
 * Effect-animation listener that completes an icon click. When the effect ends, it hides the
 * owner's base view and clears that view's animation listener. It then either launches the app
 * item or hands the view to PluginTransfer. Only onAnimationEnd does any work.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.view.View;

import com.gl.effect.animation.EffectAnimation;
import com.gl.effect.animation.EffectAnimationListener;
import com.gl.engine.event.ClickTarget;
import com.gl.engine.view.GLView;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.scene3d.appinfo.GlAppInfo;

class IconAnimationListener implements EffectAnimationListener{
	final GLIconContainer owner;
	final Intent intent;
	final ClickTarget target;
	final GlAppInfo item;
	final View view;

	IconAnimationListener(GLIconContainer owner, Intent intent,
			ClickTarget target, GlAppInfo item, View view) {
		this.owner = owner;
		this.intent = intent;
		this.target = target;
		this.item = item;
		this.view = view;
	}

	@Override
	public void onAnimationStart(EffectAnimation a) {
	}

	@Override
	public void onAnimationRepeat(EffectAnimation a) {
	}

	@Override
	public void onAnimationProgress(EffectAnimation a, int progress, int total) {
	}

	@Override
	public void onAnimationEnd(EffectAnimation a) {
		owner.baseView.animateVisibility(false);
		owner.baseView
				.setAnimationListener(null);
		// An intent takes priority, and launchItem gets the clicked GLView and the item's info.
		// The plugin path runs only when there is no intent but there is a view; with neither,
		// nothing is launched.
		if (this.intent != null) {
			owner.launchItem((GLView) target,item.getItemInfo());
		} else if (view != null) {
			PluginTransfer.handleClickMainVew(view);
		}
	}
}
