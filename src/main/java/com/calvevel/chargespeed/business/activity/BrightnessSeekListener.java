/*
 * Previews screen brightness while the seek bar moves by setting the fragment activity's window
 * brightness, and records the raw value in fragment.brightnessLevel for the save listener to apply
 * later.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.WindowManager;
import android.widget.SeekBar;

/**
 * 屏幕亮度拖动条响应器
 * 
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final BatteryFragment fragment;

	BrightnessSeekListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		fragment.brightnessLevel = progress;
		WindowManager.LayoutParams params = fragment.getActivity().getWindow()
				.getAttributes();

		// Only the preview is clamped: 0 becomes 6 (6/255 ≈ 0.024), while brightnessLevel keeps 0.
		if (progress == 0) {

			progress = 6;
		}
		// 设置预览
		params.screenBrightness = progress / 255.0F;
		fragment.getActivity().getWindow().setAttributes(params);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
