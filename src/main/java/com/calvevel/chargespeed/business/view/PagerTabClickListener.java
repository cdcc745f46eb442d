/*
 * Click listener bound to one tab index at construction; each click moves the strip's pager to
 * that page, so each tab gets its own instance.
 */
package com.calvevel.chargespeed.business.view;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
	
	/** tab标签索引位置 */
	private final int position;

	final PagerSlidingTabStrip tabStrip;
	/**
	 * @param position
	 *            所点击的Tab的 子布局 在linearLayout中的索引位置
	 */
	PagerTabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}
}
