/*
 * Checks the behaviour that GLIconContainer shares as a base view: showing through a posted
 * visibility animation, showing on its own click, starting the show animation, intercepting and
 * dismissing on a rightward fling, and passing onDestroy on to children. setUp builds a Scene3D,
 * reads the platform touch slop and minimum fling velocity, and overrides onFlingDismiss to count
 * dismissals.
 */
package com.norbelor.scene3d.ui;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewConfiguration;

import com.gl.engine.animation.GLAnimation;
import com.gl.engine.core.EngineContext;
import com.gl.engine.event.TouchEvent;
import com.gl.engine.view.GLView;
import com.norbelor.launcher.Launcher;
import com.norbelor.scene3d.Scene3D;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLBaseViewTest {
	GLIconContainer view;
	int dismissed;
	float slop, fling;

	@Before
	public void setUp() {
		new Scene3D(Robolectric.buildActivity(Launcher.class).setup().get(), 11, 22);
		ViewConfiguration vc = ViewConfiguration.get(EngineContext.appContext);
		slop = vc.getScaledTouchSlop();
		fling = vc.getScaledMinimumFlingVelocity();
		view = new GLIconContainer(null, null) {
			@Override
			protected void onFlingDismiss() {
				dismissed++;
			}
		};
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Down, a drag of dx and a lift at velocity v, through the engine's touch host. */
	void fling(float dx, float v) {
		// Events are TouchEvent(action, x, y, velocityX). Only x varies, plus velocityX on the
		// lift, so this drives horizontal drags that start at x = 100.
		view.getHost().dispatchTouchEvent(new TouchEvent(ACTION_DOWN, 100, 0, 0));
		view.getHost().dispatchTouchEvent(new TouchEvent(ACTION_MOVE, 100 + dx, 0, 0));
		view.getHost().dispatchTouchEvent(new TouchEvent(ACTION_UP, 100 + dx, 0, v));
	}

	@Test
	public void showFollowsTheVisibilityAnimation() {
		view.show();
		// show alone does not change isShown; the change lands only when the main looper runs the
		// work that was posted.
		assertFalse(view.isShown());
		idle();
		assertTrue(view.isShown());
	}

	@Test
	public void clickOnItselfShowsIt() {
		view.onClick(view);
		idle();
		assertTrue(view.isShown());
	}

	@Test
	public void startShowAnimationPlays1537() {
		GLAnimation show = new GLAnimation();
		view.getAnimationHostProvider().putAnimation(1537, show);
		view.startShowAnimation();
		assertTrue(show.isStarted());
	}

	@Test
	public void rightwardDragIsInterceptedAndFastFlingDismisses() {
		// Both the drag and the velocity are one past their thresholds, the smallest values
		// expected to count.
		fling(slop + 1, fling + 1);
		assertEquals(1, dismissed);
		view.handleInterceptTouchEvent(new TouchEvent(ACTION_DOWN, 0, 0, 0));
		// A move one pixel past slop to the right must be claimed by the container.
		assertTrue(view.handleInterceptTouchEvent(new TouchEvent(ACTION_MOVE, slop + 1, 0, 0)));
	}

	@Test
	public void leftwardFlingDismissesNothing() {
		fling(slop + 1, -fling - 1);
		// A rightward drag with a leftward velocity and a leftward drag both leave dismissed at
		// zero.
		fling(-slop - 1, -fling - 1);
		assertEquals(0, dismissed);
	}

	@Test
	public void onDestroyDestroysChildren() {
		boolean[] destroyed = {false};
		view.children.add(new GLView() {
			@Override
			public void onDestroy() {
				destroyed[0] = true;
			}
		});
		view.onDestroy();
		assertTrue(destroyed[0]);
	}
}
