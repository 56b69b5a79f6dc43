/*
 * Enlarges a view's touch area by installing a TouchDelegate on its parent.
 * expandViewTouchDelegate posts it to the parent so the view's hit rectangle is read after layout.
 */
package com.bririrex.sdk.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
	private final View view;
	private final int top;
	private final int bottom;
	private final int left;
	private final int right;
	
	/**
	 * instantiate
	 * 
	 * @param view
	 * @param top
	 * @param bottom
	 * @param left
	 * @param right
	 */
	TouchAreaExpander(View view, int top, int bottom, int left, int right) {
		this.view = view;
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}
	
	@Override
	public final void run() {
		Rect r = new Rect();
		view.setEnabled(true);
		// The hit rect is in parent coordinates, so with 5 on every side a rect (10,10,50,50)
		// becomes (5,5,55,55).
		view.getHitRect(r);
		r.top -= top;
		r.bottom += bottom;
		r.left -= left;
		r.right += right;
		
		TouchDelegate tDelegate = new TouchDelegate(r, view);
		// A parent holds one TouchDelegate, so this replaces any delegate it had before.
		if (View.class.isInstance(view.getParent()))
			((View) view.getParent()).setTouchDelegate(tDelegate);
	}
}
