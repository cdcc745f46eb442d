/*
 * Stand-in for xUtils' HTTP client (the library is not served by any registry): only the file
 * download that the app uses.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {

	/**
	 * Downloads url into target on a background thread.
	 *
	 * @param autoResume
	 *            when target exists, asks only for the rest of it (Range)
	 * @param autoRename
	 *            accepted for the caller's sake; the file always keeps the name target
	 */
	public HttpHandler<File> download(String url, String target,
			boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
		HttpHandler<File> handler = new HttpHandler<File>(url, new File(target),
				autoResume, callback);
		new Thread(handler, "download").start();
		return handler;
	}
}
