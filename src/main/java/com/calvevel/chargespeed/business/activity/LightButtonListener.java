/*
 * Click handler that forwards the brightness button press to the fragment's showBrightnessDialog,
 * which owns the dialog.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

/**
 * 显示调节屏幕亮度对话框
 * 
 */
class LightButtonListener implements View.OnClickListener {

	final BatteryFragment fragment;

	LightButtonListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 显示屏幕调节窗口
		fragment.showBrightnessDialog();
	}
}
