/*
 * Covers the lottery entry, which is home entry 6. If the lottery package is not installed, the
 * screen asks first. Confirming downloads cp.apk into external storage and then starts the package
 * installer on that file. If the package is installed with a launcher activity, the screen starts
 * that activity and finishes.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest extends TestSupport {

	private static final String LOTTERY = "com.zhtc.lottery.android";
	/**
	 * The file that the download must write, and that the installer intent must point to.
	 */
	private final File apk = new File(Environment.getExternalStorageDirectory(), "cp.apk");

	private LotteryActivity confirmDownload() {
		LotteryActivity lottery = openFromHome(6);
		// Opening the screen without the package shows a dialog, and its positive button starts
		// the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return lottery;
	}

	@Test
	public void withoutTheAppConfirmDownloadsTheApkAndOpensTheInstaller() throws Exception {
		LotteryActivity lottery = confirmDownload();
		// The download runs in the background, so the installer intent only appears after the main
		// looper has run its callback.
		waitFor(() -> shadowOf(lottery).peekNextStartedActivity() != null);
		Intent install = nextStarted(lottery);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		// The saved file must match the APK that the portal server serves byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/v/APK_0001/cp.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aDownloadThatCannotBeSavedSaysSo() {
		// A directory at the APK's path means the download cannot create the file there, which
		// must end in the failure toast.
		assertTrue(apk.mkdirs());
		confirmDownload();
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void withTheAppInstalledItIsLaunched() {
		PackageInfo info = new PackageInfo();
		info.packageName = LOTTERY;
		ComponentName main = new ComponentName(LOTTERY, LOTTERY + ".Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Installing the package and giving it a MAIN/LAUNCHER activity makes the launch intent
		// for the package resolve to main.
		pm.installPackage(info);
		pm.addActivityIfNotPresent(main);
		pm.addIntentFilterForActivity(main, launcher);
		LotteryActivity lottery = openFromHome(6);
		assertEquals(main, nextStarted(lottery).getComponent());
		// After launching the installed app, the screen closes itself.
		assertTrue(lottery.isFinishing());
	}
}
