/*
 * Posts status bar notifications that open a given activity when tapped and then clear themselves;
 * the notification manager is fetched once in the constructor and reused for every post.
 */
package com.calvevel.chargespeed.common.component.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calvevel.chargespeed.common.base.BaseNotification;

/**
 * 通知栏提醒
 */
public class ChargeNotifier {

	private final Context context;

	private final NotificationManager manager;

	public ChargeNotifier(Context context) {
		this.context = context;
		this.manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Posts notification id; tapping it opens activityClass.
	 */
	public void showNotification(int id, int icon, String ticker, long when,
			String title, String text, Class<?> activityClass) {
		BaseNotification n = new BaseNotification();
		n.icon = icon;
		n.tickerText = ticker;
		n.when = when;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The notification id doubles as the pending intent's request code, so each id keeps its
		// own intent, and FLAG_UPDATE_CURRENT refreshes that intent when the same id is posted
		// again.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(context, title, text, pendingIntent);
		manager.notify(id, n);
	}
}
