/*
 * Robolectric tests of the main screen. Each test writes status.json and update.json into a
 * temporary folder served by the local backend and builds MainActivity2. The tests then check the
 * tabs, the started services, the preferences written from the ad-wall switch and the online
 * parameters, the update dialog and the settings screen. State shared across tests, in
 * MobclickAgent config params and the AppConnect instance flag, is reset around each test.
 */
package com.calvevel.chargespeed.business.activity;

import static com.calvevel.chargespeed.TestSupport.idle;
import static com.calvevel.chargespeed.TestSupport.runFor;
import static com.calvevel.chargespeed.TestSupport.serve;
import static com.calvevel.chargespeed.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;
import cn.waps.AppConnect;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.service.BatteryService;
import com.calvevel.chargespeed.business.service.CountTimeService;
import com.calvevel.chargespeed.business.service.DownloadService;
import com.calvevel.chargespeed.business.view.PagerSlidingTabStrip;
import com.calvevel.chargespeed.common.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();
	private BackendServer server;

	@Before
	public void resetStandIns() {
		// The flag lives on a shared instance and would otherwise carry over from an earlier test
		// that set it.
		AppConnect.getInstance(app).uninstallAdInitialized = false;
	}

	@After
	public void stopBackend() {
		// Cleared so online values set by one test do not leak into the next.
		MobclickAgent.setConfigParams("adwall_score", null);
		MobclickAgent.setConfigParams("wandouji0507", null);
		if (server != null) {
			server.stop();
		}
	}

	private MainActivity2 startWith(int adwallSwitch, String latestVersion) throws Exception {
		// versionName and downloadurl are the keys UpdateChecker reads; the download address is
		// only handed on to DownloadService, never fetched here.
		server = serve(dir.getRoot(), "status.json", "{\"adwall_onoff\": " + adwallSwitch + "}",
				"update.json", "{\"versionName\": \"" + latestVersion
						+ "\", \"downloadurl\": \"http://127.0.0.1:18089/new.apk\"}");
		return Robolectric.buildActivity(MainActivity2.class).setup().get();
	}

	private Intent nextServiceOf(Class<?> service) {
		Intent intent;
		// Skips started services of other classes until one of the wanted class appears, and
		// returns null when the queue runs out; each call consumes every intent it passes.
		do {
			intent = shadowOf(app).getNextStartedService();
		} while (intent != null && !intent.getComponent().getClassName().equals(service.getName()));
		return intent;
	}

	@Test
	public void startShowsTabsAndPagesStartsServicesAndStoresBackendFlags() throws Exception {
		MainActivity2 activity = startWith(1, "1.0");

		assertTrue(activity.getActionBar().isShowing());
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) activity.findViewById(R.id.tabs);
		LinearLayout tabViews = (LinearLayout) tabs.getChildAt(0);
		assertEquals("充电加速", ((TextView) tabViews.getChildAt(0)).getText().toString());
		assertEquals("电池修复", ((TextView) tabViews.getChildAt(1)).getText().toString());
		assertNotNull(((TextView) tabViews.getChildAt(1)).getCompoundDrawables()[0]);
		assertNotNull(activity.findViewById(R.id.speed_switch));
		// Services are taken in start order, so BatteryService must come before CountTimeService,
		// or the first search would consume the second service's intent.
		assertNotNull(nextServiceOf(BatteryService.class));
		assertNotNull(nextServiceOf(CountTimeService.class));

		// The backend answer arrives on another thread, so the test polls for up to 5 seconds
		// until adwallflag reads 1; with no online parameters set, "socre" is expected to be 100
		// and "adwallkey" 1.
		waitUntil(() -> PreferenceHelper.get(app, "adwallflag", 0) == 1, 5000);
		assertEquals(100, PreferenceHelper.get(app, "socre", 0));
		assertEquals(1, PreferenceHelper.get(app, "adwallkey", 0));
		assertTrue(AppConnect.getInstance(app).uninstallAdInitialized);
	}

	@Test
	public void switchOffAndOnlineParametersAreStored() throws Exception {
		// Stored as 1 first, so the wait below proves that the switch value 0 was written rather
		// than read as a default.
		PreferenceHelper.put(app, "adwallflag", 1);
		// Online parameters: "adwall_score" 200 is expected to land in "socre", and "wandouji0507"
		// 0 in "adwallkey".
		MobclickAgent.setConfigParams("adwall_score", "200");
		MobclickAgent.setConfigParams("wandouji0507", "0");
		startWith(0, "1.0");

		waitUntil(() -> PreferenceHelper.get(app, "adwallflag", 1) == 0, 5000);
		assertEquals(200, PreferenceHelper.get(app, "socre", 0));
		assertEquals(0, PreferenceHelper.get(app, "adwallkey", 1));
		assertFalse(AppConnect.getInstance(app).uninstallAdInitialized);
	}

	@Test
	public void newerVersionOffersTheDownload() throws Exception {
		startWith(1, "2.0");

		// The update check runs off the main thread, so the test waits for the dialog to appear.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = nextServiceOf(DownloadService.class);
		assertEquals("http://127.0.0.1:18089/new.apk", download.getStringExtra("downurl"));
		assertEquals(app.getPackageName(), download.getStringExtra("packagename"));
	}

	@Test
	public void sameVersionShowsNoDialog() throws Exception {
		startWith(1, "1.0");

		// There is no event to wait for, so the looper runs for a fixed second to let the check
		// answer before asserting that no dialog appeared.
		runFor(1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionsMenuOpensSettingsWhichTogglesTheReminder() throws Exception {
		MainActivity2 activity = startWith(1, "1.0");

		// The menu click is expected to start SettingActivity; the recorded intent is then used to
		// build that activity.
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
		CheckBox reminder = (CheckBox) settings.findViewById(R.id.low_battery_notify);
		// A fresh preference file has no lowbatterynotify, so the reminder starts checked; each
		// click stores the inverted value, 1 for off and 0 for on.
		assertTrue(reminder.isChecked());
		reminder.performClick();
		assertEquals(1, PreferenceHelper.get(app, "lowbatterynotify", 0));
		reminder.performClick();
		assertEquals(0, PreferenceHelper.get(app, "lowbatterynotify", 1));
	}
}
