/*
 * Icons are GLViewGroups tagged with their GlAppInfo and laid out at its bounds. A click picks the
 * intent and origin view, then leaves the launch to an animation callback. A failed drop animates
 * the icon back and posts a toast task. Scrolling goes through a FlingScroller, and the helpers
 * settleScroll, computeEndValue and animateValue share startValue and endValue.
 */
package com.norbelor.scene3d.ui;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import com.gl.effect.animation.EffectAnimation;
import com.gl.engine.animation.GLAnimator;
import com.gl.engine.core.EngineContext;
import com.gl.engine.view.GLView;
import com.gl.engine.view.group.GLViewGroup;
import com.gl.engine.view.group.ItemClickHandler;
import com.norbelor.scene3d.AppItemInfo;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.appinfo.GlAppInfo;

import java.util.ArrayList;

/**
 * Holds the icons of the items and launches them when clicked. While baseView is shown, a launch
 * waits for baseView's effect animation; otherwise it waits for the icon's own animation.
 */
public class GLIconContainer extends GLBaseView implements ItemClickHandler {
	/**
	 * When this is null, clicks always take the icon-animation path.
	 */
	GLBaseView baseView;
	float startValue;
	float endValue;
	final FlingScroller scroller = new FlingScroller();

	/**
	 * The container handles its own item clicks.
	 */
	public GLIconContainer(GLViewGroup parent, GLBaseView baseView) {
		super(parent);
		this.baseView = baseView;
		this.itemClickHandler = this;
	}

	@Override
	protected void initViews() {
		children = new ArrayList();
	}

	@Override
	protected void layoutChildren() {
		// Every child must carry a GlAppInfo tag; addIcon is what ensures it.
		for (Object child : children) {
			GLViewGroup icon = (GLViewGroup) child;
			icon.layout(((GlAppInfo) icon.getTag()).getBounds());
		}
	}

	/** An icon for the item, at the item's bounds, tagged with it. */
	public GLViewGroup addIcon(GlAppInfo item) {
		GLViewGroup icon = new GLViewGroup(this);
		icon.setTag(item);
		icon.layout(item.getBounds());
		icon.setClickListener(this);
		children.add(icon);
		return icon;
	}

	@Override
	public void onItemClick(GLViewGroup parent, GLView view, int position, Object item) {
		GlAppInfo info = (GlAppInfo) item;
		Intent intent = null;
		View origin = null;
		// Items other than AppItemInfo get a null intent. origin stays null unless originObj is a
		// View.
		if (info.getItemInfo() instanceof AppItemInfo) {
			AppItemInfo app = (AppItemInfo) info.getItemInfo();
			intent = app.intent;
			origin = app.originObj instanceof View ? (View) app.originObj : null;
		}
		// A missing or hidden baseView falls back to animating the clicked icon itself.
		if (baseView != null && baseView.isShown()) {
			baseView.setAnimationListener(new IconAnimationListener(this, intent, view, info, origin));
			baseView.startEffectAnimation(new EffectAnimation());
		} else {
			GLAnimator animator = new GLAnimator(view);
			animator.setCallback(new IconClickCallback(this, animator, intent, view, info, origin));
			animator.start();
		}
	}

	void launchItem(GLView view, ItemInfo info) {
		// Casts to AppItemInfo, so only app items can be launched here.
		EngineContext.hostContext.startActivity(((AppItemInfo) info).intent);
	}

	/** A drop that failed: the icon moves back to its item's bounds and a toast tells of it. */
	public void onDropFailed(GLViewGroup icon) {
		RectF bounds = ((GlAppInfo) icon.getTag()).getBounds();
		new DragHelper().startMove(icon, bounds.left, bounds.top);
		// The toast is posted, not shown inline.
		EngineContext.post(new ShowDropFailureTask(this));
	}

	public void scrollTo(float value) {
		scroller.moveTo(value);
	}

	/** The scroll has ended: the value settles on a whole step. */
	public void onScrollEnd() {
		EngineContext.post(new ScrollSettleTask(this));
	}

	void settleScroll() {
		// Cancels any running fling first, so animatedX holds still when it is read.
		scroller.cancelAnimations();
		startValue = scroller.animatedX;
	}

	void computeEndValue() {
		// Rounds to the nearest whole step, with halves going up: 2.5 gives 3, -2.5 gives -2 and
		// 2.4 gives 2. It reads startValue, so it belongs after settleScroll.
		endValue = Math.round(startValue);
	}

	void animateValue(float from, float to) {
		scroller.animateX(from, to);
	}
}
