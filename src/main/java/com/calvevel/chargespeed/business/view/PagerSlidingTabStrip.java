/*
 * A scrollable tab bar tied to a ViewPager: setViewPager fills a horizontal LinearLayout with one
 * equal-width text tab per page and hooks the strip to the pager's page events, while onDraw
 * paints a bar under tab currentPosition, slid toward the next tab by currentPositionOffset. Both
 * fields are package-visible, with pager and delegatePageListener, for the listener classes
 * created here.
 */
package com.calvevel.chargespeed.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：每页一个标签（标题及图标），当前页标签下画指示条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	final LinearLayout tabsContainer;

	ViewPager pager;

	/** Told of every page change after the strip itself. */
	ViewPager.OnPageChangeListener delegatePageListener;

	int currentPosition = 0;

	float currentPositionOffset = 0f;

	private final Paint indicatorPaint = new Paint();

	private int textColor = 0xFF666666;

	private final int indicatorHeight;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the container to the strip's width so the weighted tabs share
		// it; setWillNotDraw(false) is needed because a view group skips onDraw by default, which
		// would hide the indicator.
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// 3 dp turned into pixels for this screen, e.g. 9 pixels at density 3.
		indicatorHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		indicatorPaint.setColor(textColor);
	}

	/**
	 * Builds one tab per page from the pager's titles (and icons when the adapter is a
	 * PageIconProvider) and follows the pager's page changes.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This takes the pager's single page change listener slot, replacing any listener set on
		// the pager directly before.
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		tabsContainer.removeAllViews();
		// The pager needs its adapter already; with none, the loop below throws.
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(textColor);
			if (adapter instanceof PageIconProvider) {
				tab.setCompoundDrawablesWithIntrinsicBounds(
						((PageIconProvider) adapter).getIconRes(i), 0, 0, 0);
			}
			tab.setOnClickListener(new PagerTabClickListener(this, i));
			// Width 0 with weight 1 splits the strip evenly, e.g. two tabs on 720 pixels get 360
			// each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1f));
		}
		// Start under the pager's current page instead of waiting for a page event.
		currentPosition = pager.getCurrentItem();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void setTextColor(int color) {
		this.textColor = color;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(color);
		}
	}

	public void setIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	/**
	 * Scrolls the strip so that the tab at position, moved on by offset pixels, is at the left.
	 */
	void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			scrollTo(tab.getLeft() + offset, 0);
		}
	}

	/**
	 * The indicator lies under the current tab, moved toward the next one by the scroll offset.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (next != null && currentPositionOffset > 0f) {
			// At offset 0.5 between tabs spanning 0–360 and 360–720, left becomes 180 and right
			// 540.
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(),
				indicatorPaint);
	}
}
