// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group;

import com.gl.engine.event.TouchEvent;

public interface TouchHandler {
	boolean handleInterceptTouchEvent(TouchEvent event);

	boolean handleTouchEvent(TouchEvent event);
}
