/*
 * Posts a comment from a news item's detail screen, then follows the started intent to the comment
 * list. The new comment must be the last row, with the logged-in name as its title line. Asked
 * directly, the server must list the comment under the item's title. Reopening the detail screen
 * must show as many comments as the list does.
 */
package com.pelmera.aqgd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calvedor.app.Constant;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PL_DetailActivityTest extends TestSupport {

	@Test
	public void postedCommentIsListedForItsItem() throws Exception {
		DetailActivityTest.login();
		// The clock suffix makes the comment text unique, so the last row can be matched exactly.
		String said = "路修得真好 " + System.nanoTime();
		DetailActivity detail = DetailActivityTest.openRow(Constant.ZIXUN, 0);
		((EditText) detail.findViewById(R.id.edt_pl_content)).setText(said);
		detail.findViewById(R.id.iv_pl_commit).performClick();
		// The post runs behind the loading dialog; once it closes, the activity has started the
		// comment list.
		waitFor(() -> !detail.mLoadingDialog.isShowing());
		Intent intent = nextStarted(detail);
		// Row 0 of the news feed is item 101, so the comment list is opened for that id.
		assertEquals(101, intent.getIntExtra("id", 0));

		PL_DetailActivity comments = start(intent);
		ListView list = comments.findViewById(R.id.lv_list);
		waitFor(() -> list.getAdapter() != null);
		// New comments are appended, so the comment just posted is the last row.
		int last = list.getCount() - 1;
		assertEquals(said, DetailActivityTest.text(list.getAdapter().getView(last, null, list)
				.findViewById(R.id.item_content)));
		assertEquals("demo", DetailActivityTest.text(list.getAdapter().getView(last, null, list)
				.findViewById(R.id.item_title)));

		try (InputStream in = new URL("http://127.0.0.1:8888/portal/interface/pinglunGet.jsp?id=101").openStream()) {
			JsonArray all = JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject()
					.getAsJsonArray("content");
			// the comment carries the title of its item
			assertEquals("城区新修三条道路通车", all.get(all.size() - 1).getAsJsonObject().get("title").getAsString());
		}

		ListView shown = DetailActivityTest.openRow(Constant.ZIXUN, 0).findViewById(R.id.pl_list);
		// The detail screen's embedded comment list shows the same comments as the full list.
		assertEquals(list.getCount(), shown.getCount());
	}
}
