/*
 * Click handler for a confirmation dialog button: it closes the dialog, then opens the AppConnect
 * offer wall for the fragment's activity.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

import cn.waps.AppConnect;

/**
 * 
 * 互动广告确认
 * 
 */
class AppOffersDialogListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	AppOffersDialogListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// 隐藏对话框并显示互动广告
		dialog.dismiss();
		AppConnect.getInstance(fragment.getActivity()).showAppOffers(
				fragment.getActivity());
	}
}
