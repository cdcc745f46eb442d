/*
 * Runs the app's services under Robolectric: BatteryService reacting to battery-changed
 * broadcasts, CountTimeTask updating time counters in preferences, and DownloadService fetching an
 * APK from a local BackendServer. Battery events go through the battery helper, which broadcasts
 * on the application and calls idle(). The top running task is set on the shadow ActivityManager
 * beforehand, so the service can tell whether this app is in front. Results are read from shadows
 * of the NotificationManager, the started-activity queue, the registered receivers and the sent
 * broadcasts, and also from preferences and the tb_download table.
 */
package com.calvevel.chargespeed.business.service;

import static com.calvevel.chargespeed.TestSupport.idle;
import static com.calvevel.chargespeed.TestSupport.serve;
import static com.calvevel.chargespeed.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;

import backend.BackendServer;

import com.calvevel.chargespeed.business.activity.MainActivity2;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.calvevel.chargespeed.common.config.ConfigProperties;
import com.calvevel.chargespeed.common.database.BasicDbHelper;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	private void battery(int level, int status) {
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("scale", 100).putExtra("status", status));
		idle();
	}

	private void startBatteryServiceWithTopApp(String packageName) {
		// Only topActivity is filled in, and the list holds one task, so that task is the one in
		// front. startCommand(0, 1) passes start id 1 with no flags.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(top));
		Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
	}

	@Test
	public void lowBatteryNoticeOpensTheMainScreenUnlessTurnedOff() {
		NotificationManager notifications = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		startBatteryServiceWithTopApp(app.getPackageName());

		// With "lowbatterynotify" at 1, a 20% discharge posts no notice under id 1001. At 0 the
		// same broadcast posts one whose content intent targets MainActivity2.
		PreferenceHelper.put(app, "lowbatterynotify", 1);
		battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertNull(shadowOf(notifications).getNotification(1001));

		PreferenceHelper.put(app, "lowbatterynotify", 0);
		battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
		Notification notice = shadowOf(notifications).getNotification(1001);
		assertEquals("电量过低！当前电量不足30%", notice.tickerText.toString());
		assertEquals("低电量提醒", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(MainActivity2.class.getName(), shadowOf(notice.contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void chargingOpensTheMainScreenOncePerChargeWhenAnotherAppIsOnTop() {
		startBatteryServiceWithTopApp("com.example.other");

		// The first charging broadcast, with another app on top, opens MainActivity2 and sets
		// "autoopen" to 1, and a further charging broadcast opens nothing. Discharging resets the
		// flag to 0, so the next charge opens the screen again.
		battery(60, BatteryManager.BATTERY_STATUS_CHARGING);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, PreferenceHelper.get(app, "autoopen", 0));
		battery(61, BatteryManager.BATTERY_STATUS_CHARGING);
		assertNull(shadowOf(app).getNextStartedActivity());

		battery(61, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(0, PreferenceHelper.get(app, "autoopen", 1));
		battery(62, BatteryManager.BATTERY_STATUS_CHARGING);
		assertNotNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void restartsListenOnceNoTaskListedCountsAsNotOnTopAndDestroyStopsListening() {
		// Two start commands must still leave one registered receiver. No task is set here, yet
		// charging opens the main screen, so an empty task list counts as another app on top.
		// destroy must then remove the receiver.
		ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
		battery(60, BatteryManager.BATTERY_STATUS_CHARGING);
		assertNotNull(shadowOf(app).getNextStartedActivity());
		service.destroy();
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void countTimeTaskCountsPerItsFlags() {
		CountTimeService service = Robolectric.buildService(CountTimeService.class).create().get();
		// Counters start at 12 and 10, and with the flags unset a run leaves both alone. With
		// "chargeflag", "protectflag" and "speeding" at 0, each run takes 5 from protecttime and
		// adds 5 to speedtime. protecttime goes 12, 7, 2, then 0, stopping at zero instead of
		// reaching -3.
		PreferenceHelper.put(app, "protecttime", 12);
		PreferenceHelper.put(app, "speedtime", 10);
		new CountTimeTask(service).run();
		assertEquals(12, PreferenceHelper.get(app, "protecttime", -1));
		assertEquals(10, PreferenceHelper.get(app, "speedtime", -1));

		PreferenceHelper.put(app, "chargeflag", 0);
		PreferenceHelper.put(app, "protectflag", 0);
		PreferenceHelper.put(app, "speeding", 0);
		new CountTimeTask(service).run();
		assertEquals(7, PreferenceHelper.get(app, "protecttime", -1));
		assertEquals(15, PreferenceHelper.get(app, "speedtime", -1));
		new CountTimeTask(service).run();
		assertEquals(2, PreferenceHelper.get(app, "protecttime", -1));
		new CountTimeTask(service).run();
		assertEquals(0, PreferenceHelper.get(app, "protecttime", -1));
	}

	private void download(String file, int startId) {
		// The URL is the base API URL plus a file name, so the BackendServer serving the temp
		// folder answers it. Every download uses app id 7, and each call gets its own start id.
		Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)
				.putExtra("downurl", ConfigProperties.baseApiUrl + file).putExtra("appid", "7")
				.putExtra("name", "Demo").putExtra("packagename", "com.example.demo"))
				.create().startCommand(0, startId);
	}

	/**
	 * The shadow keeps every broadcast of the test, so these counts add up across the downloads
	 * below.
	 */
	private long broadcastsSent(String action) {
		return shadowOf(app).getBroadcastIntents().stream().filter(sent -> action.equals(
				sent.getAction()) && "7".equals(sent.getStringExtra("appid"))).count();
	}

	private Intent waitForInstaller() throws Exception {
		Intent[] started = new Intent[1];
		// Polls up to 10 seconds for the installer intent. getNextStartedActivity removes the
		// intent from the queue, so the lambda stores it in the one-element array for the checks
		// below.
		waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
		assertEquals(Intent.ACTION_VIEW, started[0].getAction());
		assertEquals("application/vnd.android.package-archive", started[0].getType());
		return started[0];
	}

	/**
	 * One method, since the record store's database is a process-wide static that the first
	 * DownloadService of a test run opens.
	 */
	@Test
	public void downloadSavesInstallsAndRecordsReinstallsACompleteFileAndToastsAFailure()
			throws Exception {
		// 20000 bytes from a Random seeded with 1 give the same content each run, and the
		// byte-for-byte compare catches truncation or corruption.
		byte[] apk = new byte[20000];
		new java.util.Random(1).nextBytes(apk);
		Files.write(new File(dir.getRoot(), "demo.apk").toPath(), apk);
		BackendServer server = serve(dir.getRoot());
		try {
			download("demo.apk", 1);
			File target = new File(AppConfig.chargeDirPath + "/com.example.demo.apk");
			assertEquals(target.getPath(), waitForInstaller().getData().getPath());
			assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
			// Expects at least one progress broadcast, exactly one completion broadcast, and a
			// tb_download row for app id 7.
			assertTrue(broadcastsSent("downloadingaction") > 0);
			assertEquals(1, broadcastsSent("downloadedaction"));
			Cursor rows = new BasicDbHelper(app).getReadableDatabase()
					.rawQuery("select appid from tb_download", null);
			assertTrue(rows.moveToFirst());
			assertEquals("7", rows.getString(0));
			rows.close();

			// Downloads the same file again with start id 2. The installer must open for the
			// existing target file.
			download("demo.apk", 2);
			assertEquals(target.getPath(), waitForInstaller().getData().getPath());
			// The server answered the resume with 416: nothing was downloaded again.
			assertEquals(1, broadcastsSent("downloadedaction"));

			// The folder has no none.apk, so the server answers 404 and the service must show the
			// failure toast within 10 seconds.
			download("none.apk", 3);
			waitUntil(() -> "下载失败，请重试~".equals(ShadowToast.getTextOfLatestToast()), 10000);
		} finally {
			server.stop();
		}
	}
}
