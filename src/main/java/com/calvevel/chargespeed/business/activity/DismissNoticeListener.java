package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * 
 */
class DismissNoticeListener implements DialogInterface.OnClickListener {
	final BatteryFragment activity;

	DismissNoticeListener(BatteryFragment activity) {
		this.activity = activity;
	}

	/**
	 * Any button only closes the dialog; whichButton is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
};
