/*
 * Static helpers over the default shared preferences and the manifest: a cached log string and its
 * saved copy, a bind-flag check, and meta-data lookup. Each call fetches the preferences anew, so
 * only logStringCache is held in memory.
 */
package com.pelmera.aqgd.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * 推送相关的工具：日志缓存、绑定状态、manifest中的meta-data
 */
public class Utils {

	/**
	 * Held in memory only; nothing here writes it to preferences.
	 */
	public static String logStringCache = "";

	public static String getLogText(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.getString("log_text", "");
	}

	public static void setLogText(Context context, String text) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes synchronously, so the text is stored by the time this returns.
		sp.edit().putString("log_text", text).commit();
	}

	/**
	 * 推送服务绑定成功后bind_flag为"ok"
	 */
	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Calling equalsIgnoreCase on the literal needs no null check. "OK" also counts as bound,
		// while a missing key reads as "" and does not.
		return "ok".equalsIgnoreCase(sp.getString("bind_flag", ""));
	}

	/**
	 * 读取manifest中application的meta-data，没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			// A missing meta-data bundle and a missing key both give null.
			return metaData == null ? null : metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
