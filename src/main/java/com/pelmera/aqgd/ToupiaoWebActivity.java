/*
 * Shows a web page whose address arrives in the launching Intent's tpUrl extra, in a WebView with
 * JavaScript enabled and a fixed title. Tapping the header image closes the activity. A custom
 * WebViewClient keeps followed links inside the same WebView.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class ToupiaoWebActivity extends Activity {
	private WebView webview;
	private ImageView top_head;
	private TextView title_tv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null when the Intent has no extras, so callers must always supply
		// tpUrl.
		Bundle extras = getIntent().getExtras();
		String tpUrl = extras.getString("tpUrl");
		setContentView(R.layout.webview);
		webview = (WebView) findViewById(R.id.webview);
		top_head = (ImageView) findViewById(R.id.top_head);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("活动");
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(tpUrl);
		webview.setWebViewClient(new HelloWebViewClient());
		initview();
	}

	private void initview() {
		top_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ToupiaoWebActivity.this.finish();

			}
		});

	}

	/**
	 * Loading the url into the same view and returning true means links open inside this WebView
	 * rather than being handed to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

}
