/*
 * On finger lift, queues message 1 to the scroll view's handler with a 200 ms delay, so the
 * position check runs after the touch ends.
 */
package com.calvevel.chargespeed.business.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听器
 */
class ScrollTouchListener implements View.OnTouchListener {
	
	final LazyScrollView scrollView;
	
	ScrollTouchListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: // 抬起
			if (scrollView.contentView != null && scrollView.onScrollListener != null) {
				scrollView.handler.sendMessageDelayed(
						scrollView.handler.obtainMessage(1), 200);
			}
			break;
		}
		// Returning false leaves the touch unconsumed for normal scrolling.
		return false;
	}
}
