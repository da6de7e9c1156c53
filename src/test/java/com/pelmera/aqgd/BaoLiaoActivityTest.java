/*
 * Opens the tip community from the home grid, checks its title and first listed row, then checks
 * that the tip button leads to login until both a user name and a password are saved in the users
 * preferences.
 */
package com.pelmera.aqgd;

import static com.pelmera.aqgd.ZiXunActivityTest.rows;
import static com.pelmera.aqgd.ZiXunActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaoLiaoActivityTest extends TestSupport {

	/**
	 * Clicks iv_blbtt and returns the class name of the activity it launched.
	 */
	private static String tipButtonOpens(BaoLiaoActivity screen) {
		screen.findViewById(R.id.iv_blbtt).performClick();
		return nextStarted(screen).getComponent().getClassName();
	}

	@Test
	public void tipButtonAsksForLoginUntilNameAndPasswordAreSaved() {
		BaoLiaoActivity screen = openFromHome(3);
		assertEquals("爆料社区", ZiXunActivityTest.text(screen, R.id.title_tv));
		assertTrue(titles(rows(screen)).startsWith("小区门口路灯坏了;"));
		assertEquals(LoginActivity.class.getName(), tipButtonOpens(screen));

		SharedPreferences users = screen.getSharedPreferences("users", Context.MODE_PRIVATE);
		// A saved name alone still leads to login.
		users.edit().putString("uname", "demo").commit();
		assertEquals(LoginActivity.class.getName(), tipButtonOpens(screen));

		// Once the password is saved too, the same button opens the upload screen.
		users.edit().putString("pwd", "123456").commit();
		assertEquals(PhotoUploadActivity.class.getName(), tipButtonOpens(screen));
	}
}
