/*
 * Checkbox listener that switches between automatic and manual screen brightness by calling the
 * fragment's enableAutoBrightness or disableAutoBrightness on each check change, whether made by
 * the user or by code.
 */
package com.calvevel.chargespeed.business.activity;

import android.widget.CompoundButton;

/**
 * 更改自动调节复选框是否选中 true:自动调节 false:手动调节
 * 
 */
class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final BatteryFragment fragment;

	ToggleCheckedListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			// 开启自动调节屏幕亮度
			fragment.enableAutoBrightness();
		} else {
			// 关闭自动调节屏幕亮度
			fragment.disableAutoBrightness();
		}
	}
}
