/*
 * Toggles the smart power-saving flag stored under the preference key intelflag, keeping the
 * switch image and the tools layout in step with the stored value. A missing key reads as 0, so
 * the first tap turns the mode on.
 */
package com.calvevel.chargespeed.business.activity;

import android.view.View;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

/**
 * 智能管理图标点击切换
 * 
 */
class IntelligentFlagClickListener implements View.OnClickListener {
	final BatteryFragment fragment;

	IntelligentFlagClickListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 取智能节能状态，1：开启，0：关闭
		int intelFlag = PreferenceHelper.getValue(
				fragment.getActivity(), "intelflag", 0);

		// 当前关闭状态
		if (intelFlag == 0) {

			// The image, the stored flag and the layout visibility are changed together so they
			// never disagree after a tap.
			fragment.speedSwitch.setImageResource(R.drawable.speed_swith_on);
			// 重新设置状态为开启状态
			PreferenceHelper.putValue(fragment.getActivity(), "intelflag", 1);
			// 显示节能工具布局
			fragment.toolsLayout.setVisibility(View.VISIBLE);
		}
		// 当前开启状态
		else {

			// Any nonzero stored value lands here and is reset to 0; INVISIBLE hides the tools but
			// keeps their layout space.
			fragment.speedSwitch.setImageResource(R.drawable.speed_swith_off);
			// 设置状态为关闭
			PreferenceHelper.putValue(fragment.getActivity(), "intelflag", 0);
			// 隐藏工具
			fragment.toolsLayout.setVisibility(View.INVISIBLE);
		}

	}
}
