/*
 * Stand-in for afinal's FinalActivity, written for this project: the lottery screen only needs an
 * Activity to extend.
 */
package net.tsz.afinal;

import android.app.Activity;

public class FinalActivity extends Activity {
}
