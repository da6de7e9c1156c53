/*
 * Reuses the ZiXunActivity screen, feeding its list the ZHUANTI address.
 */
package com.pelmera.aqgd;

import com.calvedor.app.Constant;

/**
 * 专题活动
 */
public class ZuantiActivity extends ZiXunActivity {

	@Override
	protected String pathurl() {
		return Constant.ZHUANTI;
	}
}
