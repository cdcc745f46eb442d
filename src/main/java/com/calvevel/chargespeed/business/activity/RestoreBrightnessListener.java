package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 复原恢复默认亮度
 * 
 */
class RestoreBrightnessListener implements DialogInterface.OnClickListener {
	final BatteryFragment activity;

	RestoreBrightnessListener(BatteryFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 取得当前的系统亮度
		WindowManager.LayoutParams params = activity.getActivity().getWindow()
				.getAttributes();
		// Discards the preview and reverts to the stored system brightness, or 20 (20/255 ≈ 0.078)
		// when none is set.
		params.screenBrightness = Settings.System.getInt(activity
				.getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 20) / (float) 255;
		activity.getActivity().getWindow().setAttributes(params);
	}
};
