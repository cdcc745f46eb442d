/*
 * Drives the battery-repair tab of MainActivity2 under Robolectric. Each test sets the points
 * balance that the AppConnect instance reports, builds the activity and takes its pager page 1 as
 * a BatteryFragment, then clicks views and reads the fragment's fields. The @After method puts the
 * balance back to 0, so a balance set by one test is not left in the instance that getInstance
 * returns. The tests cover the not-enough-points dialog and its two buttons, and a full repair run
 * that stores "healthytime" and shows a score of 83. They also cover the first-visit score range,
 * and the re-check when the pager shows page 1 again.
 */
package com.calvevel.chargespeed.business.activity;

import static com.calvevel.chargespeed.TestSupport.idle;
import static com.calvevel.chargespeed.TestSupport.page;
import static com.calvevel.chargespeed.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.waps.AppConnect;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepairTabTest {

	private MainActivity2 activity;

	@After
	public void noPoints() {
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).setPoints(0);
	}

	/**
	 * Points are set before the activity exists. setup() then takes the activity through create,
	 * start and resume, and the method returns page 1, the repair tab.
	 */
	private BatteryFragment openRepairTab(int points) {
		AppConnect.getInstance(RuntimeEnvironment.getApplication()).setPoints(points);
		activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
		return page(activity, 1);
	}

	@Test
	public void withoutPointsTheRepairAsksForPointsAndOffersTheWall() {
		BatteryFragment repair = openRepairTab(0);

		repair.view.findViewById(R.id.btn_repair).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("开启电池修复功能需要100积分，您的积分不足~", shadowOf(dialog).getMessage().toString());
		// The positive button must lead to the toast checked below. idle() runs first so that work
		// queued by the click has finished.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("积分墙（替身）", ShadowToast.getTextOfLatestToast());

		// A second click opens a new dialog. Its negative button must only close it, so no repair
		// starts and scoreLayout stays visible.
		repair.view.findViewById(R.id.btn_repair).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(View.VISIBLE, repair.scoreLayout.getVisibility());
	}

	@Test
	public void withEnoughPointsTheRepairRunsToTheEnd() throws Exception {
		BatteryFragment repair = openRepairTab(100);

		// With exactly 100 points, the amount the dialog above names, the click starts the repair
		// at once and the progress layout replaces the score layout.
		repair.view.findViewById(R.id.btn_repair).performClick();
		assertEquals(View.VISIBLE, repair.progressLayout.getVisibility());
		assertEquals(View.GONE, repair.scoreLayout.getVisibility());
		assertEquals("正在进行电池修复", repair.repairTopTips.getText().toString());

		// The repair runs in real time, so the test polls up to 45 seconds for scoreLayout to come
		// back. It then checks that the bar is at 100 and gives the circle up to 5 more seconds to
		// reach 100.
		waitUntil(() -> repair.scoreLayout.getVisibility() == View.VISIBLE, 45000);
		assertEquals("100%", repair.repairProgressText.getText().toString());
		assertEquals(100, repair.repairProgressBar.getProgress());
		waitUntil(() -> repair.repairCircle.getProgress() == 100, 5000);
		assertEquals(View.GONE, repair.progressLayout.getVisibility());
		// The stored repair time is a millisecond timestamp in a string. It must be under a minute
		// old, which ties it to this run.
		long repairedAt = Long.parseLong(PreferenceHelper.getString(activity, "healthytime"));
		assertTrue(System.currentTimeMillis() - repairedAt < 60000);
		assertEquals("健康状态", repair.middleTips.getText().toString());
		assertEquals("83", repair.repairScore.getText().toString());
	}

	@Test
	public void firstVisitScoresFortyToFiftyNine() {
		BatteryFragment repair = openRepairTab(0);

		// Only the inclusive range 40 to 59 is checked, not an exact value.
		int score = Integer.parseInt(repair.repairScore.getText().toString());
		assertTrue(score >= 40 && score <= 59);
	}

	@Test
	public void showingTheRepairPageRechecksTheScore() {
		BatteryFragment repair = openRepairTab(0);
		// Writes a repair time of now and a score of 77. Selecting page 1 must then make the
		// fragment show that stored score and the healthy-state caption, instead of a fresh
		// first-visit score.
		PreferenceHelper.put(activity, "healthytime", String.valueOf(System.currentTimeMillis()));
		PreferenceHelper.put(activity, "heathyscore", 77);

		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		idle();
		assertEquals("77", repair.repairScore.getText().toString());
		assertEquals("健康状态", repair.middleTips.getText().toString());
	}
}
