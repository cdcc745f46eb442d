package com.calvevel.chargespeed.common.util;

/**
 * 字符串工具
 */
public class StrUtil {

	/**
	 * @return true for null or ""
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
