/*
 * Stand-in for the offer-wall ad service (the real SDK and its server are not available here).
 * Points start at 0, as for a user who has earned nothing; only a test's own call to setPoints
 * changes them. The offer wall and the uninstall ad are not rebuilt: showing the wall is a toast,
 * and initUninstallAd only records that it was asked for.
 */
package cn.waps;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {

	private static AppConnect instance;

	private int points = 0;

	/** Whether initUninstallAd has been called. */
	public boolean uninstallAdInitialized = false;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: the points a user would have earned on the offer wall. */
	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Answers at once through the notifier with the current points.
	 */
	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void showAppOffers(Context context) {
		Toast.makeText(context, "积分墙（替身）", Toast.LENGTH_SHORT).show();
	}

	public void initUninstallAd(Context context) {
		uninstallAdInitialized = true;
	}
}
