/*
 * Stand-in for xUtils' request callback (the library is not served by any registry). Every
 * method is called on the main thread.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	/**
	 * @param total
	 *            the whole file's length, counting a part already on disk when resuming
	 * @param current
	 *            how much of it is on disk now
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
