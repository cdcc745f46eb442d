/*
 * Button handler that just closes the dialog it belongs to; the stored fragment is not used.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * 
 */
class DismissNoticeListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	DismissNoticeListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
