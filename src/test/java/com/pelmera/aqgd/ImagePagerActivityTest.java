/*
 * Opens the picture viewer on an image URL extra and checks that one tap on the picture closes the
 * viewer.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest extends TestSupport {

	@Test
	public void tapOnThePictureClosesTheViewer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
		intent.putExtra("url", "http://www.tvstation.example:8888/portal/data/json/pic/o101.png");
		ImagePagerActivity viewer = start(intent);
		View image = viewer.findViewById(R.id.image);
		// The attacher installs itself as the image view's touch listener; its tap listener is
		// called directly at (10, 10) instead of synthesizing touch events.
		PhotoViewAttacher attacher = (PhotoViewAttacher) shadowOf(image).getOnTouchListener();
		attacher.getOnViewTapListener().onViewTap(image, 10, 10);
		assertTrue(viewer.isFinishing());
	}
}
