/*
 * Dialog button handler that commits the level chosen with the seek bar: applies
 * fragment.brightnessLevel to the window and stores it as the system brightness setting.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.WindowManager;

/**
 *保存屏幕亮度调节
 * 
 */
class SaveBrightnessListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	SaveBrightnessListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		WindowManager.LayoutParams params = fragment.getActivity().getWindow()
				.getAttributes();
		// Unlike the seek-bar preview, a level of 0 is not raised to 6 here; for example 128 gives
		// 128/255 ≈ 0.50.
		params.screenBrightness = fragment.brightnessLevel / 255.0F;
		fragment.getActivity().getWindow().setAttributes(params);
		// 设置亮度值，这样就可以在设置窗口里看到刚才设置的值
		Settings.System.putInt(fragment.getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, fragment.brightnessLevel);

	}
}
