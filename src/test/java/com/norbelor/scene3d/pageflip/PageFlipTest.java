/*
 * Tests the page-turn effect on three pages. A drag sets the angle, an action finishes or cancels
 * the turn, and frames run on a stepped clock until the effect stops. Each page counts its onDraw
 * calls, so the tests can tell which page was drawn directly at the end.
 */
package com.norbelor.scene3d.pageflip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gl.engine.render.ScreenMetrics;
import com.norbelor.launcher.Launcher;
import com.norbelor.scene3d.Scene3D;
import com.norbelor.scene3d.ui.DesktopView;
import com.norbelor.scene3d.ui.PageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PageFlipTest {
	/**
	 * onDraw call counts for the left, current and right pages.
	 */
	private final int[] draws = new int[3];
	private final PageView[] pages = new PageView[3];
	private PageFlip flip;

	@Before
	public void setUp() {
		// Only screen 11 is built; the three test pages are added to the desktop by hand.
		Scene3D scene = new Scene3D(Robolectric.buildActivity(Launcher.class).setup().get(), 11);
		DesktopView desktop = scene.getWorkspace().desktop;
		for (int i = 0; i < 3; i++) {
			final int index = i;
			pages[i] = new PageView(desktop, i) {
				@Override
				public void onDraw() {
					draws[index]++;
				}
			};
			pages[i].layout(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.displayHeight);
		}
		// Setup runs in this order: attach to the desktop, prestart, give the left, current and
		// right pages, then start.
		flip = new PageFlip(1, 0);
		flip.attach(desktop);
		flip.onPrestart();
		flip.setExtendParams(pages[0], pages[1], pages[2], 0);
		flip.start();
	}

	/** Draws frames 16 ms apart until the effect stops; returns how many. */
	private int drawUntilStopped() {
		int frames = 0;
		// Each frame moves Robolectric's clock 16 ms so the timed animation advances. 500 frames
		// caps an effect that never stops, and the assert below then fails.
		while (flip.isStarted() && frames < 500) {
			flip.onDrawFrame();
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			frames++;
		}
		assertFalse(flip.isStarted());
		return frames;
	}

	@Test
	public void turnsToTheNeighbourPageAndStops() {
		// A half-screen drag left maps to -90 degrees, so a full width is 180.
		flip.onScroll(0, -ScreenMetrics.screenWidth / 2f);
		assertEquals(-90f, flip.angle, 0.01f);
		flip.onAction(1);
		flip.onAction(0); // ignored while the turn runs
		drawUntilStopped();
		assertEquals(-180f, flip.angle, 0f);
		// The turn ends on the left page, and the right page is never drawn.
		assertTrue("left page drawn directly at the end", draws[0] > 20);
		assertEquals(0, draws[2]);
	}

	@Test
	public void settlesBackOnTheCurrentPage() {
		// Three widths to the right would be 540 degrees, but the drag stops at 180; action 0 then
		// brings the angle back to 0.
		flip.onScroll(0, ScreenMetrics.screenWidth * 3f);
		assertEquals("the drag turns at most 180", 180f, flip.angle, 0f);
		flip.onAction(0);
		drawUntilStopped();
		assertEquals(0f, flip.angle, 0f);
		assertTrue("current page drawn directly at the end", draws[1] > 20);
		// The left page is never drawn.
		assertEquals(0, draws[0]);
	}

	@Test
	public void action100HastensTheEnd() {
		flip.onScroll(0, 10f);
		flip.onAction(1);
		// Runs frames until the effect switches to drawing a page directly.
		for (int i = 0; i < 500 && !flip.directDraw; i++) {
			flip.onDrawFrame();
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		}
		// Four action-100 calls, then one frame, are enough to stop the effect.
		for (int i = 0; i < 4; i++) {
			flip.onAction(100);
		}
		flip.onDrawFrame();
		assertFalse(flip.isStarted());
	}
}
