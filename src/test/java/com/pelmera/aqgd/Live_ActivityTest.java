/*
 * Checks the live-channel list and the playback it starts. rows renders every adapter row, and tap
 * clicks one row and returns the intent it started. assertPlays starts that intent and checks that
 * the video view holds the row's address and is playing. These helpers are package-visible for
 * reuse by other screen tests.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvedor.app.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Live_ActivityTest extends TestSupport {

	/**
	 * Joins the text of every row with spaces and trims the final space; each row view must be a
	 * TextView.
	 */
	static String rows(ListView lv) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Passing null as the recycled view makes the adapter build a fresh row each time.
			s.append(((TextView) lv.getAdapter().getView(i, null, lv)).getText()).append(' ');
		}
		return s.toString().trim();
	}

	/** Taps a row; the activity it starts must play the address in its VideoView. */
	static Intent tap(android.app.Activity list, int position) {
		ListView lv = list.findViewById(R.id.lv_list);
		// The row's position is also passed as its id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return nextStarted(list);
	}

	static void assertPlays(Intent intent, String url) {
		assertEquals(VideoViewPlayingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getDataString());
		VideoView video = start(intent).findViewById(R.id.view_holder);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals(url, shadow.getVideoURIString());
		// START is the state the shadow records once start() has been called on the view.
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		assertTrue(video.isPlaying());
	}

	@Test
	public void channelsAreListedAndATapPlaysTheChannel() {
		Live_Activity live = openFromHome(1);
		ListView lv = live.findViewById(R.id.lv_list);
		// The channel list is fetched in the background, so the adapter stays null until the
		// answer is handled on the main looper.
		waitFor(() -> lv.getAdapter() != null);
		assertEquals("新闻综合频道 生活频道", rows(lv));
		assertPlays(tap(live, 1), "http://media.example:9080/live/life.m3u8?Method=Play_Start,StartTime=0");
	}

	@Test
	public void aMissingFeedSaysThereIsNoData() {
		String feed = Constant.LIVEURL;
		// Rewrites the shared static feed address so that it names a channel feed the server does
		// not have.
		Constant.LIVEURL = feed.replace("List_Channels_27", "List_Channels_0");
		try {
			Live_Activity live = start(new Intent(RuntimeEnvironment.getApplication(), Live_Activity.class));
			waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(null, ((ListView) live.findViewById(R.id.lv_list)).getAdapter());
		} finally {
			// Restored in finally because Constant.LIVEURL is static and the next test in the same
			// JVM would otherwise read the broken address.
			Constant.LIVEURL = feed;
		}
	}
}
