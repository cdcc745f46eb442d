/*
 * Supplies the main pager's two pages, each a BatteryFragment built from its position, with a
 * title and a tab icon per page; the tab strip reads the titles and, through PageIconProvider, the
 * icons.
 */
package com.calvevel.chargespeed.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvevel.chargespeed.R;
import com.calvevel.chargespeed.business.activity.BatteryFragment;
import com.calvevel.chargespeed.business.view.PageIconProvider;

/**
 * 主界面两页：0 充电加速，1 电池修复
 */
public class PlaceholderPagerAdapter extends FragmentPagerAdapter implements
		PageIconProvider {

	/**
	 * TITLES and ICONS share the same positions and must stay the same length, since getCount
	 * counts only TITLES.
	 */
	private static final String[] TITLES = { "充电加速", "电池修复" };

	private static final int[] ICONS = { R.drawable.tab_speed,
			R.drawable.tab_repair };

	public PlaceholderPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return BatteryFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public int getIconRes(int position) {
		return ICONS[position];
	}
}
