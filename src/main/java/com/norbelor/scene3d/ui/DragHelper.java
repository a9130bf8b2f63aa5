package com.norbelor.scene3d.ui;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.e.b.a.al;
import com.gl.engine.view.GLView;

/**
 * Moves a view from its current left/top to a target point by animating a progress value.
 */
final class DragHelper{
	GLView view;
	float startX,startY;
	float offsetX, offsetY;
	
	void startMove(GLView view, float targetX,float targetY){

		this.view = view;
		
		this.startX = view.getLeft();
		this.startY = view.getTop();
		
		// Offsets are stored relative to the start position, so the update listener can scale them
		// by progress.
		offsetX = targetX - this.startX;
		offsetY = targetY - this.startY;
		
		al xObjAnimator = al.b(0f, 1f);
		xObjAnimator.d(200L);
		xObjAnimator.a(new AccelerateDecelerateInterpolator());
		xObjAnimator.a(new DragUpdateListener(this));
		xObjAnimator.a(new DragAnimatorListener(this));
		
		xObjAnimator.a();
	}
}
