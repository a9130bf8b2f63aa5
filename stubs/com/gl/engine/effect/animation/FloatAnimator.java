// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.effect.animation;

import android.animation.TimeInterpolator;
import android.os.SystemClock;

import java.util.ArrayList;

/** Runs a float from one value to another on the frames that call update(). */
public class FloatAnimator extends BaseAnimator {
	private final float from, to;
	private long duration = 300;
	private long startDelay;
	private TimeInterpolator interpolator;
	private final ArrayList<AnimationUpdateListener> updateListeners = new ArrayList<>();
	private final ArrayList<AnimationListener> listeners = new ArrayList<>();
	private long startTime;
	private boolean running, startTold;

	private FloatAnimator(float from, float to) {
		this.from = from;
		this.to = to;
	}

	public static FloatAnimator ofFloat(float from, float to) {
		return new FloatAnimator(from, to);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setStartDelay(long startDelay) {
		this.startDelay = startDelay;
	}

	public void addUpdateListener(AnimationUpdateListener listener) {
		updateListeners.add(listener);
	}

	public void addListener(AnimationListener listener) {
		listeners.add(listener);
	}

	@Override
	public void start() {
		startTime = SystemClock.uptimeMillis();
		running = true;
		startTold = false;
	}

	@Override
	public void cancel() {
		if (running) {
			running = false;
			for (AnimationListener listener : new ArrayList<>(listeners)) {
				listener.onAnimationCancel(this);
			}
		}
	}

	@Override
	public void update() {
		long elapsed = SystemClock.uptimeMillis() - startTime - startDelay;
		if (!running || elapsed < 0) {
			return;
		}
		if (!startTold) {
			startTold = true;
			for (AnimationListener listener : new ArrayList<>(listeners)) {
				listener.onAnimationStart(this);
			}
		}
		float fraction = duration > 0 ? Math.min(1f, elapsed / (float) duration) : 1f;
		float eased = interpolator == null ? fraction : interpolator.getInterpolation(fraction);
		float value = from + (to - from) * eased;
		for (AnimationUpdateListener listener : new ArrayList<>(updateListeners)) {
			listener.onAnimationUpdate(value);
		}
		if (fraction >= 1f) {
			running = false;
			for (AnimationListener listener : new ArrayList<>(listeners)) {
				listener.onAnimationEnd(this);
			}
		}
	}
}
