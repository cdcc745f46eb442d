/*
 * Stand-in for xUtils' answer holder (the library is not served by any registry).
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
