/*
 * Starts the settings screen on its own and checks that exactly one view shows its title text; the
 * portal server is not started for this class.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void opensItsSettingsLayout() {
		SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT collects every view in the window whose text contains the string.
		setting.getWindow().getDecorView().findViewsWithText(found, "设置", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
	}
}
