package com.norbelor.scene3d.ui;

import com.e.b.a.a;
import com.e.b.a.b;

/**
 * Every callback is empty; movement comes from DragUpdateListener alone.
 */
class DragAnimatorListener implements b{

	final DragHelper helper;

	DragAnimatorListener(DragHelper helper) {
		this.helper = helper;
	}

	@Override
	public void a(a animation) {

	}

	@Override
	public void b(a animation) {

	}

	@Override
	public void c(a animation) {

	}

	@Override
	public void d(a animation) {

	}
}
