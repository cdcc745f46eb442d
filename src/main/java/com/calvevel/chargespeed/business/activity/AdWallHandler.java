/*
 * Handler for MainActivity2 that keeps "adwallflag" the same way as AdFlagHandler. On code 65799
 * it loads remote configuration through MobclickAgent into the activity's adwallScore and
 * adwallKey, saves both as preferences and, when the key is 1, sets up AppConnect's uninstall ad.
 * MainActivity2 sends 65799 once, from onCreate.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Handler;
import android.os.Message;

import cn.waps.AppConnect;

import com.calvevel.chargespeed.common.util.PreferenceHelper;
import com.calvevel.chargespeed.common.util.StrUtil;
import com.umeng.analytics.MobclickAgent;

class AdWallHandler extends Handler {

	final MainActivity2 activity;

	AdWallHandler(MainActivity2 activity) {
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
		case 65799:
			// Each parameter is read twice. An empty value falls back to 100 for the score and 1
			// for the key, and a non-empty one must parse as an integer.
			activity.adwallScore = !StrUtil.isEmpty(MobclickAgent
					.getConfigParams(activity, "adwall_score")) ? Integer.parseInt(MobclickAgent
					.getConfigParams(activity, "adwall_score")) : 100;
			activity.adwallKey = !StrUtil.isEmpty(MobclickAgent
					.getConfigParams(activity, "wandouji0507")) ? Integer.parseInt(MobclickAgent
					.getConfigParams(activity, "wandouji0507")) : 1;
			PreferenceHelper.put(activity.getApplicationContext(),
					"socre", activity.adwallScore);
			PreferenceHelper.put(activity.getApplicationContext(),
					"adwallkey", activity.adwallKey);
			if (activity.adwallKey == 1) {
				AppConnect.getInstance(activity).initUninstallAd(activity);
			}
			break;
		default:
			break;
		}
	}

}
