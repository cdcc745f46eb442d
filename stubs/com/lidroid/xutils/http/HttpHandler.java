/*
 * Stand-in for xUtils' running request (the library is not served by any registry): a plain
 * HttpURLConnection download that reports to its callback on the main thread.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This stub has no way to stop a download once its thread starts: the transfer runs until it ends
 * or fails. xUtils' own HttpHandler, by contrast, can be cancelled through its cancel() method.
 */
public class HttpHandler<T> implements Runnable {

	private final String url;
	private final File target;
	private final boolean autoResume;
	private final RequestCallBack<T> callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpHandler(String url, File target, boolean autoResume,
			RequestCallBack<T> callback) {
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.callback = callback;
	}

	@Override
	public void run() {
		post(new Runnable() {
			public void run() {
				callback.onStart();
			}
		});
		try {
			download();
		} catch (IOException e) {
			fail(new HttpException(e), e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}

	@SuppressWarnings("unchecked")
	private void download() throws IOException {
		long existing = autoResume && target.exists() ? target.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		if (existing > 0) {
			conn.setRequestProperty("Range", "bytes=" + existing + "-");
		}
		try {
			final int code = conn.getResponseCode();
			if (code == 416) {
				String msg = "maybe the file has downloaded completely";
				fail(new HttpException(msg), msg);
				return;
			}
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				String msg = "HTTP " + code + " " + conn.getResponseMessage();
				fail(new HttpException(msg), msg);
				return;
			}
			// A server that ignores Range answers 200 with the whole file: start again.
			boolean append = code == HttpURLConnection.HTTP_PARTIAL;
			long done = append ? existing : 0;
			long length = conn.getContentLength();
			final long total = length >= 0 ? done + length : -1;
			File parent = target.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target, append);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					final long current = done;
					if (total > 0) {
						post(new Runnable() {
							public void run() {
								callback.onLoading(total, current, false);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			final ResponseInfo<T> info = new ResponseInfo<T>((T) target);
			post(new Runnable() {
				public void run() {
					callback.onSuccess(info);
				}
			});
		} finally {
			conn.disconnect();
		}
	}

	private void fail(final HttpException error, final String msg) {
		post(new Runnable() {
			public void run() {
				callback.onFailure(error, msg);
			}
		});
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}
}
