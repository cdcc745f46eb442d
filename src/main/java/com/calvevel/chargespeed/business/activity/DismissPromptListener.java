package com.calvevel.chargespeed.business.activity;

import android.content.DialogInterface;

/**
 * 仅隐藏对话窗
 * 
 */
class DismissPromptListener implements DialogInterface.OnClickListener {
	final BatteryFragment activity;

	DismissPromptListener(BatteryFragment activity) {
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
