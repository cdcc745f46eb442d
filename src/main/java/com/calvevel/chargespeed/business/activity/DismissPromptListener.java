/*
 * Button handler whose only effect is closing its dialog; the fragment field is kept but unused.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

/**
 * 仅隐藏对话窗
 * 
 */
class DismissPromptListener implements DialogInterface.OnClickListener {
	final BatteryFragment fragment;

	DismissPromptListener(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
