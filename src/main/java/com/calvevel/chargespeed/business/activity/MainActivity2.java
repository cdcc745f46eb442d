/*
 * Main screen: binds the tab strip to a ViewPager of PlaceholderPagerAdapter pages. On creation it
 * resets several preferences, creates an AdWallHandler, starts DataLoadThread with it, asks it to
 * load remote ad settings, starts BatteryService and CountTimeService and checks for updates.
 * AdWallHandler writes adwallScore and adwallKey back into this activity.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.app.config.AppConstants;
import com.calvevel.chargespeed.business.adapter.PlaceholderPagerAdapter;
import com.calvevel.chargespeed.business.service.BatteryService;
import com.calvevel.chargespeed.business.service.CountTimeService;
import com.calvevel.chargespeed.business.view.PagerSlidingTabStrip;
import com.calvevel.chargespeed.common.module.update.UpdateChecker;
import com.calvevel.chargespeed.common.util.PreferenceHelper;

public class MainActivity2 extends BaseActivity {

	private ViewPager viewPager;
	private PlaceholderPagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private Handler handler;
	private UpdateChecker updateChecker;
	/**
	 * Set by AdWallHandler on message 65799; they are 100 and 1 when the remote values are empty.
	 */
	int adwallScore;
	int adwallKey;

	private void startDataThread(Handler handler) {
		new DataLoadThread(this, handler).start();
	}

	private void initViews() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new PlaceholderPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setBackgroundColor(getResources().getColor(R.color.white));
		tabStrip.setViewPager(viewPager);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.action_bar_bg)));
		tabStrip.setTextColor(getResources()
				.getColor(R.color.action_bar_bg));
		tabStrip.setIndicatorColor(getResources().getColor(
				R.color.action_bar_bg));
		// PageChangeListener broadcasts the health check when page 1 is selected.
		tabStrip.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceHelper.get(getApplicationContext(), "adwallflag", 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Opens SettingActivity and still passes the item on to the superclass.
		if (item.getItemId() == R.id.action_settings) {
			Intent intent = new Intent(this,
					SettingActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
		PreferenceHelper.put(this, "speedflag", 0);
		PreferenceHelper.put(this, "speeding", 1);
		// Reset so that BatteryReceiver treats the first battery broadcast as a change and runs
		// the count animation.
		PreferenceHelper.put(this, "currentbattery", 0);

		// The handler must exist before it is passed to DataLoadThread and sent 65799; both lines
		// below would otherwise read a null field.
		initHandler();
		startDataThread(handler);
		// AdWallHandler was built here on the main thread, so it reads the remote parameters there
		// once onCreate returns.
		handler.sendEmptyMessage(65799);
		Intent intent = new Intent(this, BatteryService.class);
		startService(intent);
		startService(new Intent(this, CountTimeService.class));
		updateChecker = new UpdateChecker(this, AppConstants.UPDATE_URL);
		updateChecker.checkUpdate();
	}

	private void initHandler() {
		handler = new AdWallHandler(this);
	}
}
