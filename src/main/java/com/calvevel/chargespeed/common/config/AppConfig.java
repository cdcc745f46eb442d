/*
 * Holds mutable app-wide defaults and the download folder path, which is built once at class load
 * from the external storage root plus /charge.
 */
package com.calvevel.chargespeed.common.config;

import android.os.Environment;

public class AppConfig {

	/** 默认电池阀值 */
	public static int batteryThreshold = 100;

	/** 广告墙关闭参数名 */
	public static String adwallOnOffKey = "adwall_onoff";
	
	/** 广告墙状态 */
	public static int adwallStatus = 0;
	
	/** 安装包下载目录 */
	public static final String chargeDirPath = Environment.getExternalStorageDirectory().getPath() + "/charge";
}
