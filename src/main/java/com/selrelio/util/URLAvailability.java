/*
 * Checks whether a URL answers HTTP 200, retrying only when opening or reading the connection
 * throws.
 */
package com.selrelio.util;

import java.net.HttpURLConnection;
import java.net.URL;

public class URLAvailability {
	/**
	 * The fields are static and shared by every call; isConnect being synchronized keeps
	 * concurrent checks from overwriting them.
	 */
	private static int state = -1;
	private static URL urlObj = null;
	private static HttpURLConnection connection = null;

	/**
	 * 判断url是否可用
	 * 
	 * @param url
	 * @return
	 */
	public static synchronized boolean isConnect(String url) {
		boolean succ = false;
		int counts = 0;
		if (url == null || url.length() <= 0) {
			return succ;
		}
		// Up to five attempts, and only exceptions lead to a retry.
		while (counts < 5) {
			try {
				urlObj = new URL(url);
				connection = (HttpURLConnection) urlObj.openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				state = connection.getResponseCode();
				connection.disconnect();
				if (state == 200) {
					succ = true;
				}
				// Any response code ends the loop; for example, a 404 returns false at once with
				// no retry.
				break;
			} catch (Exception ex) {
				counts++;
				continue;
			}
		}
		return succ;
	}
}
