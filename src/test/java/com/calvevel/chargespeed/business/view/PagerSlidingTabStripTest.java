/*
 * Checks the tab strip of MainActivity2. Clicking the second tab selects pager page 1 and sends
 * one "checkhealthyaction" broadcast. A fake drag moves the strip's position and offset with the
 * swipe, and going back to page 1 right after sends no second broadcast.
 */
package com.calvevel.chargespeed.business.view;

import static com.calvevel.chargespeed.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.activity.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

	/**
	 * Counts every broadcast with the health-check action sent so far in the test.
	 */
	private long healthChecksSent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.map(Intent::getAction).filter("checkhealthyaction"::equals).count();
	}

	@Test
	public void tabClickSelectsPageMovesIndicatorAndSendsHealthCheckOnce() {
		MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

		tabs.tabsContainer.getChildAt(1).performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, healthChecksSent());
		assertEquals("电池修复", ((TextView) tabs.tabsContainer.getChildAt(1)).getText().toString());

		// A swipe from page 0 toward page 1 moves the indicator part of the way.
		pager.setCurrentItem(0, false);
		pager.beginFakeDrag();
		// Dragging by minus a quarter of the pager width moves a quarter of the way toward page 1.
		// The position stays 0 and the offset is 0.25.
		pager.fakeDragBy(-pager.getWidth() / 4f);
		assertEquals(0, tabs.currentPosition);
		assertEquals(0.25f, tabs.currentPositionOffset, 0.01f);
		pager.endFakeDrag();
		pager.setCurrentItem(1, false);
		// Within two hours of the last check no second broadcast goes out.
		assertEquals(1, healthChecksSent());
	}
}
