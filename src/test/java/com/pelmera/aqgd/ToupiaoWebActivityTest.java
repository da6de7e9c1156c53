/*
 * Starts the vote web screen with a tpUrl extra and checks that its WebView loaded exactly that
 * URL.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToupiaoWebActivityTest extends TestSupport {

	@Test
	public void loadsTheTpUrlExtra() {
		String url = "http://www.tvstation.example:8888/portal/activity/302.html";
		ToupiaoWebActivity web = start(new Intent(RuntimeEnvironment.getApplication(),
				ToupiaoWebActivity.class).putExtra("tpUrl", url));
		// The shadow records the last URL passed to the WebView, so no page is actually fetched.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
