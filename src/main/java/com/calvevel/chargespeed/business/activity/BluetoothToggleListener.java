/*
 * Flips Bluetooth on and off from the battery fragment's button: each click reads the adapter's
 * current state and asks for the opposite one.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.R;

/**
 *手动控制蓝牙的开启与关闭
 * 
 */
class BluetoothToggleListener implements View.OnClickListener {
	final BatteryFragment fragment;

	BluetoothToggleListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Does nothing on a device without Bluetooth.
	 */
	@Override
	public void onClick(View v) {
		if (fragment.bluetoothAdapter == null) {
			return;
		}
		// 是否开启了蓝牙
		if (fragment.bluetoothAdapter.isEnabled()) {
			// The icon shows the requested state at once, while the adapter call only starts the
			// change, so the image can run ahead of the radio.
			fragment.bluetoothButton.setImageResource(R.drawable.btn_bluetooth_normal);
			fragment.bluetoothAdapter.disable();
		} else { // 处于关闭状态
			fragment.bluetoothButton.setImageResource(R.drawable.btn_bluetooth_select);
			fragment.bluetoothAdapter.enable();
		}

	}
}
