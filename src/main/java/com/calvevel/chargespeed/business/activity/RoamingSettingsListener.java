/*
 * Dialog button handler that opens the system screen for data roaming, choosing the settings
 * action by platform level.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * 漫游设置
 * 
 */
class RoamingSettingsListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	RoamingSettingsListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent;
		// JELLY_BEAN is API 16, so this strict comparison sends API 17 and later to the roaming
		// screen and older releases to the general wireless settings.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) { // 4.2 以上版本
			intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
		} else {
			intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		}
		fragment.startActivity(intent);
	}
}
