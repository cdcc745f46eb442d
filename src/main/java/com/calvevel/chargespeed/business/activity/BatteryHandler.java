package com.calvevel.chargespeed.business.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.view.RoundProgressBar;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

/**
 * Handles the fragment's animation steps, sent by its threads.
 */
class BatteryHandler extends Handler {

	final BatteryFragment fragment;

	BatteryHandler(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BatteryFragment.MSG_COUNT_STEP: {
			// ChargeCountThread: the tab's circle counts up to the new battery percent.
			RoundProgressBar circle = fragment.mode == 0 ? fragment.speedCircle
					: fragment.repairCircle;
			if (circle != null) {
				circle.setProgress(msg.arg1);
			}
			break;
		}
		case BatteryFragment.MSG_CHARGE_STEP:
			// ProgressThread (repair page only): the repair circle.
			fragment.repairCircle.setProgress(msg.arg1);
			break;
		case BatteryFragment.MSG_REPAIR_STEP:
			// RepairProgressThread: the repair progress bar and its text.
			fragment.repairProgressBar.setProgress(msg.arg1);
			fragment.repairProgressText.setText(msg.arg1 + "%");
			if (msg.arg1 == 100) {
				finishRepair();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the repair time and brings back the views startRepair changed.
	 */
	private void finishRepair() {
		PreferenceHelper.put(fragment.getActivity(), "healthytime",
				String.valueOf(System.currentTimeMillis()));
		fragment.scoreLayout.setVisibility(View.VISIBLE);
		fragment.repairImage.setVisibility(View.GONE);
		fragment.unrepairLayout.setVisibility(View.VISIBLE);
		fragment.progressLayout.setVisibility(View.GONE);
		fragment.repairTopTips.setText(R.string.repair_top_tips);
		fragment.repairTips1.setVisibility(View.VISIBLE);
		fragment.repairTips2.setVisibility(View.VISIBLE);
		fragment.repairTips3.setVisibility(View.VISIBLE);
		fragment.repairTips4.setVisibility(View.VISIBLE);
		fragment.updateHealthScore();
	}

}
