/*
 * Checks when ParticleEffect draws through the water shader. setUp constructs a Scene3D for a
 * launched Launcher, takes the water program handle from GLState, then lays out and inits the
 * effect. Each test steps frames with frameAfter, which advances the Robolectric clock, runs one
 * update and draw, and reports whether the water program was used.
 */
package com.norbelor.scene3d.particles;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gl.engine.state.GLState;
import com.norbelor.launcher.Launcher;
import com.norbelor.scene3d.RecordingGLES20;
import com.norbelor.scene3d.Scene3D;
import com.norbelor.scene3d.shader.WaterRenderShader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ParticleEffectTest {
	private final ParticleEffect effect = new ParticleEffect();
	private int water;

	@Before
	public void setUp() {
		new Scene3D(Robolectric.buildActivity(Launcher.class).setup().get(), 11);
		water = GLState.getShader(WaterRenderShader.class.getName()).getProgramHandle();
		effect.layout(0, 0, 320, 470);
		effect.init();
	}

	/** Advances the clock, then updates and draws one frame; true when it drew through the water shader. */
	private boolean frameAfter(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		// Cleared before the frame so that the result reflects only this update and draw.
		RecordingGLES20.usedPrograms.clear();
		effect.update();
		effect.draw(1);
		return RecordingGLES20.usedPrograms.contains(water);
	}

	@Test
	public void tapDrawsDropsUntilIdleSixSecondsLater() {
		effect.onTap(160, 200);
		// Timeline: the first tap is at 0 ms, so nothing draws at 6001 ms. The second tap at 6001
		// ms draws 16 ms and 5916 ms after it, but not 6116 ms after it.
		assertFalse(frameAfter(6001));
		effect.onTap(160, 200);
		assertTrue(frameAfter(16));
		assertTrue(frameAfter(5900));
		assertFalse(frameAfter(200));
	}

	@Test
	public void whileIdleSparksNowAndThenBringDrops() {
		effect.onTap(160, 200);
		assertFalse(frameAfter(6001));
		assertFalse("no roll within 2 seconds of going idle", frameAfter(1900));
		boolean active = false;
		// Each step is longer than two seconds, and up to 200 frames are tried before the
		// assertion gives up.
		for (int roll = 0; roll < 200 && !active; roll++) {
			active = frameAfter(2001);
		}
		assertTrue("a roll in 200 schedules sparks", active);
	}
}
