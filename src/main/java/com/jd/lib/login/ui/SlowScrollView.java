/*
 * A ScrollView whose flings travel at a quarter of the requested velocity. On every computeScroll
 * pass it also moves to the position held by its own Scroller.
 */
package com.jd.lib.login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SlowScrollView extends ScrollView {

	private Scroller scroller;
	
	public SlowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scroller = new Scroller(context);
	}
	
	public SlowScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
	}
	
	
	@Override
	public void computeScroll() {
		// While the Scroller reports motion still in progress, the view jumps to its current
		// offset and asks for another frame; the superclass then takes its own scroll step.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		
		super.computeScroll();
	}
	
	/**
	 * Integer division truncates toward zero: 4003 becomes 1000 and -7 becomes -1.
	 */
	@Override
	public void fling(int velocityY) {
		// slow the fling down to a quarter of its speed
		super.fling(velocityY/4);
	}

}
