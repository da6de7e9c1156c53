/*
 * Opens an installed app by a fixed package name, or else offers to download and install its APK.
 * initView checks isApkAvailable. If the app is present, it starts the app's launch intent and
 * finishes. Otherwise a dialog either finishes or calls getFile. getFile downloads with FinalHttp
 * into the external storage root and shows percent progress in tv. On success, openFile hands the
 * file to the package installer and closes the activity.
 */
package com.pelmera.aqgd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selrelio.util.T;

import java.io.File;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class LotteryActivity extends FinalActivity {
	ProgressBar pb;
	private TextView tv;
	private FinalHttp fh;

	private String strURL = "http://downloads.example/v/APK_0001/cp.apk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery);
		initView();

	}

	private void initView() {

		tv = (TextView) findViewById(R.id.texitview2);
		if (isApkAvailable("com.zhtc.lottery.android")) {
			// The launch intent comes from the package manager, so this activity does not need to
			// know the app's entry activity.
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(
					"com.zhtc.lottery.android");
			startActivity(LaunchIntent);
			finish();
		} else {

			new AlertDialog.Builder(this)
					.setTitle("您还没有安装彩票应用,是否需要下载？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									getFile(strURL);
								}
							})
					.setNegativeButton("返回",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							}).show();
		}

	}

	private void getFile(String strPath) {
		fh = new FinalHttp();
		// Every download goes to the same cp.apk path in the external storage root.
		String apkPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/cp.apk";
		fh.download(strPath, apkPath, new AjaxCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
				T.show(getApplicationContext(), "开始下载", Toast.LENGTH_SHORT);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				int progress;
				// For example, current 512 of count 2048 gives 0.25 * 100 = 25%. The equality
				// check returns exactly 100 at the end, including the case where both values are
				// 0, which would otherwise divide 0 by 0.
				if(current==count){
					progress = 100;
				}else{
					progress = (int) (((float) current / (float) count) * 100);
				}
				tv.setText("进度：" + progress + "%");
			}

			@Override
			public void onSuccess(File file) {
				super.onSuccess(file);
				T.show(getApplicationContext(), "下载完成", Toast.LENGTH_SHORT);
				tv.setText("下载完成");
				openFile(file);

			}

			@Override
			public void onFailure(Throwable error, String strMsg) {
				super.onFailure(error, strMsg);
				T.show(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT);
			}
		});
	}

	private void openFile(File f) {
		Intent intent = new Intent();

		// NEW_TASK opens the installer in its own task, so it stays up when finish() closes this
		// activity right after.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// APK 文件的 MIME 类型
		String type = "application/vnd.android.package-archive";
		// 设置intent的data和Type属性。
		intent.setDataAndType(Uri.fromFile(f), type);
		startActivity(intent);
		finish();

	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed. The catch
	 * leaves packageInfo null, so the method returns false.
	 */
	public boolean isApkAvailable(String packagename) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

}
