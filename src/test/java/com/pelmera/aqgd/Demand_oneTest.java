/*
 * Walks the on-demand chain from category to package to episode, checking row texts, titles, the
 * URL extra built from the class ID, and the final play address.
 */
package com.pelmera.aqgd;

import static com.pelmera.aqgd.Live_ActivityTest.assertPlays;
import static com.pelmera.aqgd.Live_ActivityTest.rows;
import static com.pelmera.aqgd.Live_ActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Demand_oneTest extends TestSupport {

	/** Waits for the screen's list and returns its rows. */
	private static String listed(Activity screen) {
		// The adapter is set only in onPostExecute, so its presence means loading has finished.
		ListView lv = screen.findViewById(R.id.lv_list);
		waitFor(() -> lv.getAdapter() != null);
		return rows(lv);
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void categoryPackageAndEpisodeLeadToPlaying() {
		Demand_one one = openFromHome(2);
		// Rows are joined by spaces in list order.
		assertEquals("新闻 综艺", listed(one));

		Intent toTwo = tap(one, 1);
		// The second row's class ID, 3, becomes a file name next to the first-level XML.
		assertEquals("http://www.tvstation.example:9080/viewgood/adi/adi/Phone/Class/Phone_Class_3.xml",
				toTwo.getStringExtra("url"));
		Demand_two two = start(toTwo);
		assertEquals("综艺", title(two));
		assertEquals("周末大舞台", listed(two));

		Demand_four four = start(tap(two, 0));
		assertEquals("周末大舞台", title(four));
		assertEquals("第1集 第2集", listed(four));
		// Tapping the second episode plays its HLS path with the play parameters appended.
		assertPlays(tap(four, 1), "http://media.example:9080/vod/31_2.m3u8?Method=Play_Start,StartTime=0");
	}
}
