/*
 * Stand-in for the update service's UmengUpdateAgent, written for this project. The update service
 * is not rebuilt here: every check finds no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void update(Context context) {
	}
}
