/*
 * Dialog button handler that closes the dialog and resets the window brightness to the current
 * system brightness setting, without writing anything back to the settings.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 复原恢复默认亮度
 * 
 */
class RestoreBrightnessListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	RestoreBrightnessListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 取得当前的系统亮度
		WindowManager.LayoutParams params = fragment.getActivity().getWindow()
				.getAttributes();
		// Falls back to 20 when the setting is absent, giving 20/255 ≈ 0.078.
		params.screenBrightness = Settings.System.getInt(fragment
				.getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 20) / 255.0F;
		fragment.getActivity().getWindow().setAttributes(params);
	}
}
