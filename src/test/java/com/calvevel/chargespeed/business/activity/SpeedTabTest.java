/*
 * Exercises the speed tab, page 0 of MainActivity2, and each test gets a freshly built activity
 * from the @Before method. Tests send battery-changed broadcasts, click the tab's buttons and
 * answer the dialogs they open. They then read the BatteryFragment's views, the "intelflag"
 * preference, the Wi-Fi and Bluetooth state, and the system brightness settings. The helpers
 * battery, click and clickDialogButton each end with idle(), so the assertions that follow see
 * what the event left behind.
 */
package com.calvevel.chargespeed.business.activity;

import static com.calvevel.chargespeed.TestSupport.idle;
import static com.calvevel.chargespeed.TestSupport.page;
import static com.calvevel.chargespeed.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpeedTabTest {

	private MainActivity2 activity;
	private BatteryFragment speed;

	@Before
	public void openSpeedTab() {
		activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
		speed = page(activity, 0);
	}

	/**
	 * The scale is fixed at 100, so level is the same number as the percentage the tab shows.
	 * status takes BatteryManager.BATTERY_STATUS_* values.
	 */
	private void battery(int level, int status) {
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		idle();
	}

	/**
	 * Returns the drawable resource id the image was created from, read through the Robolectric
	 * shadow, so tests can tell which switch or button image is showing.
	 */
	private static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private void click(int id) {
		speed.view.findViewById(id).performClick();
		idle();
	}

	private static void clickDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	@Test
	public void chargingShowsChargingViewsAndCountsTheCircleUp() throws Exception {
		// At 50% while charging, the tip shows 25%, which is the boost for the 31 to 74 band
		// checked in boostPercentFollowsTheBatteryBands. Charging also writes "intelflag" as 1,
		// and the circle animates up to the level within 5 seconds.
		battery(50, BatteryManager.BATTERY_STATUS_CHARGING);

		assertEquals(View.VISIBLE, speed.chargingLayout.getVisibility());
		assertEquals(View.GONE, speed.unchargeImage.getVisibility());
		assertEquals("50%", speed.chargingPercent.getText().toString());
		assertEquals("已为您加速25%", speed.chargingTips.getText().toString());
		assertEquals("已连接", speed.connectStatus.getText().toString());
		assertEquals(1, PreferenceHelper.get(activity, "intelflag", 0));
		waitUntil(() -> speed.speedCircle.getProgress() == 50, 5000);
	}

	@Test
	public void closingTheScreenUnregistersItsReceivers() {
		// Counts receivers with one activity open, then builds and destroys a second activity. The
		// count must come back to the same value, so whatever the second activity registers it
		// also unregisters.
		int open = shadowOf(activity.getApplication()).getRegisteredReceivers().size();
		Robolectric.buildActivity(MainActivity2.class).setup().destroy();
		assertEquals(open, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void fullAndUnpluggedBatteriesShowTheirViews() {
		battery(100, BatteryManager.BATTERY_STATUS_FULL);
		assertEquals(View.VISIBLE, speed.chargedLayout.getVisibility());
		assertEquals(View.GONE, speed.chargingLayout.getVisibility());
		assertEquals("已充满", speed.connectStatus.getText().toString());

		// Unplugged at 40%, the tool row becomes INVISIBLE rather than GONE, so it keeps its
		// layout space.
		battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(View.VISIBLE, speed.unchargeImage.getVisibility());
		assertEquals(View.GONE, speed.chargedLayout.getVisibility());
		assertEquals(View.INVISIBLE, speed.toolsLayout.getVisibility());
		assertEquals("未连接", speed.connectStatus.getText().toString());
	}

	@Test
	public void boostPercentFollowsTheBatteryBands() {
		// The checks sit on the band edges: 30 gives 30, 31 and 74 give 25, and 75 gives 20. An
		// off-by-one at either boundary fails here.
		assertEquals(30, speed.getBoostPercent(30));
		assertEquals(25, speed.getBoostPercent(31));
		assertEquals(25, speed.getBoostPercent(74));
		assertEquals(20, speed.getBoostPercent(75));
	}

	@Test
	public void intelligentSwitchFlipsTheFlagAndTools() {
		// A fresh activity has the switch off, so the first click turns it on and the second turns
		// it off. Each get uses the opposite value as its default, so a check passes only if the
		// flag was actually written.
		click(R.id.speed_switch);
		assertEquals(1, PreferenceHelper.get(activity, "intelflag", 0));
		assertEquals(View.VISIBLE, speed.toolsLayout.getVisibility());
		assertEquals(R.drawable.speed_swith_on, imageOf(speed.speedSwitch));

		click(R.id.speed_switch);
		assertEquals(0, PreferenceHelper.get(activity, "intelflag", 1));
		assertEquals(View.INVISIBLE, speed.toolsLayout.getVisibility());
	}

	@Test
	public void wifiAndBluetoothButtonsFlipTheRadioAndImage() {
		// The radios are forced off first, so the first click always means enable. Each click must
		// flip both the radio state and the button image.
		speed.wifiManager.setWifiEnabled(false);
		click(R.id.btn_wifi);
		assertTrue(speed.wifiManager.isWifiEnabled());
		assertEquals(R.drawable.btn_wifi_select, imageOf(speed.wifiButton));
		click(R.id.btn_wifi);
		assertFalse(speed.wifiManager.isWifiEnabled());
		assertEquals(R.drawable.btn_wifi_normal, imageOf(speed.wifiButton));

		speed.bluetoothAdapter.disable();
		click(R.id.btn_bluetooth);
		assertTrue(speed.bluetoothAdapter.isEnabled());
		assertEquals(R.drawable.btn_bluetooth_select, imageOf(speed.bluetoothButton));
		click(R.id.btn_bluetooth);
		assertFalse(speed.bluetoothAdapter.isEnabled());
		assertEquals(R.drawable.btn_bluetooth_normal, imageOf(speed.bluetoothButton));
	}

	/**
	 * Shared by the data and GPS buttons. The positive button must start an activity with the
	 * given settings action, and the negative button must only dismiss the dialog.
	 */
	private void settingsDialogOpensOrCloses(int button, String settingsAction) {
		click(button);
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settingsAction, shadowOf(activity).getNextStartedActivity().getAction());
		click(button);
		clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void dataAndGpsButtonsOpenTheirSettingsOrClose() {
		settingsDialogOpensOrCloses(R.id.btn_flow, Settings.ACTION_DATA_ROAMING_SETTINGS);
		settingsDialogOpensOrCloses(R.id.btn_gps, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	@Test
	public void brightnessDialogSwitchesModePreviewsSavesAndRestores() throws Exception {
		ContentResolver resolver = activity.getContentResolver();
		// The test starts from manual mode at brightness 100, so the dialog's seek bar must open
		// at 100.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);

		click(R.id.btn_light);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CheckBox auto = (CheckBox) dialog.findViewById(R.id.autolight);
		SeekBar level = (SeekBar) dialog.findViewById(R.id.sk_light);
		assertEquals(100, level.getProgress());
		// Ticking the checkbox writes automatic mode to the system settings at once, before any
		// dialog button is pressed.
		auto.performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
		// Moving the bar only previews on the window: 51 of 255 gives 51/255 = 0.2 as
		// screenBrightness. The positive button then saves 51 to the system settings.
		level.setProgress(51);
		assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(51, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

		click(R.id.btn_light);
		level = (SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.sk_light);
		// At 0 the preview is 6/255, about 0.0235, so the bar's bottom does not map to zero
		// brightness. Cancelling brings the window back to the saved 0.2 and leaves the setting at
		// 51.
		level.setProgress(0);
		assertEquals(6 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(51, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
	}
}
