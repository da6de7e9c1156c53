package com.pelmera.aqgd.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.pelmera.aqgd.R;
import com.pelmera.aqgd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

	private MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelmera.aqgd");
		return start(intent);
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
		waitFor(() -> pager.getAdapter() != null);
		System.out.println("Home screen: " + labels.toString().trim());
		System.out.println("Banner pages: " + pager.getAdapter().getCount());
		assertEquals("资讯 直播 点播 爆料社区 专题活动 天气 彩票 安丘吧 安丘新闻网 用户中心",
				labels.toString().trim());
		assertEquals(3, pager.getAdapter().getCount());
	}
}
