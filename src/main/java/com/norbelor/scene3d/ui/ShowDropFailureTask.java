/*
 * Runnable that shows a short toast with the fail_to_drop_this_icon string resource, looking up
 * the string and showing the toast through the app context.
 */
package com.norbelor.scene3d.ui;

import android.widget.Toast;

import com.gl.engine.core.EngineContext;
import com.gl.engine.res.ResUtils;
import com.norbelor.scene3d.utils.ToastHelper;

class ShowDropFailureTask implements Runnable{
	final GLIconContainer owner;
	
	ShowDropFailureTask(GLIconContainer owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		ToastHelper.show(EngineContext.appContext, ResUtils.getString(EngineContext.appContext, "fail_to_drop_this_icon"), Toast.LENGTH_SHORT);
	}
}
