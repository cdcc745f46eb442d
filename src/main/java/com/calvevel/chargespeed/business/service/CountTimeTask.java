/*
 * Timer job that keeps minute counters in preferences, run every five minutes by CountTimeService.
 * Nothing changes unless "chargeflag" is 0. In that case it counts "protecttime" down by 5 while
 * "protectflag" is 0, and counts "speedtime" up by 5 while "speeding" is 0. The flags default to
 * 1, so missing keys leave both counters untouched.
 */
package com.calvevel.chargespeed.business.service;

import com.calvevel.chargespeed.common.util.PreferenceHelper;

import java.util.TimerTask;

class CountTimeTask extends TimerTask {

	final CountTimeService service;

	CountTimeTask(CountTimeService service) {
		this.service = service;
	}

	@Override
	public void run() {

		if (PreferenceHelper.getInt(service.getApplicationContext(), "chargeflag", 1) == 0) {
			// 如果充电标记位为0,那么检测是否充电满
			if (PreferenceHelper.getInt(service.getApplicationContext(),
					"protectflag", 1) == 0) {
				// 保护标记位为0 时处于充满后保护阶段
				int time = PreferenceHelper.getInt(
						service.getApplicationContext(), "protecttime", 0);
				// Clamps at zero. For example, 7 becomes 2, and 3 becomes 0 rather than -2.
				if (time - 5 > 0) {
					time = time - 5;
				} else {
					time = 0;
				}
				PreferenceHelper.putInt(service.getApplicationContext(), "protecttime", time);
			}
		
			// 加速标记位是否使能
			if (PreferenceHelper
					.getInt(service.getApplicationContext(), "speeding", 1) == 0) {
				// 如果加速标记位为0那么累加加速时间
				int time = PreferenceHelper.getInt(
						service.getApplicationContext(), "speedtime", 0);
				// The step of 5 matches the five-minute period, so "speedtime" accumulates
				// minutes.
				time = time + 5;
				PreferenceHelper.putInt(service.getApplicationContext(), "speedtime", time);
			}
		}
	}
}
