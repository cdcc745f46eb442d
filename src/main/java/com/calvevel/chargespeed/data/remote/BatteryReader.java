/*
 * Reads the ad-wall switch from the backend's status endpoint, through one lazily created shared
 * instance; the call blocks on the network.
 */
package com.calvevel.chargespeed.data.remote;

import com.alibaba.fastjson.JSON;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.calvevel.chargespeed.common.config.ConfigProperties;
import com.calvevel.chargespeed.common.util.HttpUtil;

/**
 * 后台状态数据源：广告墙开关
 */
public class BatteryReader {

	private static BatteryReader instance = null;

	public static BatteryReader getInstance() {
		if (null == instance) {
			instance = new BatteryReader();
		}
		return instance;
	}

	/**
	 * @return the backend's ad-wall switch (AppConfig.adwallOnOffKey), or -1 on any failure
	 */
	public int getAdwallStatus() {
		try {
			// getIntValue yields 0 when the key is absent, so only a failed request or a body that
			// cannot be parsed gives -1.
			return JSON.parseObject(HttpUtil.get(ConfigProperties.baseApiUrl + "status"))
					.getIntValue(AppConfig.adwallOnOffKey);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
