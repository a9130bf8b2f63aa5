// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import android.view.MotionEvent;

import com.gl.engine.event.TouchEvent;

import java.util.ArrayList;

/**
 * The engine's touch host: hands each event to every registered handler, asking first whether it
 * intercepts; a handler that has intercepted is not asked again until the gesture ends.
 */
public class TouchHost {
	private final ArrayList<TouchHandler> handlers = new ArrayList<>();
	private final ArrayList<TouchHandler> intercepting = new ArrayList<>();

	public void register(TouchHandler handler) {
		handlers.add(handler);
	}

	public void dispatchTouchEvent(TouchEvent event) {
		for (TouchHandler handler : handlers) {
			if (!intercepting.contains(handler) && handler.handleInterceptTouchEvent(event)) {
				intercepting.add(handler);
			}
			handler.handleTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			intercepting.clear();
		}
	}
}
