// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.event;

public interface ClickTarget {
}
