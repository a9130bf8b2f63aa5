// Stand-in for the GL engine that hosts the scene: it keeps state and draws nothing.
package com.gl.engine.view.group.widget;

import com.gl.engine.view.GLView;

public class NotificationIconView extends GLView {
	private Object notification;
	private int backgroundRes;

	public void refreshNotification(Object content, int backgroundRes) {
		this.notification = content;
		this.backgroundRes = backgroundRes;
	}

	public boolean hasNotification() {
		return notification != null;
	}

	public Object getNotification() {
		return notification;
	}

	public int getBackgroundRes() {
		return backgroundRes;
	}
}
