/*
 * Started service that runs CountTimeTask on a java.util.Timer every five minutes. The first run
 * comes five minutes after the timer is created. The timer is built only when absent, so repeated
 * starts do not stack schedules, and onDestroy cancels it.
 */
package com.calvevel.chargespeed.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvevel.chargespeed.common.component.notification.ChargeNotifier;

import java.util.Timer;

public class CountTimeService extends Service {

	private Timer timer;

	private ChargeNotifier notifier;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notifier = new ChargeNotifier(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further runs of CountTimeTask on the timer's thread.
		timer.cancel();
		timer = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (timer == null) {

			timer = new Timer();
			// 5 * 60 * 1000 = 300000 ms for both the initial delay and the period.
			timer.scheduleAtFixedRate(new CountTimeTask(this), 5 * 60 * 1000,
					5 * 60 * 1000);
		}

		return super.onStartCommand(intent, flags, startId);
	}

}
