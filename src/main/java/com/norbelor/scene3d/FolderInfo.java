/*
 * Keeps a folder's items in one list. Adding an item points the item's container at the folder's
 * id, and release frees the items' icons.
 */
package com.norbelor.scene3d;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** A folder (itemType 2) and the items in it. */
public class FolderInfo extends ItemInfo {
	private final ArrayList<ItemInfo> contents = new ArrayList<>();

	public FolderInfo(String title, int screen, int cellX, int cellY, int spanX, int spanY) {
		this.itemType = 2;
		this.title = title;
		this.screen = screen;
		this.cellX = cellX;
		this.cellY = cellY;
		this.spanX = spanX;
		this.spanY = spanY;
	}

	/**
	 * Overwrites the item's container with this folder's current id, so set the folder's id first;
	 * while it is still -1 the item would not count as in a folder.
	 */
	public void addItem(ItemInfo item) {
		item.container = id;
		contents.add(item);
	}

	/**
	 * A linear scan that returns the first item with that id, or null.
	 */
	public ItemInfo findItem(long id) {
		for (ItemInfo item : contents) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	public ArrayList<ItemInfo> getContents() {
		return contents;
	}

	/** Recycles the contents' icons and drops them. */
	public void release() {
		// Only the icons are recycled and nulled; the items stay in the list.
		for (ItemInfo item : contents) {
			Bitmap icon = item.icon;
			if (icon != null && !icon.isRecycled()) {
				icon.recycle();
			}
			item.icon = null;
		}
	}
}
