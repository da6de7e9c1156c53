/*
 * Shows one image full-screen from the "url" intent extra, loaded through the shared
 * Application.imageLoader, while PhotoViewAttacher adds pinch-zoom and panning.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calvedor.app.Application;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends Activity {
	private ImageView iv_image;
	private String url;

	private PhotoViewAttacher attacher;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgviewitem_list);
		url = getIntent().getStringExtra("url");
		iv_image = (ImageView) findViewById(R.id.image);
		Application.imageLoader.displayImage(url, iv_image);
		attacher = new PhotoViewAttacher(iv_image);

		// The tap coordinates are ignored, so any single tap on the image finishes the activity.
		attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

			@Override
			public void onViewTap(View view, float x, float y) {

				finish();

			}
		});
	}
}
