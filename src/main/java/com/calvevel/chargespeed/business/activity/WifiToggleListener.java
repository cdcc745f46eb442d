package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.R;

/**
 *手动控制wifi的开启与关闭
 * 
 */
class WifiToggleListener implements View.OnClickListener {
	final BatteryFragment activity;

	WifiToggleListener(BatteryFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// 是否开启了WIFI
		if (activity.wifiManager.isWifiEnabled()) {
			activity.wifiButton.setImageResource(R.drawable.btn_wifi_normal);
			activity.wifiManager.setWifiEnabled(false);
		} else { // 处于关闭状态
			activity.wifiButton.setImageResource(R.drawable.btn_wifi_select);
			activity.wifiManager.setWifiEnabled(true);
		}

	}
};
