/*
 * Started service that keeps a BatteryReceiver registered for battery-change broadcasts while it
 * runs. onCreate builds the ChargeNotifier that the receiver posts through. onStartCommand
 * registers the receiver, and onDestroy unregisters it. isAppOnTop is the check the receiver runs
 * before launching the main activity.
 */
package com.calvevel.chargespeed.business.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.calvevel.chargespeed.common.component.notification.ChargeNotifier;

import java.util.List;

public class BatteryService extends Service {

	private BroadcastReceiver receiver;
	ChargeNotifier notifier;

	/**
	 * 判断指定包名的程序是否处于前台
	 * 
	 * @return 栈顶Activity属于该包名时返回true
	 */
	final boolean isAppOnTop(String packageName) {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Up to three tasks are requested, but only the first, the most recent, is examined.
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
				.getRunningTasks(3);
		if (runningTasks.isEmpty())
			return false;
		ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
		ComponentName component = topTask.topActivity;
		if (component.getPackageName().equals(packageName))
			return true;
		return false;
	}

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
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 注册电量改变接口
		if (receiver == null) {
			receiver = new BatteryReceiver(this);
			registerReceiver(receiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));
		}
		// If the process is killed, the system restarts the service and redelivers the intent,
		// which registers the receiver again.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

}
