/*
 * Stand-in for the push service's PushManager, written for this project. The push service is not
 * rebuilt here: registering and setting a notification style do nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void setNotificationBuilder(Context context, int id,
			CustomPushNotificationBuilder builder) {
	}
}
