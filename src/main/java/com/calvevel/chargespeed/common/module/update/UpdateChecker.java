/*
 * Checks the backend for a newer version: checkUpdate fetches the JSON at url on a new thread and
 * compares its versionName with the installed version name. When they differ, it posts to the main
 * looper a dialog whose confirm button starts DownloadService with the download url, the app name
 * and the package name. Any differing version name counts, an older one included.
 */
package com.calvevel.chargespeed.common.module.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.service.DownloadService;
import com.calvevel.chargespeed.common.application.MyApplication;
import com.calvevel.chargespeed.common.util.HttpUtil;

/**
 * 版本更新检查：后台版本与本机版本名不同时提示下载
 */
public class UpdateChecker {

	private final Context context;

	private final String url;

	/**
	 * Bound to the main looper, so the dialog is built on the UI thread whichever thread posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param context
	 *            an activity, since the answer may show a dialog
	 * @param url
	 *            answers {"versionName": .., "downloadurl": ..}
	 */
	public UpdateChecker(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * Asks the backend off the main thread; a failed request shows nothing.
	 */
	public void checkUpdate() {
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject latest = JSON.parseObject(HttpUtil.get(url));
					final String versionName = latest.getString("versionName");
					final String downloadUrl = latest.getString("downloadurl");
					// A missing versionName shows nothing; a missing downloadurl still shows the
					// dialog and passes null on.
					if (versionName != null
							&& !versionName.equals(MyApplication.getInstance()
									.getVersionName())) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								showUpdateDialog(versionName, downloadUrl);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void showUpdateDialog(String versionName, final String downloadUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage("发现新版本" + versionName + "，是否立即更新？");
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(context, DownloadService.class);
				intent.putExtra("downurl", downloadUrl);
				intent.putExtra("name", context.getString(R.string.app_name));
				intent.putExtra("packagename", context.getPackageName());
				context.startService(intent);
			}
		});
		// A null listener just closes the dialog.
		builder.setNegativeButton("取消", null);
		builder.show();
	}
}
