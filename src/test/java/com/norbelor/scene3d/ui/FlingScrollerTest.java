/*
 * Checks how FlingScroller's ValueAnimators hand values to animatedX when moves overlap, are
 * replaced or are cancelled. The animators are driven by idling Robolectric's main looper.
 */
package com.norbelor.scene3d.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlingScrollerTest {
	final FlingScroller scroller = new FlingScroller();

	@Test
	public void moveDuringAnXAnimationStartsFromItsTarget() {
		scroller.moveTo(10);
		scroller.moveTo(15);
		// The second move jumps animatedX to the first move's target, 10, before animating on to
		// 15 within 400 ms.
		assertEquals(10f, scroller.animatedX, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(15f, scroller.animatedX, 0);
	}

	@Test
	public void translateStopsTheRunningAnimations() {
		scroller.translateBy(10, 10);
		ValueAnimator x = scroller.xAnimator, y = scroller.yAnimator;
		scroller.translateBy(5, 5);
		assertFalse(x.isStarted());
		assertFalse(y.isStarted());
	}

	@Test
	public void updatesAfterCancelAreDropped() {
		scroller.moveTo(10);
		ValueAnimator late = scroller.xAnimator;
		scroller.cancelAnimations();
		// setCurrentFraction runs the update listeners even on a cancelled animator. animatedX
		// staying at 0 therefore shows that the scroller itself drops the late update.
		late.setCurrentFraction(1f);
		assertEquals(0f, scroller.animatedX, 0);
	}
}
