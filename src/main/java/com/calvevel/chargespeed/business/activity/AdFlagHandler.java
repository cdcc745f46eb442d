/*
 * Handler that keeps the "adwallflag" preference in step with messages: code 1 carries an Integer
 * in obj and stores 1 when it equals 1, any other value stores 0; other codes change nothing.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Handler;
import android.os.Message;

import com.calvevel.chargespeed.common.util.PreferenceHelper;

class AdFlagHandler extends Handler {

	final MainActivity2 activity;

	AdFlagHandler(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int num = 0;
		switch (msg.what) {
		case 0:
			num = PreferenceHelper.get(activity.getApplicationContext(),
					"adwallflag", 0);
			break;
		case 1:
			num = (Integer) msg.obj;
			if (num == 1) {
				PreferenceHelper.put(activity.getApplicationContext(),
						"adwallflag", 1);
			} else {
				PreferenceHelper.put(activity.getApplicationContext(),
						"adwallflag", 0);
			}
			break;
		default:
			break;
		}
	}

}
