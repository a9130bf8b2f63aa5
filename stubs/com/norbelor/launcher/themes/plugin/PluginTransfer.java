// Stand-in for the launcher that hosts the scene: a plain host for the scene's calls.
package com.norbelor.launcher.themes.plugin;

import android.content.Intent;
import android.view.View;

import com.norbelor.launcher.Launcher;

import java.util.ArrayList;

public class PluginTransfer {
	public static ArrayList getHiddenItemInfos(Launcher launcher) {
		return new ArrayList<>(launcher.getHiddenItemInfos());
	}

	/** Takes the entry with that hideDbId off the launcher's hidden list. */
	public static void removeHiddenItemInfoToHola(Launcher launcher, long hideDbId, Intent intent) {
		launcher.getHiddenItemInfos().removeIf(info -> info.getHideDbId() != null && info.getHideDbId() == hideDbId);
	}

	public static void handleClickMainVew(View view) {
		view.performClick();
	}
}
