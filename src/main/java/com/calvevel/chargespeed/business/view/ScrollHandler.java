/*
 * Handles message 1 by checking the scroll view's position and telling its listener whether it
 * reached the bottom, reached the top, or is scrolling.
 */
package com.calvevel.chargespeed.business.view;

import android.os.Handler;
import android.os.Message;

/**
 * 滚屏事件处理器
 */
class ScrollHandler extends Handler {
	
	final LazyScrollView scrollView;
	
	ScrollHandler(LazyScrollView scrollView)
	{
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// Bottom is tested first, so content no taller than the view (e.g. content 800,
			// scrollY 0, height 1000) reports bottom, never top.
			if (scrollView.contentView.getMeasuredHeight() <= scrollView.getScrollY()
					+ scrollView.getHeight()) { // 已经滚到底部
				if (scrollView.onScrollListener != null) {
					scrollView.onScrollListener.onReachBottom();
				}
			} else if (scrollView.getScrollY() == 0) { // 已经滚到顶部
				if (scrollView.onScrollListener != null) {
					scrollView.onScrollListener.onReachTop();
				}
			} else { // 正在滚动中
				if (scrollView.onScrollListener != null) {
					scrollView.onScrollListener.onScrolling();
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
