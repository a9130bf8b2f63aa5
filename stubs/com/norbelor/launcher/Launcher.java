// Stand-in for the launcher that hosts the scene: a plain host for the scene's calls.
package com.norbelor.launcher;

import android.app.Activity;

import com.norbelor.launcher.themes.plugin.TransferHomeDesktopItemInfo;

import java.util.ArrayList;

public class Launcher extends Activity {
	private final ArrayList<TransferHomeDesktopItemInfo> hiddenItemInfos = new ArrayList<>();

	/** The apps the launcher keeps hidden. */
	public ArrayList<TransferHomeDesktopItemInfo> getHiddenItemInfos() {
		return hiddenItemInfos;
	}
}
