/*
 * Hosts one BaoliaoFragment in a single-page ViewPager and gives it the list address from pathurl
 * through its arguments; subclasses override only pathurl. The title text comes from the activity
 * label, and top_head closes the screen.
 */
package com.pelmera.aqgd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvedor.app.Constant;
import com.calvedor.fragment.BaoliaoFragment;

/**
 * 资讯列表；爆料社区和专题活动只换列表地址，标题取自manifest中的label
 */
public class ZiXunActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((TextView) findViewById(R.id.title_tv)).setText(getTitle());
		findViewById(R.id.top_head).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.mViewPager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// Passed in arguments rather than through a constructor, so a fragment recreated
				// by the system still has the address.
				Bundle args = new Bundle();
				args.putString("pathurl", pathurl());
				BaoliaoFragment fragment = new BaoliaoFragment();
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public int getCount() {
				// A single page, so getItem is asked once per pager and always builds the same
				// kind of fragment.
				return 1;
			}
		});
	}

	/** 列表地址 */
	protected String pathurl() {
		return Constant.ZIXUN;
	}
}
