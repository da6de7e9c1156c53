/*
 * Reuses the ZiXunActivity screen, feeding its list the BAOLIAO address.
 */
package com.pelmera.aqgd;

import com.calvedor.app.Constant;

/**
 * 爆料社区
 */
public class BaoLiaoActivity extends ZiXunActivity {

	@Override
	protected String pathurl() {
		return Constant.BAOLIAO;
	}
}
