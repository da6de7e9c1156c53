/*
 * Plays whatever URI the starting intent carries as data, in a VideoView with standard play
 * controls, and starts at once; Demand_four passes its built stream address this way.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 播放intent中data指向的视频流
 */
public class VideoViewPlayingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.controllerplaying);
		VideoView videoView = (VideoView) findViewById(R.id.view_holder);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(getIntent().getData());
		videoView.requestFocus();
		videoView.start();
	}
}
