/*
 * Runs StatusReporter's sendStatus with the given handler on its own thread, keeping that call off
 * the main thread.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Handler;

import com.calvevel.chargespeed.business.data.StatusReporter;

class DataLoadThread extends Thread {

	final MainActivity2 activity;
	private final Handler handler;

	DataLoadThread(MainActivity2 activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		StatusReporter.getInstance().sendStatus(handler);
	}

}
