/*
 * Reuses BarActivity's web screen with the WEATHER_URL address.
 */
package com.pelmera.aqgd;

import com.calvedor.app.Constant;

/**
 * 天气
 */
public class WeatherActivity extends BarActivity {

	@Override
	protected String webUrl() {
		return Constant.WEATHER_URL;
	}
}
