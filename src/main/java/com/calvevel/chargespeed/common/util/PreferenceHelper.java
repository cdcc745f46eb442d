/*
 * Reads and writes settings in one private SharedPreferences file named "chargespeed"; every call
 * opens the file through the context, and each write is committed before returning.
 */
package com.calvevel.chargespeed.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置读写；所有值存于同一个SharedPreferences文件。get/getValue/getInt 与 put/putValue/putInt
 * 是同一操作的不同名字。
 */
public class PreferenceHelper {

	private static final String FILE_NAME = "chargespeed";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static int get(Context context, String key, int defValue) {
		// getInt throws ClassCastException if the key holds a string, e.g. one written with the
		// String put.
		return prefs(context).getInt(key, defValue);
	}

	public static int getValue(Context context, String key, int defValue) {
		return get(context, key, defValue);
	}

	public static Integer getInt(Context context, String key, Integer defValue) {
		// defValue must not be null, since it is unboxed here.
		return get(context, key, defValue.intValue());
	}

	/**
	 * @return the stored string, or null when none is stored
	 */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void put(Context context, String key, int value) {
		// commit blocks until the value is written to disk; its success flag is not passed on.
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void putValue(Context context, String key, int value) {
		put(context, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		put(context, key, value);
	}

	public static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}
}
