/*
 * Dialog button handler that opens the system location source settings screen by starting an
 * activity from the fragment; unlike the dismiss listeners, it does not close the dialog itself.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 定位设置
 * 
 */
class LocationSettingsListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	LocationSettingsListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		fragment.startActivity(intent);
	}
}
