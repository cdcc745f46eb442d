/*
 * Click handler that forwards the GPS button press to the fragment's showGpsDialog, which owns all
 * dialog logic.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

/**
 * GPS定位开关
 * 
 */
class GpsButtonListener implements View.OnClickListener {
	final BatteryFragment fragment;

	GpsButtonListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 显示开启GPS定位对话框
		fragment.showGpsDialog();
	}
}
