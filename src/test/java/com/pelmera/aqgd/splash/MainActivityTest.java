/*
 * Tests the home screen. launch starts it through the launch intent and waits until the banner
 * pager has its adapter, which arrives from a background request. tapGrid clicks a grid entry with
 * a real row view and returns the intent that it started. The tests check the ten grid labels and
 * the three banners, the screen behind each entry, the login check on the user entry, the exit
 * confirmation on back, the progress dialog closing when the screen dies mid-load, and the network
 * toast when the banner feed is missing.
 */
package com.pelmera.aqgd.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.calvedor.app.Constant;
import com.pelmera.aqgd.BaoLiaoActivity;
import com.pelmera.aqgd.BarActivity;
import com.pelmera.aqgd.Demand_one;
import com.pelmera.aqgd.DetailActivity;
import com.pelmera.aqgd.Live_Activity;
import com.pelmera.aqgd.LoginActivity;
import com.pelmera.aqgd.LotteryActivity;
import com.pelmera.aqgd.NewsActivity;
import com.pelmera.aqgd.R;
import com.pelmera.aqgd.TestSupport;
import com.pelmera.aqgd.UserSettingActivity;
import com.pelmera.aqgd.WeatherActivity;
import com.pelmera.aqgd.ZiXunActivity;
import com.pelmera.aqgd.ZuantiActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

	/** MainActivity as the launcher starts it, its banner pager filled from the stand-in. */
	public static MainActivity launch() {
		MainActivity main = home();
		ViewPager pager = main.findViewById(R.id.vp);
		// The banner request answers in the background, so the pager has no adapter until the main
		// looper delivers it.
		waitFor(() -> pager.getAdapter() != null);
		return main;
	}

	/** Taps the grid entry at this position and returns the intent it started. */
	public static Intent tapGrid(MainActivity main, int position) {
		GridView grid = main.findViewById(R.id.gridview);
		// Unlike openFromHome, this passes a real row view, so handlers that read the clicked view
		// also work.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return nextStarted(main);
	}

	@Test
	public void homeScreenShowsTheGridAndOneBannerPerEntry() {
		MainActivity main = launch();
		GridView grid = main.findViewById(R.id.gridview);
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_menu_title);
			labels.append(label.getText()).append(' ');
		}
		ViewPager pager = main.findViewById(R.id.vp);
		// The labels and the page count are printed to the test output as well as asserted.
		System.out.println("Home screen: " + labels.toString().trim());
		System.out.println("Banner pages: " + pager.getAdapter().getCount());
		assertEquals("资讯 直播 点播 爆料社区 专题活动 天气 彩票 安丘吧 安丘新闻网 用户中心",
				labels.toString().trim());
		// The banner feed gives three pages.
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void eachGridEntryOpensItsScreenAndABannerOpensItsDetail() {
		MainActivity main = launch();
		// Entries 0 to 8 open fixed screens; entry 9 depends on the saved login and is covered
		// separately.
		Class<?>[] screens = { ZiXunActivity.class, Live_Activity.class, Demand_one.class,
				BaoLiaoActivity.class, ZuantiActivity.class, WeatherActivity.class,
				LotteryActivity.class, BarActivity.class, NewsActivity.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), tapGrid(main, i).getComponent().getClassName());
		}
		ViewPager pager = main.findViewById(R.id.vp);
		// Pages are built after the adapter is set, so the loop waits until an image view exists.
		waitFor(() -> pager.findViewById(R.id.image) != null);
		pager.findViewById(R.id.image).performClick();
		Intent detail = nextStarted(main);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// The image's tag is a zero-based index, so tag 0 must give a URL ending in
		// "/portal/data/json/detail_101.txt".
		assertTrue(detail.getStringExtra("url").endsWith("/portal/data/json/detail_10"
				+ ((Integer) pager.findViewById(R.id.image).getTag() + 1) + ".txt"));
	}

	@Test
	public void userCentreNeedsASavedName() {
		MainActivity main = launch();
		// With no saved name, entry 9 opens the login screen.
		assertEquals(LoginActivity.class.getName(), tapGrid(main, 9).getComponent().getClassName());
		// commit() writes at once, so the next tap already sees the name.
		main.getSharedPreferences("users", Context.MODE_PRIVATE).edit().putString("uname", "demo").commit();
		assertEquals(UserSettingActivity.class.getName(),
				tapGrid(main, 9).getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity main = launch();
		// The key is delivered to onKeyDown directly rather than through the window.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", String.valueOf(shadowOf(dialog).getTitle()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the dialog finishes the home screen.
		waitFor(main::isFinishing);
	}

	@Test
	public void leavingWhileTheBannerLoadsClosesItsDialog() {
		// the banner request is held back, so the home screen closes while it still loads
		List<Runnable> held = new ArrayList<>();
		// Banner tasks are collected and never run, so the request stays pending and its progress
		// dialog stays up.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
				RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelmera.aqgd"))
				.setup();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Taking the activity through pause, stop and destroy while the task is still pending must
		// dismiss its dialog.
		home.pause().stop().destroy();
		assertFalse(progress.isShowing());
	}

	@Test
	public void aFailedBannerRequestAsksToCheckTheNetwork() {
		String saved = Constant.MAINIMG;
		// Points the static banner URL at a file the server does not have, so the request fails.
		Constant.MAINIMG = saved.replace("index.txt", "missing.txt");
		try {
			MainActivity main = home();
			waitFor(() -> "请您检查网络状态...".equals(ShadowToast.getTextOfLatestToast()));
			// A failed request leaves the pager without an adapter.
			assertEquals(null, ((ViewPager) main.findViewById(R.id.vp)).getAdapter());
		} finally {
			// Restored in finally because Constant.MAINIMG is static and shared by later tests.
			Constant.MAINIMG = saved;
		}
	}

}
