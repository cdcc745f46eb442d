/*
 * Checks that LazyScrollView reports top, scrolling or bottom to its ScrollListener once a touch
 * ends, and only after 200 ms. touchEndsAt scrolls, sends ACTION_UP and advances the main looper
 * 199 ms. It then writes a '|' marker and advances 1 ms more, so an event written before its '|'
 * would mean it fired early.
 */
package com.calvevel.chargespeed.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LazyScrollViewTest {

	private final StringBuilder events = new StringBuilder();

	private void touchEndsAt(LazyScrollView view, int scrollY) {
		view.scrollTo(0, scrollY);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
		events.append('|');
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
	}

	@Test
	public void reportsTopScrollingAndBottom200MsAfterTheTouchEnds() {
		LazyScrollView view = new LazyScrollView(RuntimeEnvironment.getApplication());
		View content = new View(view.getContext());
		content.setMinimumHeight(1000);
		view.addView(content);
		// The view is 200 by 400 over 1000 px of content, so the largest scroll is 1000 - 400 =
		// 600. That makes 0 the top, 300 the middle and 600 the bottom.
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 400);
		view.setOnScrollListener(new ScrollListener() {
			public void onReachTop() {
				events.append("top");
			}

			public void onReachBottom() {
				events.append("bottom");
			}

			public void onScrolling() {
				events.append("scrolling");
			}
		});

		touchEndsAt(view, 0);
		touchEndsAt(view, 300);
		touchEndsAt(view, 600);
		assertEquals("|top|scrolling|bottom", events.toString());
	}
}
