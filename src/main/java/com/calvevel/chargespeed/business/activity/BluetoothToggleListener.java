package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.R;

/**
 *手动控制蓝牙的开启与关闭
 * 
 */
class BluetoothToggleListener implements View.OnClickListener {
	final BatteryFragment activity;

	BluetoothToggleListener(BatteryFragment activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing on a device without Bluetooth.
	 */
	@Override
	public void onClick(View arg0) {
		if (activity.bluetoothAdapter == null) {
			return;
		}
		// 是否开启了蓝牙
		if (activity.bluetoothAdapter.isEnabled()) {
			activity.bluetoothButton.setImageResource(R.drawable.btn_bluetooth_normal);
			activity.bluetoothAdapter.disable();
		} else { // 处于关闭状态
			activity.bluetoothButton.setImageResource(R.drawable.btn_bluetooth_select);
			activity.bluetoothAdapter.enable();
		}

	}
};
