/*
 * Button handler that only closes its dialog; the fragment reference is stored but never read
 * here.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

/**
 * 取消对话框窗口
 * 
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	final BatteryFragment fragment;
	
	DismissDialogListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
