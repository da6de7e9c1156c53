/*
 * Blank check used before sending user text, so input of spaces only counts as empty.
 */
package com.selrelio.util;

public class StringUtils {

	/**
	 * 判断字符串是否为空：null、空串或只含空白字符
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}
}
