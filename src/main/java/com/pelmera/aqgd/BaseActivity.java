/*
 * Fixes the order in which every screen builds itself: the loading dialog first, then layout, view
 * lookup, listeners and data. Subclasses must supply the first two hooks, while the last two are
 * optional; showLoadingDialog and closeLoadingDialog drive the one shared dialog.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.os.Bundle;

/**
 * 界面基类：依次调用setContentView()、findViewById()、setListener()、fillData()
 */
public abstract class BaseActivity extends Activity {

	protected LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any hook runs, so setListener and fillData may already show it.
		mLoadingDialog = new LoadingDialog(this);
		setContentView();
		findViewById();
		setListener();
		fillData();
	}

	/** 设置布局 */
	protected abstract void setContentView();

	/** 查找控件 */
	protected abstract void findViewById();

	/** 设置监听 */
	protected void setListener() {
	}

	/** 加载数据 */
	protected void fillData() {
	}

	protected void showLoadingDialog() {
		mLoadingDialog.show();
	}

	protected void closeLoadingDialog() {
		mLoadingDialog.dismiss();
	}
}
