/*
 * Stand-in for the analytics SDK's online parameters (the real SDK and its server are not
 * available here). No parameter is set, so callers use their defaults, unless a test sets one.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

	private static final Map<String, String> params = new HashMap<String, String>();

	/** For tests only: sets an online parameter; null removes it. */
	public static void setConfigParams(String key, String value) {
		if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
	}

	/**
	 * @return the online parameter, or "" when it is not set
	 */
	public static String getConfigParams(Context context, String key) {
		String value = params.get(key);
		return value != null ? value : "";
	}
}
