package com.calvevel.chargespeed.business.view;

/**
 * 滚动监听器
 */
public interface ScrollListener {
	/**
	 * 滚到顶部
	 */
	public void onReachTop();

	/**
	 * 滚到底部
	 */
	public void onReachBottom();

	/**
	 * 正在滚动
	 */
	public void onScrolling();
}
