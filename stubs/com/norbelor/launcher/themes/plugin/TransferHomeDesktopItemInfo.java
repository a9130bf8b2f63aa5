// Stand-in for the launcher that hosts the scene: a plain host for the scene's calls.
package com.norbelor.launcher.themes.plugin;

import android.content.Intent;
import android.graphics.Bitmap;

/** A desktop item as the launcher hands it to the scene. */
public class TransferHomeDesktopItemInfo {
	public long id, container;
	public int itemType, screen, cellX, cellY, spanX, spanY;
	public Intent intent;
	public String title;
	public Bitmap icon;
	public Long hideDbId;
	public Object originObj;
	public boolean isSystem;

	public long getId() {
		return id;
	}

	public int getItemType() {
		return itemType;
	}

	public long getContainer() {
		return container;
	}

	public int getScreen() {
		return screen;
	}

	public int getCellX() {
		return cellX;
	}

	public int getCellY() {
		return cellY;
	}

	public int getSpanX() {
		return spanX;
	}

	public int getSpanY() {
		return spanY;
	}

	public Intent getIntent() {
		return intent;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public Long getHideDbId() {
		return hideDbId;
	}

	public Object getOriginObj() {
		return originObj;
	}

	public boolean isSystem() {
		return isSystem;
	}
}
