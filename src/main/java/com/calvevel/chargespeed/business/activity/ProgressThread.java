/*
 * Background thread that drives the charging progress animation by posting MSG_CHARGE_STEP
 * messages carrying 0 through 100 in arg1 to fragment.handler.
 */
package com.calvevel.chargespeed.business.activity;

import android.os.Message;

/**
 *
 * 通过线程动态的更新充电进度条
 *
 */
class ProgressThread extends Thread {
	final BatteryFragment fragment;

	ProgressThread(BatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 被中断时不递增，重新发送当前进度
		for (int i = 0; i <= 100;) {
			try {
				// 首次不休眠
				if (i > 0) {
					// About 30 seconds in all: 100 sleeps of 300 ms between 101 messages.
					Thread.sleep(300);
				}
				Message message = new Message();
				// 进度条动画消息
				message.what = BatteryFragment.MSG_CHARGE_STEP;
				message.arg1 = i;
				fragment.handler.sendMessage(message);
				i++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
