package com.norbelor.scene3d.ui;

import com.e.b.a.al;
import com.e.b.a.at;

class DragUpdateListener implements at {
	
	final DragHelper helper;
	
	DragUpdateListener(DragHelper helper){
		this.helper = helper;
	}
	
	@Override
	public void a(al animation) {
		float persent = (Float) animation.l();
		
		// Linear blend: with startX 100, offsetX 60 and persent 0.5, x is 130.
		float x = helper.startX+helper.offsetX*persent;
		float y = helper.startY+helper.offsetY*persent;
		
		helper.view.translateTo(x, y);
	}
	
}
