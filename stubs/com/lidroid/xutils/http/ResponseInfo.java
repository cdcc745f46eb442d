/*
 * Stand-in for xUtils' answer holder (the library is not served by any registry).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final int statusCode;

	public final T result;

	public ResponseInfo(int statusCode, T result) {
		this.statusCode = statusCode;
		this.result = result;
	}
}
