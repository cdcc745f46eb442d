package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.common.config.AppConfig;

/**
 * 电池修复按钮
 * 
 */
class SpeedUpClickListener implements View.OnClickListener {
	final BatteryFragment fragment;

	SpeedUpClickListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Below AppConfig.batteryThreshold points the points dialog is shown; otherwise the repair
	 * runs.
	 */
	@Override
	public void onClick(View v) {
		if (fragment.points < AppConfig.batteryThreshold) {
			fragment.showRepairDialog();
		} else {
			fragment.startRepair();
		}
	}
}
