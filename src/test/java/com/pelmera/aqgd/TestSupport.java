/*
 * Helpers shared by the screen tests. startPortal brings up the portal server once per test class
 * before any test runs. start builds an activity from an intent through its full
 * create/start/resume setup. nextStarted pops the intent that an activity launched, and
 * openFromHome chains the two through the home grid. waitFor pumps the main looper until
 * background answers have been delivered.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import android.widget.GridView;

import com.pelmera.aqgd.splash.MainActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Starts the portal stand-in and drives activities the way the app starts them. */
public abstract class TestSupport {

	@BeforeClass
	public static void startPortal() throws Exception {
		PortalServer.start();
	}

	/** Runs the main looper until the condition holds, for at most thirty seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is 30000 ms from the first call; the condition is checked once more after
		// it passes before failing.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// Running the queued main-looper tasks first delivers callbacks posted by background
			// threads, which the condition usually depends on.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				// The short sleep gives background threads time to finish network work between
				// checks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the activity that the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			// The intent must name an explicit component; its class is loaded by name, so any
			// activity type can be returned.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next activity that this one started, which must exist. */
	public static Intent nextStarted(Activity activity) {
		// Reading the next started intent removes it from the shadow's queue, so each call returns
		// the following launch.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			fail("no activity was started");
		}
		return intent;
	}

	/** The home screen, started as the launcher starts it. */
	public static MainActivity home() {
		// Uses the package's launch intent, so home starts the same activity that the launcher
		// would.
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pelmera.aqgd"));
	}

	/** Taps the home grid's entry at this position and starts the screen it opens. */
	public static <T extends Activity> T openFromHome(int position) {
		MainActivity main = home();
		((GridView) main.findViewById(R.id.gridview)).performItemClick(null, position, position);
		return start(nextStarted(main));
	}
}
