/*
 * Reuses BarActivity's web screen with the NEW_URL address.
 */
package com.pelmera.aqgd;

import com.calvedor.app.Constant;

/**
 * 安丘新闻网
 */
public class NewsActivity extends BarActivity {

	@Override
	protected String webUrl() {
		return Constant.NEW_URL;
	}
}
