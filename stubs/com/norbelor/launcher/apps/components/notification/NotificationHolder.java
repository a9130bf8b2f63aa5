// Stand-in for the launcher that hosts the scene: a plain host for the scene's calls.
package com.norbelor.launcher.apps.components.notification;

public interface NotificationHolder {
	boolean hasNotification();

	Object getNotification();

	void refreshAppIconNotification(Object content);
}
