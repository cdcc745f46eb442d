package com.calvevel.chargespeed.business.activity;

import android.view.View;

/**
 * GPS定位开关
 * 
 */
class SecondActionListener implements View.OnClickListener {
	final BatteryFragment activity;

	SecondActionListener(BatteryFragment activity) {
		this.activity = activity;
	}

	/**
	 * Only shows the GPS dialog; this click changes no setting itself.
	 */
	@Override
	public void onClick(View v) {
		// 显示开启GPS定位对话框
		activity.showGpsDialog();
	}
};
