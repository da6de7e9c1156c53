/*
 * A title-less dialog showing the loadingdialog layout; setLoadText changes its message, as
 * PhotoUploadActivity does just before showing it.
 */
package com.pelmera.aqgd;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

	private TextView loadingText;

	public LoadingDialog(Context context) {
		super(context);
		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loadingdialog);
		loadingText = (TextView) findViewById(R.id.loading_text);
	}

	public void setLoadText(String text) {
		loadingText.setText(text);
	}
}
