/*
 * Settings screen with one check box for the low-battery reminder, kept under "lowbatterynotify"
 * where 0 means on and 1 means off; the box is loaded from the stored value and each change is
 * written back at once.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

/**
 * 设置：低电量提醒开关（"lowbatterynotify"，0 为开启）
 */
public class SettingActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		CheckBox lowBatteryNotify = (CheckBox) findViewById(R.id.low_battery_notify);
		// With nothing stored, the default 0 reads as on, so the box starts checked.
		lowBatteryNotify.setChecked(PreferenceHelper.get(this,
				"lowbatterynotify", 0) == 0);
		lowBatteryNotify.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceHelper.put(this, "lowbatterynotify", isChecked ? 0 : 1);
	}
}
