package com.calvevel.chargespeed.common.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calvevel.chargespeed.business.model.AppModel;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.calvevel.chargespeed.common.util.StrUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Application subclass that stores itself in a static field in onCreate for global access. It also
 * marks market app models with download and install flags, and reads its own version name.
 */
public class MyApplication extends Application {
	
	/**
	 * Null until onCreate runs, so getInstance returns null before then.
	 */
	private static MyApplication instance;
	
	/**
	 * 获取该Application
	 * @return instance
	 */
	public static MyApplication getInstance()
	{
		return instance;
	}
	
	/**
	 * 由应用市场的包名集合标记下载及安装状态
	 * @param list
	 * @return 标记后的集合
	 */
	public List markInstallState(List list)
	{
		List rlist = new ArrayList();
		// 获得所有已安装的应用 
		List<PackageInfo> packageInfoList = getPackageManager().getInstalledPackages(0);
		
		for (int i = 0; i < list.size(); i++) {
			AppModel model = (AppModel) list.get(i);
			// 空包名不做标记
			if (!StrUtil.isEmpty(model.getPackagename())) {
				// 查看应用市场是否已下载
				File apk = new File(AppConfig.chargeDirPath + "/"
						+ model.getPackagename() + ".apk");
				// A file counts as downloaded only when its byte length equals the model's size,
				// so a partial file stays unmarked.
				if (apk.exists()
						&& apk.length() == model.getSize()) {
					model.setDownloadflag(1);
				}

				// 查看应用市场是否已安装
				for (int j = 0; j < packageInfoList.size(); j++) {
					PackageInfo packageInfo = packageInfoList.get(j);
					// Scans the installed packages linearly for each model and stops at the first
					// match.
					if (model.getPackagename().equals(packageInfo.packageName)) {
						model.setInstallflag(1);
						break;
					}
				}
			}
			// Models with an empty package name are still returned, only unmarked; the flags are
			// set on the same model objects taken from the input list.
			rlist.add(model);
		}
		return rlist;
	}
	
	/**
	 * 获取版本名
	 * 
	 * @return 当前版本名称
	 */
	public String getVersionName() {
		String verName = null;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			verName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns null when the package lookup fails.
		return verName;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 保存
		instance = this;
	}
}
