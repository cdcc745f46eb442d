/*
 * Listens to the main ViewPager. When page 1 is selected it broadcasts "checkhealthyaction" so the
 * repair page's receiver in BatteryFragment refreshes its score; the scroll callbacks do nothing.
 */
package com.calvevel.chargespeed.business.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calvevel.chargespeed.common.util.PreferenceHelper;
import com.calvevel.chargespeed.common.util.StrUtil;

class PageChangeListener implements OnPageChangeListener {

	final MainActivity2 activity;

	PageChangeListener(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position == 1) {
			long currTime;

			// The stamp is stored as a millisecond string under "checkhealthytime"; with none it
			// is 0, so the first selection always broadcasts.
			long prevTime = Long
					.parseLong(!StrUtil.isEmpty(PreferenceHelper.getString(activity.getApplicationContext(),
							"checkhealthytime")) ? PreferenceHelper.getString(activity.getApplicationContext(),
							"checkhealthytime") : "0");
			currTime = System.currentTimeMillis();
			// re-check battery health at most every two hours
			if (currTime - prevTime > 7200000L) {
				Intent intent = new Intent();
				intent.setAction("checkhealthyaction");
				activity.sendBroadcast(intent);
				// The stamp is written whether or not any receiver is registered, so the next
				// broadcast waits regardless.
				PreferenceHelper.put(activity.getApplicationContext(),
						"checkhealthytime",
						String.valueOf(System.currentTimeMillis()));
			}
		}
	}

}
