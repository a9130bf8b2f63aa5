/*
 * Checks that items split between the two screens by page index, and that the water shader stops
 * drawing after six idle seconds and starts again on the next tap.
 */
package com.norbelor.scene3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gl.engine.state.GLState;
import com.norbelor.launcher.Launcher;
import com.norbelor.scene3d.appinfo.AppInfoManager;
import com.norbelor.scene3d.shader.WaterRenderShader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Scene3DTest {

	@Test
	public void launcherStartsTheSceneAndTapsIt() {
		Scene3D scene = new Scene3D(Robolectric.buildActivity(Launcher.class).setup().get(), 11, 22);
		ArrayList<ItemInfo> items = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			ItemInfo info = new ItemInfo();
			info.id = i;
			info.container = -100;
			// Ids 0 and 2 land on page 0, which is screen 11; id 1 lands on page 1, screen 22.
			info.screen = i % 2;
			items.add(info);
		}
		AppInfoManager.getInstance().updateItems(items);
		assertEquals(2, AppInfoManager.getInstance().getItemsOnScreen(11).size());
		assertEquals(1, AppInfoManager.getInstance().getItemsOnScreen(22).size());

		int water = GLState.getShader(WaterRenderShader.class.getName()).getProgramHandle();
		scene.onSurfaceChanged(320, 470);
		scene.onTap(160, 200);
		// Moves the clock one millisecond past six seconds since the tap.
		ShadowSystemClock.advanceBy(Duration.ofMillis(6001));
		RecordingGLES20.usedPrograms.clear();
		scene.onDrawFrame(1);
		assertFalse("idle 6 seconds after a tap", RecordingGLES20.usedPrograms.contains(water));
		// A new tap alone is enough for the next frame to draw drops again.
		scene.onTap(160, 200);
		scene.onDrawFrame(1);
		assertTrue(RecordingGLES20.usedPrograms.contains(water));
	}
}
