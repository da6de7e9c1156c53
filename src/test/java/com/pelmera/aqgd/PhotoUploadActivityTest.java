/*
 * Uploads a tip with a picture and then finds it in the tip list. The test saves a login to
 * preferences, opens the tip screen from home entry 3 and moves on to the upload screen. A content
 * URI backed by the bytes of a picture on disk stands in for the gallery pick. After the upload,
 * the tip must appear only once the list is pulled down, and its small image URL must serve the
 * same bytes. Blank text must be refused before any dialog opens.
 */
package com.pelmera.aqgd;

import static com.pelmera.aqgd.ZiXunActivityTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.calvedor.bean.BaoliaoEntity;
import com.selrelio.util.NetUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoUploadActivityTest extends TestSupport {

	/**
	 * Scans from position 1, as ZiXunActivityTest.titles does, and returns the first tip with
	 * exactly this description, or null if none has it.
	 */
	private static BaoliaoEntity row(ListView list, String desc) {
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			BaoliaoEntity e = (BaoliaoEntity) list.getItemAtPosition(i);
			if (desc.equals(e.getDesc())) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void uploadedTipShowsInTheListAfterAPullDown() throws Exception {
		// commit() writes synchronously, so the upload screen sees the login when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
				.putString("uname", "demo").putString("pwd", "123456").putInt("userid", 1).commit();
		BaoLiaoActivity screen = openFromHome(3);
		ListView list = rows(screen);
		screen.findViewById(R.id.iv_blbtt).performClick();
		PhotoUploadActivity upload = start(nextStarted(screen));

		// The clock modulo 100000 adds up to five digits, keeping the text short but unique per
		// run.
		String text = "桥头积水" + System.nanoTime() % 100000;
		((EditText) upload.findViewById(R.id.content_tv)).setText(text);
		upload.findViewById(R.id.img_bt).performClick();
		Intent pick = nextStarted(upload);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// a content uri, as a gallery gives: on this host the file:// preview (ImageView.setImageURI)
		// fails closing its descriptor (java.io is not opened to Robolectric)
		byte[] picture = Files.readAllBytes(new File("stubs/data/portal/data/json/pic/p201.png").toPath());
		Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Atip.png");
		// Each open of the URI gets a fresh stream over the same bytes, so the picture can be read
		// more than once.
		shadowOf(upload.getContentResolver()).registerInputStreamSupplier(uri,
				() -> new ByteArrayInputStream(picture));
		// Delivers the pick result as if the gallery had returned the URI.
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		upload.findViewById(R.id.commit_bt).performClick();
		waitFor(upload::isFinishing);
		assertEquals("爆料成功，感谢您的参与", ShadowToast.getTextOfLatestToast());

		// The list is not refreshed on its own after the upload, so the tip is not there yet.
		assertNull(row(list, text));
		ZiXunActivityTest.pullDown(list);
		BaoliaoEntity tip = row(list, text);
		assertEquals(text, tip.getTitle());
		assertArrayEquals(picture,
				NetUtils.readStream(new URL(tip.getSmallImgs()).openStream()));
	}

	@Test
	public void blankTextIsRefusedWithoutSending() {
		PhotoUploadActivity upload = start(new Intent(RuntimeEnvironment.getApplication(), PhotoUploadActivity.class));
		((EditText) upload.findViewById(R.id.content_tv)).setText("  ");
		upload.findViewById(R.id.commit_bt).performClick();
		assertEquals("请填写爆料内容", ShadowToast.getTextOfLatestToast());
		// No dialog was ever shown, so the refusal happened before any upload work began.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(upload.isFinishing());
	}
}
