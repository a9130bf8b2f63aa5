// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.shader;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ShaderLoader {
	/** Reads the asset at path into a String; null when it cannot be read. */
	public static String load(String path, Resources res) {
		try (InputStream in = res.getAssets().open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}
}
