/*
 * Converts dip values to pixels using the screen density, which is read once at construction.
 */
package com.pelmera.aqgd.votesubmit;

import android.content.Context;

/**
 * 按屏幕密度把dip换算成像素
 */
public class VoteSubmitTools {

	private final float density;

	public VoteSubmitTools(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public int dip2px(float dpValue) {
		// Adding 0.5 rounds to the nearest pixel, e.g. density 1.5 and 10 dp give 15.
		return (int) (dpValue * density + 0.5f);
	}
}
