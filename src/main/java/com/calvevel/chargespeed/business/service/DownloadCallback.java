/*
 * Callback for one xUtils file download started by DownloadService. It shows a toast when the
 * download starts. While loading, it refreshes the progress notification and broadcasts
 * "downloadingaction". When it finishes, it launches the installer on
 * chargeDirPath/packageName.apk and stops the service for its own startId. Success also broadcasts
 * "downloadedaction" and marks the app as downloaded in the service's AppRecordStore.
 */
package com.calvevel.chargespeed.business.service;

import android.app.Notification;
import android.content.Intent;
import android.widget.Toast;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.calvevel.chargespeed.common.util.ApkInstaller;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {

	final DownloadService service;
	private final String appName;
	private final String appId;
	private final String packageName;
	/**
	 * The request values are held here, so this download keeps its own values when a later start
	 * overwrites the service's fields.
	 */
	private final int startId;

	DownloadCallback(DownloadService service, String appName, String appId,
			String packageName, int startId) {
		this.service = service;
		this.appName = appName;
		this.appId = appId;
		this.packageName = packageName;
		this.startId = startId;
	}

	@Override
	public void onStart() {

		Toast.makeText(service.getApplicationContext(), "开始下载：" + appName,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

		// Multiplies before dividing in long arithmetic: current 512 of total 2048 gives
		// 51200/2048 = 25.
		int percent = (int) (current * 100 / total);

		Notification n = new Notification();
		n.icon = R.drawable.icon_small;// 设置图标
		n.when = System.currentTimeMillis();// 设置事件发生时间

		// 设置通知栏的标题和内容
		n.setLatestEventInfo(service.getApplicationContext(), "正在为您下载:"
				+ appName, "已完成:" + percent + "%", null);
		// 发消息提示服务正在下载中
		service.notificationManager.notify(service.notificationId, n);
		/***************** 发送下载中广播 ********************/
		Intent intent = new Intent();
		// Listeners tell which app is downloading from the "appid" extra.
		intent.setAction("downloadingaction");
		intent.putExtra("appid", appId);
		service.sendBroadcast(intent);
		/***************** 发送下载中广播 ********************/
	}

	@Override
	public void onFailure(HttpException error, String msg) {

		// This exact message text is treated as meaning the file is already complete, so the
		// existing package is installed instead of reporting a failure.
		if (msg.equals("maybe the file has downloaded completely")) {
			// 如果文件已经出现，那么检查是否需要安装
			File f = new File(AppConfig.chargeDirPath + "/" + packageName
					+ ".apk");
			if (f.exists()) {
				// 如果安装包存在 则安装
				ApkInstaller.install(service.getApplicationContext(), f);
			}
		} else {
			// Both failure branches end by stopping this start id.
			Toast.makeText(service.getApplicationContext(), "下载失败，请重试~",
					Toast.LENGTH_SHORT).show();
		}
		// 停止服务
		service.stopSelf(startId);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {

		// Must match the target built in DownloadService.startDownload, since the download runs
		// without auto-rename.
		File f = new File(AppConfig.chargeDirPath + "/" + packageName + ".apk");

		/***************** 发送下载完成广播 ************************/
		Intent intent = new Intent();
		intent.setAction("downloadedaction");
		intent.putExtra("appid", appId);
		service.sendBroadcast(intent);
		/***************** 发送下载完成广播 ************************/

		if (f.exists()) {
			// 如果安装包存在 则安装

			service.notificationManager.cancel(service.notificationId);
			// 自动打开安装界面
			ApkInstaller.install(service.getApplicationContext(), f);
		}
		// The app is marked as downloaded even when the file check above failed.
		service.appRecordStore.markDownloaded(appId);// 已下载标记
		// 停止服务
		service.stopSelf(startId);
	}

}
