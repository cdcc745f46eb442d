/*
 * Click handler that hands the mobile data button press to the fragment, which builds and shows
 * the dialog.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

/**
 * 开关流量
 * 
 */
class FlowButtonListener implements View.OnClickListener {

	final BatteryFragment fragment;

	FlowButtonListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 显示开启流量对话框
		fragment.showMobileDataDialog();
	}
}
