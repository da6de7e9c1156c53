/*
 * Drives the detail screen through a vote. It logs in, opens row 0 of the Constant.ZHUANTI list,
 * waits for the vote pager to show its option buttons, and taps the second one. It then checks
 * that a results view takes the buttons' place, with that option's count, a percent that settles
 * on its final value, and the marked colour on the tapped option's bar. Each step is behind
 * waitFor because the options, the results and the percent all appear only after a delay.
 */
package com.pelmera.aqgd.votesubmit;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvedor.app.Constant;
import com.pelmera.aqgd.DetailActivity;
import com.pelmera.aqgd.DetailActivityTest;
import com.pelmera.aqgd.R;
import com.pelmera.aqgd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoteSubmitAdapterTest extends TestSupport {

	@Test
	public void tappedOptionIsCountedAndTheResultsReplaceTheButtons() throws Exception {
		DetailActivityTest.login();
		DetailActivity detail = DetailActivityTest.openRow(Constant.ZHUANTI, 0);
		ViewPager pager = detail.findViewById(R.id.vote_submit_viewpager);
		waitFor(() -> pager.getChildCount() > 0);
		ViewGroup options = pager.findViewById(R.id.vote_submit_item_linear);
		assertEquals(3, options.getChildCount());
		assertEquals("西村", ((Button) options.getChildAt(1)).getText().toString());

		options.getChildAt(1).performClick();
		// The click swaps the buttons for a VoteSubmitLinear as the first child of the same
		// container, so options now holds the results.
		waitFor(() -> options.getChildAt(0) instanceof VoteSubmitLinear);
		ViewGroup results = (ViewGroup) options.getChildAt(0);
		assertEquals("西村  4票", ((TextView) results.getChildAt(2)).getText().toString());
		// 4 of 11 votes; the percent counts up to it and stays there
		TextView percent = (TextView) ((ViewGroup) results.getChildAt(3)).getChildAt(1);
		// 4 * 100 / 11 is 36.36, shown as 36.
		waitFor(() -> percent.getText().toString().equals("36"));
		// the tapped option's bar is the marked one, not the last option's
		assertEquals(0xffff8800, bar(results, 3));
		assertEquals(0xff3388dd, bar(results, 5));
	}

	/**
	 * The bar is the first child of a result row, and its colour is read from a ColorDrawable
	 * background; any other drawable fails the cast.
	 */
	private static int bar(ViewGroup results, int row) {
		return ((ColorDrawable) ((ViewGroup) results.getChildAt(row)).getChildAt(0).getBackground()).getColor();
	}
}
