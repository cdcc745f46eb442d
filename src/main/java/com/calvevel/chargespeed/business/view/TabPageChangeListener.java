/*
 * Passes pager events to the tab strip, then to its optional delegate listener. While the pager
 * scrolls, it stores the page and fraction on the strip, scrolls the tab row and redraws. When
 * scrolling goes idle, it snaps the row to the current page.
 */
package com.calvevel.chargespeed.business.view;

import android.support.v4.view.ViewPager;

/**
 * 
 * 滑动标签页面改变监听器
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PagerSlidingTabStrip tabStrip;
	
	TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onPageSelected(int position) {
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = positionOffset;
		// The pixel offset is the fraction times the current tab's width, e.g. 0.5 of a 120 px tab
		// gives 60.
		tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
		tabStrip.invalidate();
		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
		}

		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}
}
