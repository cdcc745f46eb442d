package com.calvevel.chargespeed.business.data;

import android.os.Handler;
import android.os.Message;

import com.calvevel.chargespeed.data.remote.BatteryReader;
import com.calvevel.chargespeed.common.application.MyApplication;
import com.calvevel.chargespeed.common.util.NetworkUtil;

/**
 * 状态报告
 */
public class StatusReporter {

    private static StatusReporter instance = null;

    private BatteryReader source;

    public StatusReporter() {
        source = BatteryReader.getInstance();
    }

    public static StatusReporter getInstance() {
        if (null == instance) {
            instance = new StatusReporter();
        }
        return instance;
    }

    /**
     * Always sends exactly one message. It has what=1 and the ad-wall status as obj when online
     * and the status is 0 or more; otherwise what stays 0 and obj is 0.
     */
    public void sendStatus(Handler handler) {
        Message msg = new Message();
        if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
            int status = source.getAdwallStatus();
            if (status >= 0) {
                msg.what = 1;
                msg.obj = status;
            } else {
                msg.obj = 0;
            }

        } else {

            msg.obj = 0;
        }

        handler.sendMessage(msg);
    }
}
