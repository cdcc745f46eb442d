/*
 * Reacts to ACTION_BATTERY_CHANGED for BatteryFragment. It converts the level to a percent and
 * starts the fragment's count animation whenever that percent differs from the "currentbattery"
 * preference. Then, on the speed page only, it switches the page between three states: charging
 * shows the percent and boost, not charging with level equal to scale shows the full state, and
 * anything else shows the unplugged state.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

import java.util.Random;

class BatteryReceiver extends BroadcastReceiver {

	final BatteryFragment fragment;

	BatteryReceiver(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			final int level = intent.getIntExtra(
					BatteryManager.EXTRA_LEVEL, 0);
			final int scale = intent.getIntExtra(
					BatteryManager.EXTRA_SCALE, 100);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
					BatteryManager.BATTERY_STATUS_UNKNOWN);
			// Integer division truncates: level 45 of scale 100 gives 45, and level 1 of scale 3
			// gives 33. scale defaults to 100, so a missing extra still yields a percent.
			int newBatteryPercent = level * 100 / scale;

			// MainActivity2 resets "currentbattery" to 0 on each creation, so the first broadcast
			// with a non-zero level runs the animation; repeats of the same percent do not.
			int currentBatteryPercent = PreferenceHelper.get(fragment.getActivity(), "currentbattery", 0);
			if (currentBatteryPercent != newBatteryPercent) {
				fragment.startCountAnim(newBatteryPercent);
				PreferenceHelper.put(fragment.getActivity(), "currentbattery", newBatteryPercent);
			}
			// These views are bound only on the speed page, so the repair page skips the UI
			// update. chargingPercent, connectStatus and the other views used below are bound in
			// the same branch and are taken as present.
			if (fragment.unchargeImage != null
					&& fragment.chargingLayout != null
					&& fragment.chargedLayout != null
					&& fragment.chargeTips != null && fragment.unchargeTips != null) {
				if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
					fragment.chargeTips.setVisibility(View.VISIBLE);
					fragment.unchargeTips.setVisibility(View.GONE);
					fragment.unchargeImage.setVisibility(View.GONE);
					fragment.chargingLayout.setVisibility(View.VISIBLE);
					fragment.chargedLayout.setVisibility(View.GONE);
					fragment.chargingPercent.setText(newBatteryPercent + "%");
					fragment.connectStatus.setText("已连接");
					fragment.chargingTips.setText("已为您加速" + fragment.getBoostPercent(newBatteryPercent) + "%");
					fragment.speedSwitch.setImageResource(R.drawable.speed_swith_on);
					fragment.toolsLayout.setVisibility(View.VISIBLE);
					// onCreateView reads this flag to pick the switch image.
					PreferenceHelper.put(fragment.getActivity(), "intelflag", 1);
				} else {
					PreferenceHelper.put(fragment.getActivity(), "autoopen", 0);
					// Reached only when the status is not charging, so a full battery reporting
					// any other status shows this state.
					if (level == scale) {
						fragment.chargeTips.setVisibility(View.VISIBLE);
						fragment.unchargeTips.setVisibility(View.GONE);
						fragment.unchargeImage.setVisibility(View.GONE);
						fragment.chargingLayout.setVisibility(View.GONE);
						fragment.chargedLayout.setVisibility(View.VISIBLE);
						fragment.connectStatus.setText("已充满");
						Random random = new Random();
						int max = 30;
						int min = 20;
						// nextInt(10) gives 0..9, so the shown figure is 20..29 and changes with
						// every broadcast while full.
						int randomPercent = random.nextInt(max - min) + min;
						fragment.chargedTips.setText("共未您加速" + randomPercent + "%");
						fragment.speedSwitch.setImageResource(R.drawable.speed_swith_on);
						fragment.toolsLayout.setVisibility(View.VISIBLE);
					} else {
						fragment.chargeTips.setVisibility(View.GONE);
						fragment.unchargeTips.setVisibility(View.VISIBLE);
						fragment.unchargeImage.setVisibility(View.VISIBLE);
						fragment.chargingLayout.setVisibility(View.GONE);
						fragment.chargedLayout.setVisibility(View.GONE);
						fragment.connectStatus.setText("未连接");
						fragment.speedSwitch.setImageResource(R.drawable.speed_swith_off);
						fragment.toolsLayout.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
}
