/*
 * Binds one tab index to a click handler: each click moves the strip's pager to that page.
 */
package com.calvevel.chargespeed.business.view;

import android.view.View;

/**
 * Tab点击监听器
 */
class PagerTabItemClickListener implements View.OnClickListener {

	/** tab标签索引位置 */
	private final int position;

	final PagerSlidingTabStrip tabStrip;
	/**
	 * @param position
	 *            所点击的Tab的 子布局 在linearLayout中的索引位置
	 */
	PagerTabItemClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip; 
		this.position = position;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Clicking the tab that is already shown still calls setCurrentItem with the same index.
		tabStrip.pager.setCurrentItem(position);
	}
}
