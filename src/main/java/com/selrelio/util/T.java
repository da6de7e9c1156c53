/*
 * Toast shortcuts: showShort and showLong only pick the duration, and show builds and displays a
 * new toast on each call. Calls made in quick succession therefore queue one after another.
 */
package com.selrelio.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

	public static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	public static void showShort(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, CharSequence message) {
		show(context, message, Toast.LENGTH_LONG);
	}
}
