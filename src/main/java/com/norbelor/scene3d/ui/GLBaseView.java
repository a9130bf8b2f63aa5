/*
 * Abstract base for GL panels. It registers itself with the host for touch handling and leaves
 * child creation and layout to subclasses. It detects a rightward swipe, and if the release is
 * flung fast enough it calls onFlingDismiss. Hit testing depends only on the shown flag, so the
 * panel takes events only after startShowAnimation sets it. Clicks on the panel itself call show,
 * while clicks on child groups tagged with a SceneItem go to itemClickHandler.
 */
package com.norbelor.scene3d.ui;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.gl.engine.animation.GLAnimation;
import com.gl.engine.core.EngineContext;
import com.gl.engine.event.ClickListener;
import com.gl.engine.event.ClickTarget;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.view.GLView;
import com.gl.engine.view.group.GLViewGroup;
import com.gl.engine.view.group.TouchHandler;
import com.norbelor.scene3d.model.AnimationTarget;
import com.norbelor.scene3d.model.SceneItem;
import com.norbelor.scene3d.utils.debug.DebugLog;

import java.util.ArrayList;

public abstract class GLBaseView extends GLViewGroup implements ClickListener,
		TouchHandler {

	/**
	 * Raw list of GLView children; onDestroy destroys each one and then empties the list, and it
	 * tolerates the list being null.
	 */
	protected ArrayList children;
	protected AnimationTarget animationTarget;

	protected TextPaint textPaint;
	protected  boolean shown = false;
	private boolean scrolling = false;
	/**
	 * Both thresholds come from ViewConfiguration in initTouch, so they are device-scaled pixel
	 * values.
	 */
	private float minFlingVelocity;
	private float touchSlop;
	/**
	 * X at the last ACTION_DOWN; the swipe test measures later X values against it.
	 */
	private float downX;
	
	/**
	 * initTouch runs before initViews. Because this happens inside the super constructor, subclass
	 * field initializers have not yet run when initViews is called.
	 */
	public GLBaseView(GLViewGroup parent) {
		super(parent);
		initTouch(parent);
		initViews();
	}


	/**
	 * Reads the device thresholds and registers this view with the host as a touch handler;
	 * without this step, neither swipe callback is wired up.
	 */
	protected void initTouch(GLViewGroup parent){
		ViewConfiguration vc = ViewConfiguration.get(EngineContext.appContext);
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		touchSlop = vc.getScaledTouchSlop();
		if(DebugLog.isEnabled()){
			DebugLog.log("init().mMinimumFlingVelocity="+minFlingVelocity+", mMinimumFlingDistance="+touchSlop);
		}
		getHost().register(this);
	}

	protected abstract void initViews();

	@Override
	public void onDraw() {
		super.onDraw();
	}

	@SuppressLint("WrongCall")
	@Override
	public void drawSelf() {
		super.drawSelf();
	}

	/**
	 * Children are laid out after the group's own bounds are set, so layoutChildren sees the new
	 * frame.
	 */
	@Override
	public void layout(float l, float t, float r, float b) {
		super.layout(l, t, r, b);
		layoutChildren();
		if(DebugLog.isEnabled()){
			DebugLog.log("start layout....");
		}
	}

	@Override
	public void layout(RectF rect) {
		super.layout(rect);
		layoutChildren();
		if(DebugLog.isEnabled()){
			DebugLog.log("start layout.");
		}
	}

	protected abstract void layoutChildren();

	@Override
	public boolean isEventIn(float x, float y) {
		// The coordinates are ignored: while shown, every point counts as inside, so the panel
		// captures all touches.
		return shown;
	}

	/**
	 * 显示动画
	 */
	public void startShowAnimation() {
		shown = true;
		// The same animation id is used both to fetch the animation and to start it.
		setAnimation(getAnimationHostProvider().getAnimation(1537));
		getAnimationHostProvider().startAnimation(1537);
	}

	protected void setAnimation(GLAnimation animation) {
	}

	public void show() {
		animateVisibility(true);
	}

	/**
	 * Installs a fresh VisibilityCallback for this view on each call, then passes -1 to show or 0
	 * to hide.
	 */
	public void animateVisibility(boolean visible) {
		getAnimationHostProvider().setVisibilityCallback(
				new VisibilityCallback(this));
		getAnimationHostProvider().startVisibilityAnimation(visible ? -1 : 0);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// Children are destroyed after the group's own teardown, and clearing the list means a
		// second call does not destroy them again.
		if(null != children){
			GLView child ;
			for(int i=0;i<children.size();i++){
				child = (GLView) children.get(i);
				child.onDestroy();
			}
			children.clear();
		}
	}
	
	public boolean isShown(){
		return this.shown;
	}

	@Override
	public boolean handleInterceptTouchEvent(TouchEvent event) {
		final int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				scrolling = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				scrolling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only rightward motion counts. Example: with touchSlop 16, a down at 100 and a
				// move to 120 give 20 > 16, so scrolling becomes true and the gesture is taken
				// from the children; leftward or vertical motion never intercepts.
				if(event.getX() - downX > touchSlop){
					scrolling = true;
				}
				break;
		}

		// Once true, it stays true for the rest of the gesture until UP or CANCEL resets it.
		return scrolling;
	}
	
	@Override
	public boolean handleTouchEvent(TouchEvent event) {
		final int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				scrolling = false;
				break;
			case MotionEvent.ACTION_UP:
				if(scrolling){
					// Only positive X velocity above the platform minimum counts, so a fast
					// rightward release dismisses and a leftward one does nothing.
					if(event.getVelocityX() > minFlingVelocity){
						onFlingDismiss();
					}
				}
				// falls through to reset the scrolling state
			case MotionEvent.ACTION_CANCEL:
				scrolling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if(!scrolling){
					if(event.getX() - downX > touchSlop){
						scrolling = true;
					}
				}
				break;
		}
		
		return false;
	}
	
	/**
	 * The default reaction is show(); subclasses can override it.
	 */
	protected void onFlingDismiss(){
		show();
	}
	
	@Override
	public void onClick(ClickTarget view) {
		if(view == this){
			show();
		}else{

			// Other click targets are cast to GLViewGroup, so they must be groups. The item is
			// passed on, with position -1, only when a handler exists and the tag is a SceneItem.
			if(null != itemClickHandler && ((GLViewGroup) view).getTag() instanceof SceneItem){
				SceneItem item = (SceneItem) ((GLViewGroup) view).getTag();
				this.itemClickHandler.onItemClick(this,(GLView) view,-1, item);
			}

		}
		
		
	}
}
