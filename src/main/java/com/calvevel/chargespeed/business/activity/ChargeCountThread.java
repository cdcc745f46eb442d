/*
 * Worker thread that counts from 0 up to maxCount, posting each value as MSG_COUNT_STEP to the
 * fragment's handler, spread over about 1.5 s.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Message;

class ChargeCountThread extends Thread {

	final BatteryFragment fragment;
	private final int maxCount;

	ChargeCountThread(BatteryFragment fragment, int maxCount) {
		this.fragment = fragment;
		this.maxCount = maxCount;
	}

	@Override
	public void run() {
		// maxCount must be positive; for example, 45 gives 33 ms steps, 1485 ms in all.
		int interval = 1500 / maxCount;
		int i = 0;
		// Sends 0 through maxCount inclusive, the first with no delay.
		while (i <= maxCount) {
			try {
				if (i > 0) {
					Thread.sleep(interval);
				}
				Message message = new Message();
				message.what = BatteryFragment.MSG_COUNT_STEP;
				message.arg1 = i;
				fragment.handler.sendMessage(message);
				i++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
