/*
 * Replaces GLES20 under Robolectric so tests can check shader use without a GPU. Every location
 * lookup is named "program:name", and values uploaded to that location are stored under that name.
 * glUseProgram and glShaderSource calls are appended to lists. All state is static and outlives a
 * test; only uploads has a clear method, so tests clear usedPrograms themselves.
 */
package com.norbelor.scene3d;

import android.opengl.GLES20;

import com.gl.engine.shader.ShaderProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** Records the program in use and the values uploaded to each named uniform or attribute. */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
	/** The programs put in use, in order. */
	public static final ArrayList<Integer> usedPrograms = new ArrayList<>();
	/**
	 * Maps each location to "program:name"; locations start at 1 and grow with each lookup.
	 */
	private static final HashMap<Integer, String> names = new HashMap<>();
	/**
	 * The last values for each "program:name"; a later upload replaces an earlier one.
	 */
	private static final HashMap<String, float[]> uploads = new HashMap<>();
	/** The shader sources handed to GL, in order. */
	public static final ArrayList<String> sources = new ArrayList<>();

	/** The values last sent to that name of the shader's program, or null. */
	public static float[] uploaded(ShaderProgram shader, String name) {
		// Keyed by the program handle, so only names this program looked up can be found.
		return uploads.get(shader.getProgramHandle() + ":" + name);
	}

	/** The names the shader's program looked up. */
	public static ArrayList<String> lookedUp(ShaderProgram shader) {
		ArrayList<String> found = new ArrayList<>();
		// The ':' in the prefix keeps program 1 from matching the names of program 12. A name
		// looked up twice is listed twice.
		for (String name : names.values()) {
			if (name.startsWith(shader.getProgramHandle() + ":")) {
				found.add(name.substring(name.indexOf(':') + 1));
			}
		}
		return found;
	}

	public static void clearUploads() {
		uploads.clear();
	}

	private static int programs;

	/** Handles that no reset between tests hands out twice. */
	@Implementation
	protected static int glCreateProgram() {
		// Counts up from 1 and never resets, so names keyed by handle never mix across tests.
		return ++programs;
	}

	private static int locate(int program, String name) {
		// Each lookup gets a new location, even for a name already seen. Uploads through either
		// location land under the same key.
		int location = names.size() + 1;
		names.put(location, program + ":" + name);
		return location;
	}

	private static void record(int location, float[] values) {
		// Locations that locate did not hand out, such as -1, are dropped.
		if (names.containsKey(location)) {
			uploads.put(names.get(location), values);
		}
	}

	@Implementation
	protected static int glGetUniformLocation(int program, String name) {
		return locate(program, name);
	}

	@Implementation
	protected static int glGetAttribLocation(int program, String name) {
		return locate(program, name);
	}

	@Implementation
	protected static void glShaderSource(int shader, String source) {
		sources.add(source);
	}

	@Implementation
	protected static void glUseProgram(int program) {
		usedPrograms.add(program);
	}

	@Implementation
	protected static void glUniform1f(int location, float x) {
		record(location, new float[] { x });
	}

	@Implementation
	protected static void glUniform3f(int location, float x, float y, float z) {
		record(location, new float[] { x, y, z });
	}

	@Implementation
	protected static void glUniform4f(int location, float x, float y, float z, float w) {
		record(location, new float[] { x, y, z, w });
	}

	@Implementation
	protected static void glUniform1fv(int location, int count, float[] v, int offset) {
		record(location, Arrays.copyOfRange(v, offset, offset + count));
	}

	@Implementation
	protected static void glUniform4fv(int location, int count, float[] v, int offset) {
		// Copies four floats per vec4: count 2 at offset 0 records v[0] to v[7].
		record(location, Arrays.copyOfRange(v, offset, offset + 4 * count));
	}

	@Implementation
	protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] v, int offset) {
		// Sixteen floats per matrix.
		record(location, Arrays.copyOfRange(v, offset, offset + 16 * count));
	}

	@Implementation
	protected static void glVertexAttrib1f(int index, float x) {
		// Attribute indices share the uniform location numbering, so constant attribute values are
		// recorded like uniforms.
		record(index, new float[] { x });
	}
}
