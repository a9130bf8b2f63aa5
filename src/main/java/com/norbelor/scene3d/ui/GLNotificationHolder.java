/*
 * Adapts a NotificationIconView to the launcher's NotificationHolder interface, forwarding each
 * query to the wrapped view and answering false or null while no view is set.
 */
package com.norbelor.scene3d.ui;

import com.gl.engine.view.group.widget.NotificationIconView;
import com.norbelor.launcher.apps.components.notification.NotificationHolder;
import com.norbelor.scene3d.shuimu.R;

public class GLNotificationHolder implements NotificationHolder{
	private NotificationIconView holder;
	
	public GLNotificationHolder(NotificationIconView holder){
		setHolder(holder);
	}
	
	public NotificationIconView getHolder() {
		return holder;
	}

	public void setHolder(NotificationIconView holder) {
		this.holder = holder;
	}
	
	public boolean hasNotification() {
		if(null != holder){
			return holder.hasNotification();
		}
		return false;
	}

	public Object getNotification() {
		if(null != holder){
			return holder.getNotification();
		}
		return null;
	}
	
	public void refreshAppIconNotification(Object content) {
		if(null != holder){
			// The content is drawn over the notification_text_bg drawable; without a holder, the
			// refresh is dropped.
			holder.refreshNotification(content, R.drawable.notification_text_bg);
		}
		
	}
}
