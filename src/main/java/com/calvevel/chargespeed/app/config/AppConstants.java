package com.calvevel.chargespeed.app.config;

import com.calvevel.chargespeed.common.config.ConfigProperties;

/**
 * 应用常量
 */
public class AppConstants {

	/** 最新版本查询地址，由 base_api_url 配置生成 */
	public static final String UPDATE_URL = ConfigProperties.baseApiUrl + "update";
}
