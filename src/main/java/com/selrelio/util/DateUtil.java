/*
 * Turns a Date into a relative label by elapsed minutes, falling back to a plain date after ten
 * days.
 */
package com.selrelio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 以友好的方式显示时间：刚刚、几分钟前、几小时前、几天前，更早的显示日期
	 */
	public static String friendly_time(Date time) {
		if (time == null) {
			return "";
		}
		// Whole minutes, rounded down. A time in the future gives a negative count and so "刚刚";
		// 150 minutes gives "2小时前".
		long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 10 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		// Ten days or more shows the date in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}
}
