/*
 * Checks the shader programs against their GLSL assets and how their parameters are routed. build
 * compiles a shader from its two sources and asserts that every name it looked up appears in them.
 * check then calls setParams once with one value too few, expecting no uploads, and once in full,
 * expecting the values to be split in order across the listed uniforms. RecordingGLES20 records
 * the sources, lookups and uploads that these checks read.
 */
package com.norbelor.scene3d.shader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gl.engine.core.EngineContext;
import com.gl.engine.shader.ShaderProgram;
import com.norbelor.scene3d.RecordingGLES20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShaderTest {

	@Before
	public void setUp() {
		EngineContext.hostContext = RuntimeEnvironment.getApplication();
	}

	/** Builds the shader from its two assets, which declare every name that it looks up. */
	private static <T extends ShaderProgram> T build(T shader) {
		RecordingGLES20.sources.clear();
		shader.build();
		assertEquals(2, RecordingGLES20.sources.size());
		String sources = RecordingGLES20.sources.get(0) + RecordingGLES20.sources.get(1);
		for (String name : RecordingGLES20.lookedUp(shader)) {
			// This is a plain substring test, so a name also passes when it appears only inside a
			// longer identifier.
			assertTrue(shader.getClass().getSimpleName() + " lacks " + name, sources.contains(name));
		}
		return shader;
	}

	/** A call one value short sends none of the names; a whole one sends 1, 2, 3 ... count values each. */
	private static void check(ShaderProgram shader, Object... namesAndCounts) {
		build(shader);
		int length = 0;
		for (int i = 1; i < namesAndCounts.length; i += 2) {
			length += (Integer) namesAndCounts[i];
		}
		// The values 1, 2, 3 ... are all distinct, so a value sent to the wrong uniform or in the
		// wrong order fails the array comparison.
		float[] params = new float[length];
		for (int i = 0; i < length; i++) {
			params[i] = i + 1;
		}
		// Cleared after building so that uploads made during build are not counted.
		RecordingGLES20.clearUploads();
		// Example: for "uC", 3, "uSizeW", 1, "uSizeH", 1, "uF", 1, "uNiuqu", 1 the length is 7.
		// Six values must upload nothing, and seven give uC {1, 2, 3}, uSizeW {4}, uSizeH {5}, uF
		// {6} and uNiuqu {7}. The pairs must be listed in the order the shader consumes them, and
		// the counts must add up to at least 1.
		shader.setParams(Arrays.copyOf(params, length - 1));
		for (int i = 0; i < namesAndCounts.length; i += 2) {
			assertNull(RecordingGLES20.uploaded(shader, (String) namesAndCounts[i]));
		}
		shader.setParams(params);
		int from = 0;
		for (int i = 0; i < namesAndCounts.length; i += 2) {
			int count = (Integer) namesAndCounts[i + 1];
			assertArrayEquals((String) namesAndCounts[i], Arrays.copyOfRange(params, from, from + count),
					RecordingGLES20.uploaded(shader, (String) namesAndCounts[i]), 0f);
			from += count;
		}
	}

	@Test
	public void eachShaderSendsItsParametersToItsOwnUniforms() {
		check(new TanxingDianjiniuquShader(), "uC", 7);
		check(new TanxingHalfSandglassShader(), "uT", 8);
		check(new TanxingReleaseShader(), "uC", 3, "uSizeW", 1, "uSizeH", 1, "uF", 1, "uNiuqu", 1);
		check(new TanxingTabScrollShader(), "aF", 1, "aCx", 1, "aCy", 1, "aW", 1, "aH", 1);
		check(new TanxingTranslateAlphaShader(), "uTx", 1, "aWidth", 1, "aSpring", 1);
		check(new TanxingXiayaShader(), "aCy", 1, "aY", 1, "aH", 1, "ash", 1, "minr", 1);
		check(new TanxingYWanquShader(), "uC", 3, "uL", 1, "uO", 1, "uK", 1, "uW", 1, "uY", 1, "uNiuqu", 1);
	}

	@Test
	public void waterShaderTakesTenDropsAndTheSize() {
		WaterRenderShader shader = build(new WaterRenderShader());
		float[][] drops = new float[10][];
		for (int i = 0; i < 10; i++) {
			// Quarter steps make all forty drop values distinct, so a drop sent to the wrong uDrop
			// slot is caught.
			drops[i] = new float[] { i, i + 0.25f, i + 0.5f, i + 0.75f };
		}
		// The first four size arguments go to uSize as one vector, and the last one goes to uLeft.
		shader.setDropsAndSize(drops, 50f, 89f, 2f, 3f, -1f);
		for (int i = 0; i < 10; i++) {
			assertArrayEquals(drops[i], RecordingGLES20.uploaded(shader, "uDrop" + (i + 1)), 0f);
		}
		assertArrayEquals(new float[] { 50f, 89f, 2f, 3f }, RecordingGLES20.uploaded(shader, "uSize"), 0f);
		assertArrayEquals(new float[] { -1f }, RecordingGLES20.uploaded(shader, "uLeft"), 0f);
	}
}
