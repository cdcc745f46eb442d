/*
 * Loads one page of apps from AppRepository and reports the outcome to a Handler as a single
 * message whose what code is 1 with data, 0 for an empty result or -1 without network. The work
 * runs on the calling thread, so the caller decides where the query runs.
 */
package com.calvevel.chargespeed.business.data;

import android.os.Handler;
import android.os.Message;

import com.calvevel.chargespeed.business.model.AppModel;
import com.calvevel.chargespeed.data.remote.AppRepository;
import com.calvevel.chargespeed.common.application.MyApplication;
import com.calvevel.chargespeed.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载应用集合
 */
public class PagedAppLoader {

    private static PagedAppLoader instance = null;

    private AppRepository source;

    public PagedAppLoader() {
        source = AppRepository.getInstance();
    }

    /**
     * Creates the shared instance on first call; the public constructor still allows separate
     * instances.
     */
    public static PagedAppLoader getInstance() {
        if (null == instance) {
            instance = new PagedAppLoader();
        }
        return instance;
    }

    /**
     * itemOffset and itemLimit go straight to queryApps; exactly one message is sent on each path.
     */
    public void loadPage(Handler handler, int itemOffset, int itemLimit) {
        Message msg = new Message();
        // 应用数据
        List<AppModel> dataList = new ArrayList<AppModel>();

        if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {

            // 取应用数据集合
            dataList = source.queryApps(itemOffset, itemLimit);

            if (dataList.size() > 0) {
                // obj is set only for what 1; for 0 and -1 it stays null.
                msg.what = 1;
                // 应用是否安装标记
                msg.obj = MyApplication.getInstance().markInstallState(dataList);

            } else { // 没有获取到应用数据
                msg.what = 0;
            }

        } else { // 没有网络
            msg.what = -1;
        }

        handler.sendMessage(msg);
    }
}
