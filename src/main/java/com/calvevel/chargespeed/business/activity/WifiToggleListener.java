/*
 * Click handler that flips Wi-Fi through the fragment's WifiManager, reading the current state
 * first and switching to its opposite.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.R;

/**
 *手动控制wifi的开启与关闭
 * 
 */
class WifiToggleListener implements View.OnClickListener {
	final BatteryFragment fragment;

	WifiToggleListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 是否开启了WIFI
		if (fragment.wifiManager.isWifiEnabled()) {
			// The icon is set before the change is requested, so it shows the requested state
			// rather than a confirmed one.
			fragment.wifiButton.setImageResource(R.drawable.btn_wifi_normal);
			fragment.wifiManager.setWifiEnabled(false);
		} else { // 处于关闭状态
			fragment.wifiButton.setImageResource(R.drawable.btn_wifi_select);
			fragment.wifiManager.setWifiEnabled(true);
		}

	}
}
