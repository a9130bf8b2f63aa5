/*
 * Passes the scene's requests to the launcher that hosts it, through EngineContext.
 */
package com.norbelor.scene3d;

import com.gl.engine.core.EngineContext;
import com.norbelor.launcher.Launcher;
import com.norbelor.launcher.themes.plugin.PluginTransfer;

import java.util.ArrayList;

/** What the scene asks of the launcher that hosts it. */
public class PluginBridge {
	/**
	 * Casts hostContext to Launcher, so the scene must be built with a Launcher as its context.
	 */
	public static ArrayList getHiddenItemInfos() {
		return PluginTransfer.getHiddenItemInfos((Launcher) EngineContext.hostContext);
	}
}
