/*
 * Started service that downloads an APK for each start request. onStartCommand copies the
 * "downurl", "appid", "name" and "packagename" extras into fields; an absent key keeps the
 * previous request's value. startDownload then confirms the target path stays inside chargeDirPath
 * and hands the xUtils download to a DownloadCallback. That callback uses notificationManager and
 * notificationId for progress, and calls stopSelf with its startId, which stops the service only
 * if no newer start has arrived.
 */
package com.calvevel.chargespeed.business.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.calvevel.chargespeed.business.record.AppRecordStore;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.io.IOException;

public class DownloadService extends Service {

	/**
	 * Each start overwrites this with the newest download's handler.
	 */
	HttpHandler downloadHandler;

	public NotificationManager notificationManager;

	/**
	 * Every download shares this id, so concurrent downloads update one notification.
	 */
	public final int notificationId = 149;
	int startId;

	private String downloadUrl;
	private String appId;
	private String appName;
	private String packageName;

	AppRecordStore appRecordStore = AppRecordStore.getInstance();

	/**
	 * Canonical paths resolve ".." and links. The separator suffix stops "/x/charge" from
	 * accepting "/x/chargeOther/a.apk". A packageName such as "../a" resolves outside and fails,
	 * and an IOException also counts as outside.
	 */
	private static boolean isInsideDir(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private void startDownload(String appid, String name, String packageName,
			String url, int id) {
		String target = AppConfig.chargeDirPath + "/" + packageName + ".apk";
		if (!isInsideDir(new File(AppConfig.chargeDirPath + "/"), new File(target))) {
			// A rejected target ends this start request without downloading.
			stopSelf(id);
			return;
		}
		// 开始下载
		downloadHandler = new HttpUtils().download(url, target, true // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。

				, false // 不自动重命名：DownloadCallback 按 packageName.apk 找文件。
				, new DownloadCallback(this, name, appid, packageName, id));

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 获取下载服务的通知管理者
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The extras are read without a null check, and this relies on the start intent always
		// carrying a bundle.
		Bundle b = intent.getExtras();

		if (b.containsKey("downurl")) {
			downloadUrl = intent.getExtras().getString("downurl");
		}
		if (b.containsKey("appid")) {
			appId = intent.getExtras().getString("appid");
		}
		if (b.containsKey("name")) {
			appName = intent.getExtras().getString("name");
		}
		if (b.containsKey("packagename")) {
			packageName = intent.getExtras().getString("packagename");
		}
		this.startId = startId;

		// 执行下载任务
		startDownload(appId, appName, packageName, downloadUrl, this.startId);
		// After a kill, the intent is redelivered and the download restarts; the resume flag
		// continues any partial file.
		return Service.START_REDELIVER_INTENT;
	}

}
