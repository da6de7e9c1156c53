/*
 * Lists live streams and opens the chosen one in VideoViewPlayingActivity. onCreate binds the
 * views and starts MyTask, which fetches the list from Constant.LIVEURL through PullService. It
 * then installs the item and back listeners in Loadlist. The item listener exists before the task
 * ends, but rows appear only once onPostExecute sets the adapter. A click checks the network
 * first, then builds a playback URI from the item's HLS path.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmera.aqgd.adapter.Live_Adapter;
import com.pelmera.aqgd.bean.LiveBean;
import com.calvedor.app.Constant;
import com.selrelio.util.NetUtils;
import com.selrelio.util.PullService;

import java.util.List;

public class Live_Activity extends Activity {


	private ListView lv;
	private ImageView iv_back;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, otherwise Android throws when the window
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tv_list);
		initview();
		connect();
		Loadlist();
	}
	
	private void connect() {
		new MyTask().execute();
	}

	private void initview() {
		lv = (ListView) findViewById(R.id.lv_list);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("直播");

	}



	private void Loadlist() {

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (NetUtils.checkNetwork(getApplicationContext())) {
				LiveBean livebean = (LiveBean) lv.getItemAtPosition(position);
				// The fixed host, the bean's stream path and the play-start parameters are
				// concatenated with no separator added between them.
				String url = "http://media.example:9080"
						+ livebean.getStream_HLS_URL()
						+ "Method=Play_Start,StartTime=0";
				playVideo(url);
				}
				else {
					Toast.makeText(getApplicationContext(), "请检查网络是否正常...", Toast.LENGTH_SHORT).show();
				}
			}

			
		});
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});

	}

	// 播放视频
	private void playVideo(String url) {
		Intent intent = new Intent(getApplicationContext(),
				VideoViewPlayingActivity.class);
		// The URL is passed as the intent's data, not as an extra, for the player activity to
		// read.
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	class MyTask extends AsyncTask<String, String, String> {
		private ProgressDialog progressBar;
		private List<LiveBean> livebean;

		@Override
		protected void onPreExecute() {
			progressBar = new ProgressDialog(Live_Activity.this);
			progressBar.setMessage("正在加载数据...");
			progressBar.setIndeterminate(true);
			progressBar.show();
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
		    
		
			// Any failure is printed and leaves livebean null, which onPostExecute reports as "no
			// data".
			try {
				livebean = PullService.getLiveInfo(Constant.LIVEURL);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			// The list is handed to onPostExecute through the livebean field, not through the
			// return value. AsyncTask makes fields written in doInBackground visible on the UI
			// thread there.
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			// A null list and an empty list both show the no-data toast instead of setting an
			// adapter.
			if (livebean != null && livebean.size() != 0) {
				Live_Adapter adapter = new Live_Adapter(Live_Activity.this,
						livebean);
				lv.setAdapter(adapter);
			}else {
				Toast.makeText(getApplicationContext(), "暂无数据!", Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
	}


}
