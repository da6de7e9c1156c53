/*
 * Stand-in for afinal's FinalHttp, written for this project: download() fetches a URL into a file
 * off the main thread and reports to its AjaxCallBack on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		callBack.onStart();
		new Thread(() -> {
			File file = new File(target);
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
				}
				long count = conn.getContentLengthLong();
				long current = 0;
				try (InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						current += len;
						final long loaded = current;
						// Progress is posted after every read, unlike afinal, which reports
						// loading only when progress is switched on for the callback, and then at
						// its set rate.
						handler.post(() -> callBack.onLoading(count, loaded));
					}
				}
				handler.post(() -> callBack.onSuccess(file));
			} catch (IOException e) {
				file.delete();
				handler.post(() -> callBack.onFailure(e, e.getMessage()));
			}
		}).start();
	}
}
