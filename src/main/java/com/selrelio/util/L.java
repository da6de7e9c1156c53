/*
 * Log wrappers that print only while isDebug is true; String.valueOf turns a null message into the
 * text "null".
 */
package com.selrelio.util;

import android.util.Log;

/**
 * 日志工具
 */
public class L {

	/**
	 * Public and mutable, so setting it false silences every call.
	 */
	public static boolean isDebug = true;

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, String.valueOf(msg));
	}
}
