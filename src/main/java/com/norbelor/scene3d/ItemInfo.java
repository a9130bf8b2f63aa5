/*
 * Holds where a launcher item sits, with a shallow copy and an identity by id that all subclasses
 * share.
 */
package com.norbelor.scene3d;

import android.graphics.Bitmap;

/**
 * A launcher item: where it stands on the desktop or in a folder. Items are equal when their ids are.
 */
public class ItemInfo implements Cloneable {
	/**
	 * Stays -1 until an id is assigned.
	 */
	public long id = -1;
	/** -100 is the desktop; a container >= 0 is a folder's id. */
	public long container;
	public int screen, cellX, cellY, spanX, spanY, itemType;
	public String title;
	public Bitmap icon;
	public Long hideDbId;

	/**
	 * The desktop's -100 is negative, so only folder ids count.
	 */
	public boolean isInFolder() {
		return container >= 0;
	}

	/**
	 * Copies field by field: icon, title and hideDbId are shared with the original, not
	 * duplicated. Implementing Cloneable makes the catch unreachable.
	 */
	public ItemInfo copy() {
		try {
			return (ItemInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemInfo && ((ItemInfo) o).id == id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}
}
