package com.calvevel.chargespeed.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到顶部、底部及滚动中时通知监听器的ScrollView，在触摸抬起后判断
 */
public class LazyScrollView extends ScrollView {

	/** The scroll view's only child, whose height tells where the bottom is. */
	View contentView;

	ScrollListener onScrollListener;

	final ScrollHandler handler = new ScrollHandler(this);

	public LazyScrollView(Context context) {
		super(context);
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the listener and starts watching touches; the content is the first child.
	 */
	public void setOnScrollListener(ScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
		this.contentView = getChildAt(0);
		setOnTouchListener(new ScrollTouchListener(this));
	}
}
