/*
 * Shows a web page through ToupiaoWebActivity; webUrl chooses the address, and subclasses override
 * only that.
 */
package com.pelmera.aqgd;

import android.os.Bundle;
import android.widget.TextView;

import com.calvedor.app.Constant;

/**
 * 网页界面：安丘吧；新闻网和天气只换地址，标题取自manifest中的label
 */
public class BarActivity extends ToupiaoWebActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Put into the intent before super.onCreate runs, so the address is already there as tpUrl
		// when the parent screen is created.
		getIntent().putExtra("tpUrl", webUrl());
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_tv)).setText(getTitle());
	}

	/** 网页地址 */
	protected String webUrl() {
		return Constant.BAR_URL;
	}
}
