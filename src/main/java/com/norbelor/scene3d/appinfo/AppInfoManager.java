/*
 * Keeps the launcher's in-memory model of desktop items. rebuildItems fills the per-screen lists
 * from a flat ItemInfo list, and the add, move and remove methods keep those lists and the folder
 * index in step as items change; moves are also written through ItemDatabase. Lookups by id go
 * through the screen lists or the folder index, and items inside folders are reached through
 * FolderInfo.findItem. The hidden-app list is filled on demand from PluginBridge and shrunk by the
 * removeHidden methods, which can also delete database rows and call PluginTransfer. release frees
 * icons and empties both maps but leaves the hidden list alone.
 */
package com.norbelor.scene3d.appinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LongSparseArray;

import com.gl.engine.core.EngineContext;
import com.norbelor.launcher.Launcher;
import com.norbelor.launcher.themes.plugin.PluginTransfer;
import com.norbelor.launcher.themes.plugin.TransferHomeDesktopItemInfo;
import com.norbelor.scene3d.AppItemInfo;
import com.norbelor.scene3d.FolderInfo;
import com.norbelor.scene3d.ItemDatabase;
import com.norbelor.scene3d.ItemInfo;
import com.norbelor.scene3d.PluginBridge;
import com.norbelor.scene3d.Scene3D;
import com.norbelor.scene3d.ui.DesktopView;
import com.norbelor.scene3d.utils.ToastHelper;
import com.norbelor.scene3d.utils.debug.DebugLog;

import java.util.ArrayList;

/**
 * Lazily created singleton. It caches desktop items per screen, folders (type 2) in folderIndex, and
 * hidden apps converted from PluginBridge.
 */
public class AppInfoManager
{
  private static final String TAG = AppInfoManager.class.getSimpleName();

  private static AppInfoManager instance = null;

  /**
   * Keys are screen ids and values are ArrayLists of GlAppInfo in insertion order; a key may map
   * to an empty list.
   */
  private LongSparseArray itemsByScreen = new LongSparseArray();

  /**
   * Maps an item id to the GlAppInfo of a type-2 item. It is derived from itemsByScreen by
   * rebuildFolderIndex and then patched by the add, move and remove methods.
   */
  private LongSparseArray folderIndex = new LongSparseArray();

  /**
   * Stays null until getHiddenItems or a removeHidden method creates it; isHidden reads it without
   * loading it.
   */
  private ArrayList hiddenItems = null;

  /**
   * Set only when PluginBridge returns a non-empty list, so while the bridge reports nothing,
   * every getHiddenItems call asks it again.
   */
  private boolean hiddenLoaded = false;

  /**
   * Recycles each cached icon and nulls the field, so later readers see null rather than a
   * recycled bitmap, and asks each folder to release its own contents before both maps are
   * cleared.
   */
  public void release() {
    if (this.itemsByScreen != null) {
      int screenCount = this.itemsByScreen.size();
      for (int i = 0; i < screenCount; i++) {
        ArrayList items = (ArrayList)this.itemsByScreen.valueAt(i);
        if ((items == null) || (items.size() <= 0)) continue;
        for (GlAppInfo info : (ArrayList<GlAppInfo>)items) {
          Bitmap icon = info.getItemInfo().icon;
          if ((icon != null) && (!icon.isRecycled())) {
            icon.recycle();
          }
          info.getItemInfo().icon = null;
          if ((info.getItemInfo() instanceof FolderInfo)) {
            ((FolderInfo)info.getItemInfo()).release();
          }
        }
      }
      this.itemsByScreen.clear();
    }
    if (this.folderIndex != null)
      this.folderIndex.clear();
  }

  public static AppInfoManager getInstance()
  {
    // Double-checked locking: the outer test skips the lock once the instance exists, and the
    // inner test stops two threads that both saw null from each building one.
    if (instance == null) {
      synchronized (AppInfoManager.class) {
        if (instance == null) {
          // In debug builds a toast marks the moment the singleton is first built.
          if (DebugLog.isEnabled()) {
            ToastHelper.show(EngineContext.hostContext, "AppInfoManager init create! just test", 4000);
          }
          instance = new AppInfoManager();
        }
      }
    }

    return instance;
  }

  private AppInfoManager() {
  }

  public void updateItems(ArrayList list) {
    rebuildItems(list);
  }

  /**
   * Null input leaves the cache as it is. Otherwise only items whose container is -100 are kept;
   * each is wrapped in a new GlAppInfo, grouped under the screen id DesktopView reports for its
   * screen index, and the folder index is rebuilt from the result.
   */
  private void rebuildItems(ArrayList list) {
    if (list == null) {
      return;
    }
    if (this.itemsByScreen == null) {
      this.itemsByScreen = new LongSparseArray();
    } else {
      this.itemsByScreen.clear();
    }

    DesktopView desktop = Scene3D.instance.getWorkspace().desktop;
    for (int i = 0; i < list.size(); i++) {
      ItemInfo info = (ItemInfo)list.get(i);
      if (info.container == -100L) {
        // Needs Scene3D's workspace and a screen at info.screen. The map key is the DesktopView
        // screen id, not the raw screen index.
        int screenId = desktop.getScreen(info.screen).getScreenId();
        ArrayList items = (ArrayList)this.itemsByScreen.get(screenId);
        if (items == null) {
          items = new ArrayList();
        }
        items.add(new GlAppInfo(info));
        this.itemsByScreen.put(screenId, items);
      }
    }
    // The wrappers are all new, so the folder index must be rebuilt or it would keep pointing at
    // the previous GlAppInfo objects.
    rebuildFolderIndex();
  }

  /**
   * Returns the live map, so changes made by callers change the cache.
   */
  public LongSparseArray getItemsByScreen() {
    return this.itemsByScreen;
  }

  public ArrayList getItemsOnScreen(int screen) {
    if (this.itemsByScreen != null) {
      return (ArrayList)this.itemsByScreen.get(screen);
    }
    return null;
  }

  /**
   * Rebuilds whenever the index is empty, so a desktop with no folders is rescanned on every call.
   * Returns null only when itemsByScreen is null.
   */
  public LongSparseArray getFolderIndex()
  {
    if (this.itemsByScreen == null) {
      return null;
    }
    if ((this.folderIndex == null) || (this.folderIndex.size() < 1))
      rebuildFolderIndex();
    return this.folderIndex;
  }

  private void rebuildFolderIndex() {
    if (this.itemsByScreen == null) {
      return;
    }
    if (this.folderIndex == null) {
      this.folderIndex = new LongSparseArray();
    } else {
      this.folderIndex.clear();
    }
    for (int i = 0; i < this.itemsByScreen.size(); i++) {
      ArrayList items = (ArrayList)this.itemsByScreen.valueAt(i);
      // Every value in itemsByScreen must be a non-null list here.
      for (int j = 0; j < items.size(); j++) {
        GlAppInfo info = (GlAppInfo)items.get(j);
        if (info.getItemType() != 2)
          continue;
        // If two items share an id, the one scanned last is kept.
        this.folderIndex.put(info.getItemId(), info);
      }
    }
  }

  /**
   * Rewrites the stored screen of each item listed under source to target and persists each
   * change, skipping items already on target. The lists are not moved, so the items stay under the
   * source key.
   */
  public void moveItemsToScreen(int source, int target) {
    ArrayList items = (ArrayList)this.itemsByScreen.get(source);
    if (items != null)
      for (GlAppInfo info : (ArrayList<GlAppInfo>)items)
        if ((info.getItemInfo() != null) && (info.getItemInfo().screen != target)) {
          info.getItemInfo().screen = target;
          ItemDatabase.updateItem(info.getItemInfo());
        }
  }

  /**
   * A list for newScreen is created if missing. The item is appended at most once, and type-2
   * items are also entered in folderIndex.
   */
  public void moveItem(GlAppInfo info, int oldScreen, int newScreen, int newIndex)
  {
    ArrayList fromList = (ArrayList)this.itemsByScreen.get(oldScreen);
    if (fromList != null) {
      fromList.remove(info);
    }

    ArrayList toList = (ArrayList)this.itemsByScreen.get(newScreen);
    if (toList == null) {
      toList = new ArrayList();
      this.itemsByScreen.put(newScreen, toList);
    }

    // The list is picked by newScreen, while the item's stored screen field is set to newIndex;
    // the database is written only when that field actually changes.
    if (info.getItemInfo().screen != newIndex) {
      info.getItemInfo().screen = newIndex;
      ItemDatabase.updateItem(info.getItemInfo());
    }

    // When oldScreen equals newScreen the item was just removed, so this appends it again at the
    // end of the same list.
    if (!toList.contains(info))
      toList.add(info);
    // An existing index entry for the id is left in place.
    if ((info.getItemType() == 2) && (this.folderIndex.indexOfKey(info.getItemId()) < 0))
      this.folderIndex.put(info.getItemId(), info);
  }

  /**
   * Returns false when info is null or folderIndex is empty, even if the item was already taken
   * off the screen list.
   */
  public boolean removeItem(GlAppInfo info, int screen)
  {
    if (info == null) {
      return false;
    }
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if ((items != null) && (items.size() > 0)) {
      items.remove(info);
    }

    if ((this.folderIndex == null) || (this.folderIndex.size() < 1)) {
      return false;
    }
    // Deleting an id that is not in the index leaves it unchanged.
    this.folderIndex.delete(info.getItemId());

    return true;
  }

  /**
   * Returns true whenever the screen has a list, whether or not info was in it.
   */
  public boolean removeItemFromScreen(GlAppInfo info, int screen) {
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items == null) {
      return false;
    }

    if ((items != null) && (items.size() > 0)) {
      items.remove(info);
    }
    return true;
  }

  /**
   * Drops the whole list; folderIndex entries for folders on that screen remain.
   */
  public void clearScreen(int screen) {
    this.itemsByScreen.delete(screen);
  }

  /**
   * Matches with ItemInfo.equals and removes only the first match. Returns false for null info or
   * a missing list, and true whenever a list exists, even with no match.
   */
  public boolean removeItemInfoFromScreen(ItemInfo info, int screen) {
    boolean result = false;
    if (info == null) {
      return result;
    }
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        if (!((GlAppInfo)items.get(i)).getItemInfo().equals(info))
          continue;
        items.remove(i);
        break;
      }
      return true;
    }

    return result;
  }

  /**
   * Type-2 path: also drops the id from folderIndex. Returns true only when folderIndex was
   * non-empty.
   */
  public boolean removeItemInfo(ItemInfo info, int screen) {
    boolean result = false;
    if (info == null) {
      return result;
    }
    // A missing screen list does not stop the folder index update below.
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        if (!((GlAppInfo)items.get(i)).getItemInfo().equals(info))
          continue;
        items.remove(i);
        break;
      }
    }

    if ((this.folderIndex == null) || (this.folderIndex.size() < 1)) {
      return result;
    }
    this.folderIndex.delete(info.id);

    result = true;

    return result;
  }

  /**
   * Replaces an existing list with a new empty one; a screen without a list keeps none. The old
   * list object is not cleared, so anyone holding it still sees its items.
   */
  public void resetScreen(int screen) {
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items == null)
      return;
    items = new ArrayList();
    this.itemsByScreen.put(screen, items);
  }

  /**
   * Compares the wrapped ItemInfo with equals, so a different wrapper of the same item counts as
   * present.
   */
  public boolean containsItemOnScreen(GlAppInfo info, int screen) {
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if ((items == null) || (items.size() == 0))
      return false;
    for (GlAppInfo item : (ArrayList<GlAppInfo>)items) {
      if (!item.getItemInfo().equals(info.getItemInfo()))
        continue;
      return true;
    }

    return false;
  }

  /**
   * Creates the list if needed, appends info at most once, and indexes type-2 items by id,
   * replacing any earlier entry for that id. folderIndex must be non-null.
   */
  public void addItemToScreen(GlAppInfo info, int screen)
  {
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items == null) {
      items = new ArrayList();
      this.itemsByScreen.put(screen, items);
    }

    if ((items != null) && (!items.contains(info)))
      items.add(info);
    if (info.getItemType() == 2)
      this.folderIndex.put(info.getItemId(), info);
  }

  /**
   * Runs the same steps as addItemToScreen.
   */
  public void addItemUnchecked(GlAppInfo info, int screen)
  {
    ArrayList items = (ArrayList)this.itemsByScreen.get(screen);
    if (items == null) {
      items = new ArrayList();
      this.itemsByScreen.put(screen, items);
    }

    if ((items != null) && (!items.contains(info)))
      items.add(info);
    if (info.getItemType() == 2)
      this.folderIndex.put(info.getItemId(), info);
  }

  /**
   * Intents are compared with filterEquals, so extras are ignored. The hidden list is loaded on
   * demand first.
   */
  public ItemInfo findHiddenItemByIntent(Intent intent) {
    if ((getHiddenItems() == null) || (intent == null))
      return null;
    for (int i = 0; i < this.hiddenItems.size(); i++) {
      HiddenAppInfo item = (HiddenAppInfo)hiddenItems.get(i);
      // Every hidden entry is taken to wrap an AppItemInfo; the first match is returned.
      if (!intent.filterEquals(((AppItemInfo)item.getItemInfo()).intent))
        continue;
      return item.getItemInfo();
    }

    return null;
  }

  /**
   * Never returns null. A null result from the bridge keeps the current entries, while a non-null
   * empty one clears them.
   */
  public ArrayList getHiddenItems()
  {
    if (this.hiddenItems == null) {
      this.hiddenItems = new ArrayList();
    }
    if (!this.hiddenLoaded) {
      ArrayList items = PluginBridge.getHiddenItemInfos();
      if ((items != null) && (items.size() > 0)) {
        this.hiddenLoaded = true;
      }
      convertHideList(items);
    }
    return this.hiddenItems;
  }

  /**
   * Does not load the list, so it returns false before the first getHiddenItems call. An id of -1
   * counts as not hidden; matching uses ItemInfo.equals.
   */
  public boolean isHidden(ItemInfo info) {
    if ((info.id == -1L) || (this.hiddenItems == null))
      return false;
    for (int i = 0; i < this.hiddenItems.size(); i++) {
      HiddenAppInfo bak = (HiddenAppInfo)this.hiddenItems.get(i);
      if (bak.getItemInfo().equals(info))
        return true;
    }
    return false;
  }

  /**
   * Each entry is removed by equality without calling PluginTransfer; entries not found are
   * ignored.
   */
  public void removeHiddenItemInfos(ArrayList infos, boolean removeFromDatabase)
  {
    if (infos == null)
      return;
    for (int i = 0; i < infos.size(); i++) {
      ItemInfo info = (ItemInfo)infos.get(i);
      removeHiddenItemInfo(info, removeFromDatabase, false);
    }
  }

  /**
   * Removes the first hidden entry equal to info, then optionally deletes its database row and
   * calls PluginTransfer with the hidden id and info's intent. Returns false when nothing matches.
   */
  public boolean removeHiddenItemInfo(ItemInfo info, boolean removeFromDatabase, boolean removeFromHola)
  {
    if (this.hiddenItems == null) {
      this.hiddenItems = getHiddenItems();
    }
    for (int i = 0; i < this.hiddenItems.size(); i++) {
      HiddenAppInfo item = (HiddenAppInfo)this.hiddenItems.get(i);
      ItemInfo itemInfo = item.getItemInfo();
      if (itemInfo.equals(info)) {
        if (DebugLog.isEnabled()) {
          DebugLog.log("itemInfo" + info + " find.removeHideItem succ!");
        }
        // The method returns right after this, so the index shift from the removal never affects
        // the loop.
        this.hiddenItems.remove(i);

        // hideDbId is turned into text and parsed; a value that is not a decimal long throws
        // NumberFormatException here, after the list entry is gone but before any deletion.
        long id = Long.valueOf(itemInfo.hideDbId + "").longValue();
        if (removeFromDatabase) {
          ItemDatabase.deleteHiddenItem(EngineContext.hostContext, id, false, false);
        }
        if (removeFromHola) {
          // Needs info to be an AppItemInfo and the host context to be a Launcher.
          PluginTransfer.removeHiddenItemInfoToHola(
            (Launcher)EngineContext.hostContext, id, ((AppItemInfo)info).intent);
        }

        return true;
      }
    }

    return false;
  }

  /**
   * Works like removeHiddenItemInfo but matches on hideDbId, so info only needs to carry the
   * hidden id. Each stored entry's hideDbId must be non-null.
   */
  public boolean removeHiddenItemInfoById(ItemInfo info, boolean removeFromDatabase, boolean removeFromHola)
  {
    if (this.hiddenItems == null) {
      this.hiddenItems = getHiddenItems();
    }
    for (int i = 0; i < this.hiddenItems.size(); i++) {
      HiddenAppInfo item = (HiddenAppInfo)this.hiddenItems.get(i);
      ItemInfo itemInfo = item.getItemInfo();
      if (itemInfo.hideDbId.equals(info.hideDbId)) {
        if (DebugLog.isEnabled()) {
          DebugLog.log("itemInfo" + info + " find.removeHideItem succ!");
        }
        this.hiddenItems.remove(i);

        long id = Long.valueOf(itemInfo.hideDbId + "").longValue();
        if (removeFromDatabase) {
          ItemDatabase.deleteHiddenItem(EngineContext.hostContext, id, false, false);
        }
        if (removeFromHola) {
          PluginTransfer.removeHiddenItemInfoToHola(
            (Launcher)EngineContext.hostContext, id, ((AppItemInfo)info).intent);
        }

        return true;
      }
    }

    return false;
  }

  /**
   * Null input leaves the list untouched; otherwise it is replaced by one HiddenAppInfo per
   * non-null transfer entry, copying position, intent, title, icon and hidden-store fields.
   */
  private void convertHideList(ArrayList list) {
    if (list == null) {
      return;
    }
    if (this.hiddenItems == null)
      this.hiddenItems = new ArrayList();
    else {
      this.hiddenItems.clear();
    }

    for (int i = 0; i < list.size(); i++) {
      TransferHomeDesktopItemInfo hideItem = (TransferHomeDesktopItemInfo)list.get(i);
      if (hideItem == null) {
        continue;
      }
      AppItemInfo app = new AppItemInfo();
      app.id = hideItem.getId();
      app.itemType = hideItem.getItemType();
      app.container = hideItem.getContainer();
      app.screen = hideItem.getScreen();
      app.cellX = hideItem.getCellX();
      app.cellY = hideItem.getCellY();
      app.spanX = hideItem.getSpanX();
      app.spanY = hideItem.getSpanY();
      app.intent = hideItem.getIntent();
      app.title = hideItem.getTitle();
      app.icon = hideItem.getIcon();
      // A recycled icon stops the conversion with an exception; entries already added stay in the
      // list.
      if ((app.icon != null) && (app.icon.isRecycled())) {
        throw new IllegalArgumentException("AppInfoManager._converHideListForHola has an error: app.icon isRecycled,title " + app.title);
      }

      app.hideDbId = hideItem.getHideDbId();
      app.originObj = hideItem.getOriginObj();
      app.isSystem = hideItem.isSystem();

      this.hiddenItems.add(new HiddenAppInfo(app));
    }
  }

  /**
   * Direct lookup by folder id, returning null when the id is not indexed; the indexed item's info
   * must be a FolderInfo.
   */
  public FolderInfo getFolderInfo(long container)
  {
    if (this.folderIndex == null)
      return null;
    GlAppInfo item = (GlAppInfo)this.folderIndex.get(container);
    return item != null ? (FolderInfo)item.getItemInfo() : null;
  }

  /**
   * Asks each indexed folder in key order, and the first folder whose findItem finds the id wins.
   */
  public FolderInfo findFolderContaining(long id)
  {
    if (this.folderIndex == null) {
      return null;
    }
    for (int i = 0; i < this.folderIndex.size(); i++) {
      GlAppInfo item = (GlAppInfo)this.folderIndex.valueAt(i);
      FolderInfo folder = (FolderInfo)item.getItemInfo();
      if (folder.findItem(id) != null) {
        return folder;
      }
    }
    return null;
  }

  /**
   * Scans screens in key order. Types 0 and 1 match on their own id; type-2 entries are searched
   * inside through findItem, so a folder is never returned for its own id, and other types are
   * skipped.
   */
  public ItemInfo findItemInfo(long id)
  {
    for (int i = 0; i < this.itemsByScreen.size(); i++) {
      ArrayList items = (ArrayList)this.itemsByScreen.valueAt(i);
      for (int j = 0; j < items.size(); j++) {
        GlAppInfo item = (GlAppInfo)items.get(j);
        ItemInfo info = item.getItemInfo();
        if ((info.itemType == 0) || (info.itemType == 1)) {
          if (info.id == id)
            return info; 
        }
        else if (info.itemType == 2) {
          FolderInfo folder = (FolderInfo)info;
          info = folder.findItem(id);
          if (info != null)
            return info;
        }
      }
    }
    return null;
  }

  /**
   * Finds the folderIndex entry for info.container, then removes info from that folder's contents.
   */
  public boolean removeFromFolder(ItemInfo info) {
    if (info == null) {
      return false;
    }
    long index = info.container;

    GlAppInfo item = null;

    // Finds the folder whose index key equals info.container, giving the same entry
    // folderIndex.get would.
    for (int i = 0; i < this.folderIndex.size(); i++) {
      if (index != this.folderIndex.keyAt(i))
        continue;
      item = (GlAppInfo)this.folderIndex.valueAt(i);
      break;
    }

    if (item != null) {
      FolderInfo folder = (FolderInfo)item.getItemInfo();
      ArrayList list = folder.getContents();
      if (list != null) {
        // List.remove(Object) reports whether info was in the folder.
        return list.remove(info);
      }
      return false;
    }

    return false;
  }

  // Items without a screen or inside a folder are removed from their folder
  public boolean deleteItemInfo(ItemInfo info, int screen) {
    // Type-2 items go through removeItemInfo so that folderIndex is updated as well.
    if ((screen != -1) && (!info.isInFolder())) {
      if (info.itemType == 2) {
        return removeItemInfo(info, screen);
      }
      // Non-folder items only leave the screen list; folderIndex is not touched.
      return removeItemInfoFromScreen(info, screen);
    }
    return removeFromFolder(info);
  }
}
