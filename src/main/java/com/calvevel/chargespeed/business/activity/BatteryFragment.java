/*
 * Shows one of two battery pages, picked by the "position" argument: 0 builds the charge-speed
 * page with its tool buttons, and any other value builds the repair page with its health score and
 * repair progress. onCreate reads the mode, creates the BatteryHandler and registers
 * BatteryReceiver for ACTION_BATTERY_CHANGED until onDestroy; onCreateView then inflates the
 * chosen layout and binds its views. ChargeCountThread, RepairProgressThread and ProgressThread
 * run off the main thread and post MSG_* steps to handler. The AppConnect points total is
 * refreshed on every onResume through the UpdatePointsNotifier callbacks.
 */
package com.calvevel.chargespeed.business.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.view.RoundProgressBar;
import com.calvevel.chargespeed.common.config.AppConfig;
import com.calvevel.chargespeed.common.util.PreferenceHelper;
import com.calvevel.chargespeed.common.util.StrUtil;

import java.util.Random;

public class BatteryFragment extends Fragment implements UpdatePointsNotifier {

	/**
	 * Root of whichever layout onCreateView inflated; showBrightnessDialog declares a local of the
	 * same name that leaves this field alone.
	 */
	public View view = null;
	/**
	 * Copied from the "position" argument in onCreate. 0 selects the speed layout and its views,
	 * any other value the repair layout, so the views of the other group stay null in a given
	 * instance.
	 */
	public int mode = 0;
	/**
	 * Created in onCreate; the worker threads post their MSG_* steps to it, so it must exist
	 * before any of them starts.
	 */
	public Handler handler;
	/**
	 * The steps ChargeCountThread, RepairProgressThread and ProgressThread send to BatteryHandler.
	 */
	static final int MSG_COUNT_STEP = 0x10101;
	static final int MSG_REPAIR_STEP = 0x10102;
	static final int MSG_CHARGE_STEP = 0x10103;

	private TextView chargedPercent;
	private ImageView flowButton;
	private ImageView gpsButton;
	private ImageView lightButton;
	private TextView repairButton;
	WifiManager wifiManager;
	BluetoothAdapter bluetoothAdapter;
	private ConnectivityManager connectivityManager;
	/**
	 * Speed-page views, bound only when mode is 0; BatteryReceiver tests several of them for null
	 * to tell which page it is serving.
	 */
	RoundProgressBar speedCircle;
	TextView chargeTips;
	TextView unchargeTips;
	ImageView unchargeImage;

	LinearLayout chargingLayout;
	LinearLayout chargedLayout;
	TextView chargingPercent;
	TextView chargingTips;
	TextView chargedTips;
	TextView connectStatus;
	LinearLayout toolsLayout;
	ImageView wifiButton;
	ImageView bluetoothButton;
	ImageView speedSwitch;
	
	/**
	 * Repair-page views, bound only when mode is not 0.
	 */
	RoundProgressBar repairCircle;
	TextView repairScore;
	TextView middleTips;
	ProgressBar repairProgressBar;
	TextView repairProgressText;
	TextView repairTopTips;
	TextView repairTips1;
	TextView repairTips2;
	TextView repairTips3;
	TextView repairTips4;
	LinearLayout scoreLayout;
	ImageView repairImage;
	LinearLayout unrepairLayout;
	LinearLayout progressLayout;

	int tipCount = 6;

	/** The seek bar's level, saved by SaveBrightnessListener. */
	int brightnessLevel;

	/**
	 * Last total delivered to getUpdatePoints; stays 0 until the first successful reply.
	 */
	public int points = 0;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it gets battery updates in both
	 * page modes, even while no view exists.
	 */
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/** The repair page's "checkhealthyaction" receiver, registered while its view exists. */
	private BroadcastReceiver healthReceiver;

	private void initHandler() {
		handler = new BatteryHandler(this);
	}

	/**
	 * Touches repairScore and middleTips, so it works only on the repair page. It reads the
	 * "healthytime" stamp, not the "checkhealthytime" one that PageChangeListener writes. When
	 * more than 21600000 ms (six hours) have passed, the score is random; otherwise the stored
	 * "heathyscore" (default 83) is shown with the middle tip reset and the text in white. With no
	 * stamp prevTime is 0, so the first call takes the random branch. The random score is not
	 * saved here.
	 */
	void updateHealthScore() {
		long prevTime = Long
				.parseLong(!StrUtil.isEmpty(PreferenceHelper.getString(getActivity(),
						"healthytime")) ? PreferenceHelper.getString(getActivity(),
						"healthytime") : "0");
		long currTime = System.currentTimeMillis();
		int score = 0;
		if (currTime - prevTime > 21600000L) {
			Random random = new Random();
			int max = 60;
			int min = 40;
			// nextInt(20) yields 0..19, so the score is 40..59; 60 itself never appears.
			score = random.nextInt(max - min) + min;
		} else {
			score = PreferenceHelper.get(getActivity(), "heathyscore", 83);
			middleTips.setText("健康状态");
			repairScore.setTextColor(getResources().getColor(R.color.white));
		}
		repairScore.setText(score + "");
	}

	/**
	 * Swaps the repair page from its score view to the progress view, hides the four tips and
	 * starts RepairProgressThread and ProgressThread. Call it on the main thread, since it touches
	 * views; a second call starts two more threads posting to the same handler.
	 */
	final void startRepair() {
		scoreLayout.setVisibility(View.GONE);
		repairImage.setVisibility(View.VISIBLE);
		unrepairLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		repairTopTips.setText("正在进行电池修复");
		repairTips1.setVisibility(View.GONE);
		repairTips2.setVisibility(View.GONE);
		repairTips3.setVisibility(View.GONE);
		repairTips4.setVisibility(View.GONE);
		startRepairProgress();
		startChargeAnim();
	}

	private void startRepairProgress() {
		RepairProgressThread thread = new RepairProgressThread(this);
		thread.start();
	}

	private void startChargeAnim() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.start();
	}

	/**
	 * Both listeners receive this fragment; the dialog is shown at once rather than returned.
	 */
	final void showMobileDataDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示:");
		builder.setMessage("去系统是设置中开关移动网络，关闭移动网络能大幅省电~");
		builder.setPositiveButton("去设置",
				new RoamingSettingsListener(this));
		builder.setNegativeButton("取消",
				new DismissNoticeListener(this));
		builder.show();
	}

	final void showGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示:");
		builder.setMessage("去系统是设置中开关GPS，关闭定位能大幅省电~");
		builder.setPositiveButton("去设置",
				new LocationSettingsListener(this));
		builder.setNegativeButton("取消",
				new DismissPromptListener(this));
		builder.show();
	}

	/**
	 * Reads SCREEN_BRIGHTNESS_MODE from system settings; a missing setting counts as manual and
	 * returns false.
	 */
	private boolean isAutoBrightness() {
		boolean automaticBrightness = false;
		ContentResolver aContentResolver = getActivity()
				.getContentResolver();
		try {
			automaticBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			return false;
		}
		return automaticBrightness;
	}

	/**
	 * The check box starts in the current automatic mode and the seek bar at the current
	 * SCREEN_BRIGHTNESS, or 20 when that setting is missing. OK goes to SaveBrightnessListener and
	 * Cancel to RestoreBrightnessListener, each given this fragment.
	 */
	final void showBrightnessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// This local view shadows the fragment's view field.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.light_dialog, null);
		CheckBox autoLight = (CheckBox) view.findViewById(R.id.autolight);
		SeekBar lightSetter = (SeekBar) view.findViewById(R.id.sk_light);
		if (isAutoBrightness()) {
			autoLight.setChecked(true);
		} else {
			autoLight.setChecked(false);
		}
		autoLight
				.setOnCheckedChangeListener(new ToggleCheckedListener(this));

		int defVal = 20;
		lightSetter.setProgress(Settings.System.getInt(getActivity()
				.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
				defVal));
		lightSetter
				.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		builder.setView(view);
		builder.setTitle("亮度:");
		builder.setPositiveButton("确定",
				new SaveBrightnessListener(this));
		builder.setNegativeButton("取消",
				new RestoreBrightnessListener(this));
		builder.show();
	}

	/**
	 * Stores the page index as "position". onCreate reads it back with no null check on the
	 * arguments, so create the fragment through this method.
	 */
	public static BatteryFragment newInstance(int position) {
		BatteryFragment batteryFragment = new BatteryFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		batteryFragment.setArguments(args);

		return batteryFragment;
	}

	/**
	 * 根据电池电量百分比获取对应加速百分比
	 */
	int getBoostPercent(int batteryPercent) {
		// Three bands: up to 30 returns 30, 31 through 74 returns 25, and 75 and above returns 20;
		// for example, 50 gives 25. BatteryReceiver shows the result while charging.
		if (batteryPercent <= 30) {
			return 30;
		} else if (batteryPercent >30 && batteryPercent < 75) {
			return 25;
		} else {
			return 20;
		}
	}

	/**
	 * Counts from 0 up to newBatteryPercent. BatteryReceiver calls this only when the percent
	 * differs from the stored "currentbattery", and the thread divides by the value, so it must be
	 * above 0.
	 */
	void startCountAnim(int newBatteryPercent) {
		ChargeCountThread chargeCountThread = new ChargeCountThread(this,
				newBatteryPercent);
		chargeCountThread.start();
	}

	/**
	 * Writing system settings needs the WRITE_SETTINGS permission, as does enableAutoBrightness
	 * below.
	 */
	public void disableAutoBrightness() {

		Settings.System.putInt(getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public void enableAutoBrightness() {
		Settings.System.putInt(getActivity().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/**
	 * Runs after onCreate, which has already set mode and the system services used here. Each call
	 * inflates a fresh layout and rebinds the fields, so they point at the current view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (mode == 0) {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.speed, null);
			speedCircle = (RoundProgressBar) view.findViewById(R.id.speed_circle);
			chargeTips = (TextView) view.findViewById(R.id.top_charge_tips);
			unchargeTips = (TextView) view
					.findViewById(R.id.top_uncharge_tips);
			unchargeImage = (ImageView) view
					.findViewById(R.id.uncharge_image);
			
			chargingLayout = (LinearLayout) view
					.findViewById(R.id.layout_charging);
			chargedLayout = (LinearLayout) view
					.findViewById(R.id.layout_charged);
			chargingPercent = (TextView) view
					.findViewById(R.id.charging_percent);
			chargingTips = (TextView) view.findViewById(R.id.charging_tips);
			
			chargedPercent = (TextView) view
					.findViewById(R.id.charged_percent);
			chargedTips = (TextView) view.findViewById(R.id.charged_tips);
			connectStatus = (TextView) view
					.findViewById(R.id.speed_connect);
			toolsLayout = (LinearLayout) view
					.findViewById(R.id.speed_tools);
			speedSwitch = (ImageView) view.findViewById(R.id.speed_switch);
			// The switch image follows the "intelflag" preference, which BatteryReceiver sets to 1
			// while charging.
			if (PreferenceHelper.get(getActivity(), "intelflag", 0) == 0) {
				speedSwitch
						.setImageResource(R.drawable.speed_swith_off);
			} else {
				speedSwitch.setImageResource(R.drawable.speed_swith_on);
			}
			speedSwitch.setOnClickListener(new IntelligentFlagClickListener(
					this));
			wifiButton = (ImageView) view.findViewById(R.id.btn_wifi);
			// wifiManager is fetched in onCreate, which the fragment lifecycle runs before
			// onCreateView.
			if (wifiManager.isWifiEnabled()) {
				wifiButton.setImageResource(R.drawable.btn_wifi_select);
			} else {
				wifiButton.setImageResource(R.drawable.btn_wifi_normal);
			}
			wifiButton.setOnClickListener(new WifiToggleListener(
					this));
			flowButton = (ImageView) view.findViewById(R.id.btn_flow);
			flowButton.setOnClickListener(new FlowButtonListener(
					this));
			gpsButton = (ImageView) view.findViewById(R.id.btn_gps);
			gpsButton.setOnClickListener(new GpsButtonListener(
					this));
			lightButton = (ImageView) view.findViewById(R.id.btn_light);
			lightButton.setOnClickListener(new LightButtonListener(
					this));
			bluetoothButton = (ImageView) view.findViewById(R.id.btn_bluetooth);
			// getDefaultAdapter returns null on devices without Bluetooth; the image then keeps
			// its layout default, while the click listener is still attached.
			if (bluetoothAdapter != null) {
				if (bluetoothAdapter.isEnabled()) {
					bluetoothButton
							.setImageResource(R.drawable.btn_bluetooth_select);
				} else {
					bluetoothButton
							.setImageResource(R.drawable.btn_bluetooth_normal);
				}
			}
			bluetoothButton
					.setOnClickListener(new BluetoothToggleListener(
							this));
		} else {
			view = LayoutInflater.from(getActivity()).inflate(
					R.layout.repair, null);
			repairTips1 = (TextView) view
					.findViewById(R.id.repairing_tips1);
			repairTips2 = (TextView) view
					.findViewById(R.id.repairing_tips2);
			repairTips3 = (TextView) view
					.findViewById(R.id.repairing_tips3);
			repairTips4 = (TextView) view
					.findViewById(R.id.repairing_tips4);
			
			repairProgressBar = (ProgressBar) view.findViewById(R.id.repair_progressbar);
			repairProgressText = (TextView) view.findViewById(R.id.repair_progressbar_txt);
			repairTopTips = (TextView) view.findViewById(R.id.repair_top_tips);
			repairCircle = (RoundProgressBar) view.findViewById(R.id.speed_circle);
			scoreLayout = (LinearLayout) view.findViewById(R.id.layout_score);
			repairImage = (ImageView) view.findViewById(R.id.repair_image);
			unrepairLayout = (LinearLayout) view.findViewById(R.id.layout_unrepair);
			progressLayout = (LinearLayout) view.findViewById(R.id.layout_progress);
			
			repairScore = (TextView) view.findViewById(R.id.repair_score);
			middleTips = (TextView) view.findViewById(R.id.middle_tips);
			repairButton = (TextView) view
					.findViewById(R.id.btn_repair);
			repairButton.setOnClickListener(new SpeedUpClickListener(
					this));
			// Shows a score at once; later refreshes arrive through healthReceiver.
			updateHealthScore();
			// PageChangeListener sends "checkhealthyaction" when this page is shown.
			healthReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					updateHealthScore();
				}
			};
			// Registered on the activity, so onDestroyView must unregister it; each new view
			// registers a fresh receiver.
			getActivity().registerReceiver(healthReceiver, new IntentFilter("checkhealthyaction"));
		}
		return view;
	}

	/**
	 * Only builds and shows the dialog; it does not compare points with AppConfig.batteryThreshold
	 * itself.
	 */
	public void showRepairDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示:");
		builder.setMessage("开启电池修复功能需要"
				+ AppConfig.batteryThreshold  + "积分，您的积分不足~");
		builder.setPositiveButton("赚积分",
				new AppOffersDialogListener(this));
		builder.setNegativeButton("取消",
				new DismissDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		mode = args.getInt("position");
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state soon
		// after registering, not only on the next change.
		initHandler();
		getActivity().registerReceiver(batteryReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// healthReceiver is set only on the repair page; nulling it lets the next onCreateView
		// register a new one.
		if (healthReceiver != null) {
			getActivity().unregisterReceiver(healthReceiver);
			healthReceiver = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		getActivity().unregisterReceiver(batteryReceiver);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		this.points = pointTotal;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes points each time the fragment resumes; the answer comes back through
		// getUpdatePoints or getUpdatePointsFailed.
		AppConnect.getInstance(getActivity()).getPoints(this);
	}

	/**
	 * A failed request leaves points at its last value.
	 */
	@Override
	public void getUpdatePointsFailed(String error) {

	}

}
