/*
 * Moves a GLView from its current left/top to a target point over a 200 ms accelerate-decelerate
 * animation. startMove stores the start point and offset in fields that DragUpdateListener reads
 * on each frame.
 */
package com.norbelor.scene3d.ui;

import android.view.animation.AccelerateDecelerateInterpolator;

import android.animation.ValueAnimator;
import com.gl.engine.view.GLView;

final class DragHelper{
	GLView view;
	float startX,startY;
	float offsetX, offsetY;
	
	void startMove(GLView view, float targetX,float targetY){

		this.view = view;
		
		this.startX = view.getLeft();
		this.startY = view.getTop();
		
		// Offsets are relative, so a view at left 100 moving to 160 gets offsetX 60.
		offsetX = targetX - this.startX;
		offsetY = targetY - this.startY;
		
		// Animates a 0-to-1 progress fraction rather than coordinates; DragUpdateListener scales
		// the offsets by it.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(200L);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new DragUpdateListener(this));
		animator.addListener(new DragAnimatorListener(this));
		
		animator.start();
	}
}
