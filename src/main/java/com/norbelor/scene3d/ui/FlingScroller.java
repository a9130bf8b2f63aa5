/*
 * Tracks a scroll position and eases a displayed value, animatedX, toward it with 300 ms
 * ValueAnimators, with a separate animatedY for the vertical axis. moveTo and translateBy start
 * new animations under lock. ScrollValueListener writes animatedX back on each frame, and
 * ScrollAnimatorListener clears xAnimator when that animation ends or is cancelled. cancelled
 * blocks those writes until the next animateX or animateY call resets it.
 */
package com.norbelor.scene3d.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import android.animation.ValueAnimator;
import com.gl.engine.core.MathUtils;

final class FlingScroller{
		boolean cancelled = false;
		final Object lock = new Object();
		float position = 0.0f;
		ValueAnimator xAnimator;
		ValueAnimator yAnimator;
		float animatedX = 0.0f;
		float animatedY = 0.0f;
		/**
		 * End value of the current x animation. When moveTo cancels a running animation, it jumps
		 * animatedX to this value, so successive moves accumulate without losing distance.
		 */
		float targetPosition;
		float lastDelta;
		
		FlingScroller(){}
		
		public FlingScroller(float position){
			this.position = position;
		}
		
		void moveTo(float x){
			// A move to the same position is skipped entirely, so no animation restarts.
			if(x != position){
				synchronized (lock) {
					if(xAnimator != null){
						xAnimator.cancel();
						xAnimator = null;
						
						animatedX = targetPosition;
					}
				
					// position is stored as given; only the delta added to the displayed value
					// passes through MathUtils.normalize.
					float delta = MathUtils.normalize(x - position);
					
					position = x;
					
					// Example: animatedX 2, position 5 and x 6 give delta normalize(1) and a new
					// animation from 2 to 2 plus that delta.
					targetPosition = animatedX+delta;
					
					animateX(animatedX,targetPosition);
				}
			}
		}
		
		/**
		 * x , y values to add to current values
		 */
		void translateBy(float x , float y) {
			synchronized (lock) {
				if(0.0f != x){
					// A running x animation is stopped; unlike moveTo, the new one starts from the
					// current animatedX and replaces xAnimator.
					if(xAnimator != null){
						xAnimator.cancel();
					}
					animateX(animatedX,animatedX+x);
				}
				
				if(0.0f != y){
					if(yAnimator != null){
						yAnimator.cancel();
					}
					animateY(animatedY, animatedY+y);
				}
			}
		}
		
		void cancelAnimations(){
			synchronized (lock) {
				// Setting cancelled stops ScrollValueListener and ScrollYListener from writing
				// further frames, even from animators whose cancel callback has not yet run.
				cancelled = true;
				if(xAnimator != null){
					xAnimator.cancel();
					xAnimator = null;
				}
				
				if( yAnimator != null ){
					yAnimator.cancel();
					yAnimator = null;
				}
				
			}
		}			
		
		/**
		 * Both callers in this class invoke it while holding lock; it resets cancelled and
		 * replaces xAnimator, so only the newest animation is referenced.
		 */
		void animateX(float from,float to){
			cancelled = false;
			xAnimator = ValueAnimator.ofFloat(from,to);
			xAnimator.setDuration(300L);
			xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			xAnimator.addUpdateListener(new ScrollValueListener(this));
			xAnimator.addListener(new ScrollAnimatorListener(this));
			xAnimator.start();
		}
		
		/**
		 * Uses a plain decelerate curve and only an update listener, so unlike xAnimator,
		 * yAnimator is not cleared when it finishes.
		 */
		void animateY(float from,float to){
			cancelled = false;
			yAnimator = ValueAnimator.ofFloat(from,to);
			yAnimator.setDuration(300L);
			yAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
			yAnimator.addUpdateListener(new ScrollYListener(this));
			yAnimator.start();
		}
	}
