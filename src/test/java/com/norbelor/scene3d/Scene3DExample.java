/*
 * Runs the scene end to end under Robolectric and prints each step. It loads desktop items and
 * reads them back per screen, unhides an app the launcher hid, taps and draws a frame, turns a
 * page until the animation stops, and clicks an icon to launch its app. Output goes to standard
 * out; nothing is asserted.
 */
package com.norbelor.scene3d;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gl.engine.state.GLState;
import com.gl.engine.view.group.GLViewGroup;
import com.norbelor.launcher.Launcher;
import com.norbelor.launcher.themes.plugin.TransferHomeDesktopItemInfo;
import com.norbelor.scene3d.appinfo.AppInfoManager;
import com.norbelor.scene3d.appinfo.GlAppInfo;
import com.norbelor.scene3d.pageflip.PageFlip;
import com.norbelor.scene3d.shader.WaterRenderShader;
import com.norbelor.scene3d.ui.DesktopView;
import com.norbelor.scene3d.ui.GLIconContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the scene as the launcher and the GL engine do, and prints what the scene did.
 * Run it with: mvn -q test -Dtest=Scene3DExample
 */
@RunWith(RobolectricTestRunner.class)
public class Scene3DExample {

	/**
	 * The row is always 0 and the span is always 1 by 1; the title also names the intent's
	 * component class.
	 */
	private static AppItemInfo app(long id, String title, long container, int screen, int cellX) {
		AppItemInfo app = new AppItemInfo();
		app.id = id;
		app.title = title;
		app.container = container;
		app.screen = screen;
		app.cellX = cellX;
		app.spanX = 1;
		app.spanY = 1;
		app.intent = new Intent().setComponent(new ComponentName("com.example", "com.example." + title));
		return app;
	}

	/**
	 * Each element must be a GlAppInfo, as the manager's lists hold.
	 */
	private static String titles(ArrayList items) {
		ArrayList<String> titles = new ArrayList<>();
		for (Object item : items) {
			titles.add(((GlAppInfo) item).getTitle());
		}
		return titles.toString();
	}

	@Test
	public void startTheScene() {
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Screen ids 11 and 22 back pages 0 and 1, so an item's screen field is a page index.
		Scene3D scene = new Scene3D(launcher, 11, 22);

		// The launcher hands over its items: two on each page, one inside a folder.
		ArrayList<ItemInfo> items = new ArrayList<>();
		items.add(app(1, "Mail", -100, 0, 0));
		items.add(app(2, "Maps", -100, 0, 1));
		items.add(app(3, "Music", -100, 1, 0));
		items.add(app(4, "Camera", -100, 1, 1));
		// Notes names container 40, which no loaded folder has, so it shows on neither screen.
		items.add(app(5, "Notes", 40, 0, 0));
		AppInfoManager manager = AppInfoManager.getInstance();
		manager.updateItems(items);
		System.out.println("items on screen 11: " + titles(manager.getItemsOnScreen(11)));
		System.out.println("items on screen 22: " + titles(manager.getItemsOnScreen(22)));

		// The launcher hides an app; the scene unhides it.
		TransferHomeDesktopItemInfo hidden = new TransferHomeDesktopItemInfo();
		hidden.id = 6;
		hidden.title = "Clock";
		hidden.hideDbId = 60L;
		hidden.intent = new Intent("clock");
		// The manager reads its hidden list from the launcher's list, so adding the item here is
		// enough for it to show.
		launcher.getHiddenItemInfos().add(hidden);
		System.out.println("hidden apps before: " + titles(manager.getHiddenItems()));
		ItemInfo clock = manager.findHiddenItemByIntent(hidden.intent);
		// Unhiding also takes the item out of the launcher's list, which the printed size shows.
		manager.removeHiddenItemInfo(clock, true, true);
		System.out.println("hidden apps after: " + titles(manager.getHiddenItems())
				+ ", the launcher's hidden list: " + launcher.getHiddenItemInfos().size());

		// The engine lays the surface out, passes a tap on and draws a frame.
		scene.onSurfaceChanged(320, 470);
		// A tap before the frame gives the effect drops to draw with the water shader.
		scene.onTap(160, 200);
		// Cleared so that only this frame's program switches are checked.
		RecordingGLES20.usedPrograms.clear();
		scene.onDrawFrame(1);
		int water = GLState.getShader(WaterRenderShader.class.getName()).getProgramHandle();
		System.out.println("drops drawn with: "
				+ (RecordingGLES20.usedPrograms.contains(water) ? WaterRenderShader.class.getSimpleName() : "no shader"));

		// The desktop turns from its second page to its first.
		DesktopView desktop = scene.getWorkspace().desktop;
		// Page 0 is the left page and page 1 the current one; the right page is null because there
		// is none.
		PageFlip flip = new PageFlip(1, 0);
		flip.attach(desktop);
		flip.onPrestart();
		flip.setExtendParams(desktop.getScreen(0), desktop.getScreen(1), null, -1);
		flip.start();
		// A leftward drag of 100 pixels, then action 1 completes the turn, as in PageFlipTest.
		flip.onScroll(0, -100);
		flip.onAction(1);
		int frames = 0;
		// Each frame moves Robolectric's clock 16 ms so the timed turn can finish; 200 frames caps
		// the loop.
		while (flip.isStarted() && frames < 200) {
			flip.onDrawFrame();
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			frames++;
		}
		System.out.println("page turn finished: " + !flip.isStarted() + " after " + frames + " frames");

		// An icon is clicked; the launch waits for the icon's animation.
		GLIconContainer icons = new GLIconContainer(null, null);
		GLViewGroup icon = icons.addIcon((GlAppInfo) manager.getItemsOnScreen(11).get(0));
		icon.performClick();
		// Runs the posted work on the main looper, so the launch has happened before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("launched: " + shadowOf(launcher).getNextStartedActivity());
	}
}
