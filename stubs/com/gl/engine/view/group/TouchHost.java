// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import com.gl.engine.event.TouchEvent;

import java.util.ArrayList;

/** The engine's touch host: hands each event to every registered handler. */
public class TouchHost {
	private final ArrayList<TouchHandler> handlers = new ArrayList<>();

	public void register(TouchHandler handler) {
		handlers.add(handler);
	}

	public void dispatchTouchEvent(TouchEvent event) {
		for (TouchHandler handler : handlers) {
			handler.handleInterceptTouchEvent(event);
			handler.handleTouchEvent(event);
		}
	}
}
