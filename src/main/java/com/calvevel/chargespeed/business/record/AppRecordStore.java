/*
 * Records downloaded apps in table tb_download through the database inherited from BaseDbAccess,
 * using one lazily created shared instance.
 */
package com.calvevel.chargespeed.business.record;

import com.calvevel.chargespeed.common.database.BaseDbAccess;

/**
 * 应用下载记录（表 tb_download）
 */
public class AppRecordStore extends BaseDbAccess {

	private static AppRecordStore instance = null;

	public static AppRecordStore getInstance() {
		if (null == instance) {
			instance = new AppRecordStore();
		}
		return instance;
	}

	/**
	 * Records the app as downloaded.
	 */
	public void markDownloaded(String appId) {
		// The id is bound as a parameter, not spliced into the SQL text.
		database.execSQL("insert into tb_download(appid) values(?)",
				new Object[] { appId });
	}
}
