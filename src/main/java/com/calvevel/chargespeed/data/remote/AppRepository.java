/*
 * Fetches pages of app entries from the backend's apps endpoint and parses the JSON array into
 * AppModel objects, through one lazily created shared instance; the call blocks on the network.
 */
package com.calvevel.chargespeed.data.remote;

import com.alibaba.fastjson.JSON;
import com.calvevel.chargespeed.business.model.AppModel;
import com.calvevel.chargespeed.common.config.ConfigProperties;
import com.calvevel.chargespeed.common.util.HttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台应用列表数据源
 */
public class AppRepository {

	private static AppRepository instance = null;

	public static AppRepository getInstance() {
		if (null == instance) {
			instance = new AppRepository();
		}
		return instance;
	}

	/**
	 * Fetches one page of apps from the backend; never null, empty on any failure.
	 */
	public List<AppModel> queryApps(int offset, int limit) {
		try {
			// E.g. offset 20 and limit 10 ask for apps?offset=20&limit=10; neither is checked.
			String body = HttpUtil.get(ConfigProperties.baseApiUrl + "apps?offset="
					+ offset + "&limit=" + limit);
			List<AppModel> apps = JSON.parseArray(body, AppModel.class);
			return apps != null ? apps : new ArrayList<AppModel>();
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<AppModel>();
		}
	}
}
