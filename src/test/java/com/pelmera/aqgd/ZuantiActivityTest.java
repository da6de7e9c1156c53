/*
 * Opens the topic list from home entry 4 and checks its title and the topic titles, reusing the
 * news-list helpers.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZuantiActivityTest extends TestSupport {

	@Test
	public void topicRowsComeFromTheTopicFeed() {
		ZuantiActivity screen = openFromHome(4);
		assertEquals("专题活动", ZiXunActivityTest.text(screen, R.id.title_tv));
		// titles ends every entry with ';', hence the trailing one.
		assertEquals("最美乡村评选投票;新年晚会节目征集;",
				ZiXunActivityTest.titles(ZiXunActivityTest.rows(screen)));
	}
}
