/*
 * Reacts to battery-change broadcasts for BatteryService. It computes the charge percentage, posts
 * a low-battery notification through the service's notifier, and opens MainActivity2 once per
 * charging session. The "autoopen" preference is the shared state that makes this happen only
 * once: any broadcast with a non-charging status resets it to 0, and the first charging broadcast
 * sets it to 1. Later charging broadcasts then skip the launch until charging stops again.
 */
package com.calvevel.chargespeed.business.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.activity.MainActivity2;
import com.calvevel.chargespeed.common.application.MyApplication;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

class BatteryReceiver extends BroadcastReceiver {

	final BatteryService service;

	BatteryReceiver(BatteryService service) {
		this.service = service;
	}

	/**
	 * 电量发生变化
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions fall through untouched, although BatteryService registers this receiver
		// for only this action.
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			//获取当前电量
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			//获取电量总电量
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		    //手机充电状态
			int status=intent.getIntExtra(BatteryManager.EXTRA_STATUS,BatteryManager.BATTERY_STATUS_UNKNOWN);
			//电池电量百分比
			int percent = level * 100 / scale;
			/******************** 推送提示*********************/
			// 开启过低电量提醒 并且电量过低时
			if (PreferenceHelper.getInt(
					service.getApplicationContext(), "lowbatterynotify", 0) == 0
					&& percent <= 30) {
				// The preference defaults to 0, so the reminder is on unless "lowbatterynotify"
				// holds another value. The check is inclusive: level 12 on scale 40 gives
				// 12*100/40 = 30, which still fires on every broadcast while low.
				service.notifier.showNotification(1001, R.drawable.notify_icon,
						"电量过低！当前电量不足30%", System.currentTimeMillis(),
						"低电量提醒", "当前电量不足30%", MainActivity2.class);
			}
			/***************** 自动打开APP ****************/
			if (status != BatteryManager.BATTERY_STATUS_CHARGING) {
				// 如果手机未处于充电状态
				//标记自动启动标记位
				PreferenceHelper.putInt(service.getApplicationContext(), "autoopen", 0);
			}
			else{
				// 本次充电尚未自动打开过
				if (PreferenceHelper.getInt(service.getApplicationContext(),
						"autoopen", 0) == 0) {
					
					// 如果当前程序不在前台则打开
					if (!service.isAppOnTop(MyApplication.getInstance()
							.getPackageName())) {
						Intent autoIntent = new Intent(
								service.getApplicationContext(),
								MainActivity2.class);
						// A service is not an activity context, so the launch must ask for a new
						// task.
						autoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The flag below is set even when the app was already on top, so being in
						// front also counts as this session's automatic open.
						service.startActivity(autoIntent);
					}
					// 标记打开
					PreferenceHelper.putInt(service.getApplicationContext(),
							"autoopen", 1);

				}
			}
		}
	}
}
