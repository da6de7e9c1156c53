/*
 * Checks the three web entries of the home grid: the right class opens, its WebView loads the
 * expected address, the title matches the label, and top_head finishes the screen.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvedor.app.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarActivityTest extends TestSupport {

	@Test
	public void gridEntriesOpenTheirPagesWithTitlesAndBackCloses() {
		// Each row holds the home grid position, the expected class, the address it should load
		// and its title.
		Object[][] pages = { { 5, WeatherActivity.class, Constant.WEATHER_URL, "天气" },
				{ 7, BarActivity.class, Constant.BAR_URL, "安丘吧" },
				{ 8, NewsActivity.class, Constant.NEW_URL, "安丘新闻网" } };
		for (Object[] page : pages) {
			Activity web = openFromHome((Integer) page[0]);
			assertEquals(page[1], web.getClass());
			WebView view = web.findViewById(R.id.webview);
			// The shadow records the last URL handed to the WebView, which shows webUrl reached
			// the page.
			assertEquals(page[2], shadowOf(view).getLastLoadedUrl());
			assertEquals(page[3], ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
			// top_head serves as the back button and must finish the screen.
			web.findViewById(R.id.top_head).performClick();
			assertTrue(web.isFinishing());
		}
	}
}
