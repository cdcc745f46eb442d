package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.common.config.AppConfig;

/**
 * 电池修复按钮
 * 
 */
class SpeedUpClickListener implements View.OnClickListener {
	final BatteryFragment activity;

	SpeedUpClickListener(BatteryFragment activity) {
		this.activity = activity;
	}

	/**
	 * Below AppConfig.batteryThreshold points the points dialog is shown; otherwise the repair
	 * runs.
	 */
	@Override
	public void onClick(View v) {
		if (activity.points < AppConfig.batteryThreshold) {
			activity.showRepairDialog();
		} else {
			activity.startRepair();
		}
	}
};
