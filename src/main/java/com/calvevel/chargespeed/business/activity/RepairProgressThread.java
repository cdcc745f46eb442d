/*
 * Worker thread started by BatteryFragment.startRepair; it posts repair progress as
 * MSG_REPAIR_STEP, with the step in arg1, to the fragment's handler.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Message;

class RepairProgressThread extends Thread {

	final BatteryFragment fragment;

	RepairProgressThread(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int i = 0;
		// Sends 101 steps, 0 through 100, 300 ms apart, about 30 s in all.
		while (i <= 100) {
			try {
				// An interrupted sleep skips the increment, so the same step is retried rather
				// than lost.
				if (i > 0) {
					Thread.sleep(300);
				}
				Message message = new Message();
				message.what = BatteryFragment.MSG_REPAIR_STEP;
				message.arg1 = i;
				fragment.handler.sendMessage(message);
				i++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
