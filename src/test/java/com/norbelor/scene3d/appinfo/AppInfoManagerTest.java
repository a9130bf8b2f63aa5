/*
 * Tests AppInfoManager against a real Launcher activity and its SQLite file. It covers caching and
 * moving items per screen, folder lookups, reloading, hidden apps shared with the launcher, and
 * GlAppInfo and GridAppInfo geometry. Each test starts from a fresh manager and a new Scene3D that
 * sets the engine context.
 */
package com.norbelor.scene3d.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.gl.engine.render.ScreenMetrics;
import com.norbelor.launcher.Launcher;
import com.norbelor.launcher.themes.plugin.TransferHomeDesktopItemInfo;
import com.norbelor.scene3d.AppItemInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemDatabase;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.Scene3D;
import com.norbelor.scene3d.TextMetrics;
import com.norbelor.scene3d.ui.GridPanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoManagerTest {
	private Launcher launcher;
	private AppInfoManager manager;

	@Before
	public void setUp() throws Exception {
		// The manager is a singleton; clearing its static field by reflection keeps one test's
		// items out of the next.
		Field instance = AppInfoManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		// Sets the contexts and ScreenMetrics that the manager, the database and the layouts read.
		new Scene3D(launcher, 11, 22);
		manager = AppInfoManager.getInstance();
	}

	private static AppItemInfo app(long id, long container, int screen, int cellX) {
		AppItemInfo app = new AppItemInfo();
		app.id = id;
		app.container = container;
		app.screen = screen;
		app.cellX = cellX;
		// The helper's apps have no intent and sit in row 0.
		app.spanX = app.spanY = 1;
		return app;
	}

	/** Pages 0 and 1 are screens 11 and 22; app 3 sits in folder 40, off the desktop. */
	private void loadDesktop() {
		// Folder "Tools" on screen 0 at cell (1,0), spanning 1 by 1.
		FolderInfo folder = new FolderInfo("Tools", 0, 1, 0, 1, 1);
		// Set before addItem, which copies the id into app 5's container; the 0 passed to app is
		// overwritten with 10.
		folder.id = 10;
		folder.container = -100;
		folder.addItem(app(5, 0, 0, 0));
		// The folder counts as a desktop item; app 5 reaches the manager only inside it.
		manager.updateItems(new ArrayList<>(Arrays.asList(
				app(1, -100, 0, 0), app(2, -100, 1, 0), app(3, 40, 0, 2), folder)));
	}

	private List<Long> ids(int screen) {
		List<Long> ids = new ArrayList<>();
		// Ids come in the order the manager holds them.
		for (Object item : manager.getItemsOnScreen(screen)) {
			ids.add(((GlAppInfo) item).getItemId());
		}
		return ids;
	}

	/** The screen column of row id, or null when there is no such row. */
	private Integer savedScreen(long id) {
		// Opens the file that ItemDatabase writes, read-only, at the launcher's database path.
		String path = launcher.getDatabasePath(ItemDatabase.NAME).getPath();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.query("items", new String[] { "screen" }, "_id = ?",
						new String[] { String.valueOf(id) }, null, null, null)) {
			return c.moveToFirst() ? c.getInt(0) : null;
		}
	}

	private TransferHomeDesktopItemInfo hideInLauncher(long id, Long hideDbId) {
		TransferHomeDesktopItemInfo hidden = new TransferHomeDesktopItemInfo();
		hidden.id = id;
		hidden.hideDbId = hideDbId;
		// Adds to the launcher's list, which the manager reads hidden apps from.
		launcher.getHiddenItemInfos().add(hidden);
		return hidden;
	}

	@Test
	public void cachesDesktopItemsPerScreenAndMovesThem() {
		loadDesktop();
		// Page 0 holds app 1 and folder 10 in load order; app 3's folder 40 does not exist, so app
		// 3 appears on no screen.
		assertEquals(Arrays.asList(1L, 10L), ids(11));
		assertEquals(Arrays.asList(2L), ids(22));
		// Found even though it is only inside the folder.
		assertEquals(5, manager.findItemInfo(5).id);

		GlAppInfo first = (GlAppInfo) manager.getItemsOnScreen(11).get(0);
		// After the move from screen 11 to 22 the item follows app 2, and its row's screen column
		// reads 1, the page index of screen 22.
		manager.moveItem(first, 11, 22, 1);
		assertEquals(Arrays.asList(10L), ids(11));
		assertEquals(Arrays.asList(2L, 1L), ids(22));
		assertEquals(Integer.valueOf(1), savedScreen(1));

		// removeItem finds the same object on its new screen.
		assertTrue(manager.removeItem(first, 22));
		assertEquals(Arrays.asList(2L), ids(22));
	}

	@Test
	public void deleteItemInfoTakesAnAppOutOfItsFolder() {
		loadDesktop();
		// App 5 is in folder 10 on screen 11; deleting it removes it from the folder, so lookups
		// by id fail.
		assertTrue(manager.deleteItemInfo(manager.findItemInfo(5), 11));
		assertNull(manager.findItemInfo(5));
	}

	@Test
	public void reloadForgetsAFolderThatIsGone() {
		loadDesktop();
		// A reload holding only app 1 replaces the whole cache, the folder included.
		manager.updateItems(new ArrayList<>(Arrays.asList(app(1, -100, 0, 0))));
		assertNull(manager.getFolderInfo(10));
		assertNull(manager.findFolderContaining(5));
	}

	@Test
	public void hiddenAppsComeFromTheLauncherAndCanBeUnhidden() {
		TransferHomeDesktopItemInfo clock = hideInLauncher(7, 70L);
		clock.intent = new Intent("clock");
		// Row 70 is the record that hideDbId 70 points to, so its deletion can be seen after
		// unhiding.
		ItemDatabase.updateItem(app(70, -100, 0, 0));

		assertTrue(manager.getHiddenItems().get(0) instanceof HiddenAppInfo);
		// A fresh item with the same id counts as hidden.
		assertTrue(manager.isHidden(app(7, -100, 0, 0)));
		assertNull(manager.findHiddenItemByIntent(new Intent("alarm")));
		ItemInfo found = manager.findHiddenItemByIntent(new Intent("clock"));
		assertEquals(7, found.id);

		// Unhiding clears the manager's list, deletes database row 70 and empties the launcher's
		// list.
		assertTrue(manager.removeHiddenItemInfo(found, true, true));
		assertTrue(manager.getHiddenItems().isEmpty());
		assertNull(savedScreen(70));
		assertTrue(launcher.getHiddenItemInfos().isEmpty());
	}

	@Test
	public void recycledHiddenIconIsRejected() {
		Bitmap icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		icon.recycle();
		hideInLauncher(7, 70L).icon = icon;
		// A hidden item with a recycled icon makes getHiddenItems throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, manager::getHiddenItems);
	}

	@Test
	public void glAppInfoLaysOutCopiesAndBecomesAFolder() {
		AppItemInfo item = app(1, -100, 0, 1);
		item.cellY = 2;
		item.spanX = 2;
		GlAppInfo info = new GlAppInfo(item);
		// CellMapper.DEFAULT uses 4 by 4 cells: cell (1,2) with span (2,1) runs from w to 3w and
		// from 2h to 3h.
		float w = ScreenMetrics.screenWidth / 4f, h = ScreenMetrics.displayHeight / 4f;
		assertEquals(new RectF(w, 2 * h, 3 * w, 3 * h), info.getBounds());

		// The copy has its own ItemInfo and its own bounds RectF.
		GlAppInfo copy = info.copy();
		assertNotSame(item, copy.getItemInfo());
		assertNotSame(info.bounds, copy.bounds);

		// With true, the app goes into a new folder as its only content and keeps itemType 0.
		FolderInfo folder = (FolderInfo) info.convertToFolder(true).getItemInfo();
		assertEquals(Arrays.asList(item), folder.getContents());
		assertEquals(0, item.itemType);
	}

	@Test
	public void gridAppInfoSplitsFlatIndexIntoRowAndColumn() {
		GridPanel panel = new GridPanel(null);
		panel.layout(0, 0, 400, 800);
		// With 4 columns, flat index 6 is row 1, column 2.
		RectF bounds = new GridAppInfo(app(1, -100, 0, 6), panel).getBounds();
		float icon = TextMetrics.getInstance().textHeight;
		// Four icons and five equal gaps fill 400 pixels. At density 1 textHeight is 20, so the
		// gap is 64 and left is 2 * 84 + 64 = 232.
		float gap = (400 - icon * 4) / 5;
		assertEquals(2 * (icon + gap) + gap, bounds.left, 0.001f);
		assertEquals(panel.getTopPadding() + panel.getCellHeight() + panel.getVerticalGap(), bounds.top, 0.001f);
	}
}
