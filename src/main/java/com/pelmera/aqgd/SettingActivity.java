/*
 * Shows the settings layout after reading the isDark flag from the private SwitchButton
 * preferences file, which gives false when nothing has been stored yet.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class SettingActivity extends Activity {
    private static final String IS_CHECKED = "isDark";
    private static final String PREF_NAME = "SwitchButton";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        boolean isDark = sp.getBoolean(IS_CHECKED, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);

    }
}
