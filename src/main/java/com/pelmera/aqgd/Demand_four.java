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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmera.aqgd.bean.DemandBeanfour;
import com.selrelio.util.PullService;

import java.util.ArrayList;
import java.util.List;

/*
 *  点播剧集列表
 * */
public class Demand_four extends Activity {
	private ListView lv;// 页面listview
	private List<DemandBeanfour> list;// 列表数据
	private ProgressDialog dialog;// 加载提示框

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tv_list);
		lv = (ListView) findViewById(R.id.lv_list);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/* 播放剧集，地址的拼法与直播相同 */
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String url = "http://media.example:9080"
						+ list.get(position).getStream_HLS_URL()
						+ "Method=Play_Start,StartTime=0";
				Intent intent = new Intent(getApplicationContext(),
						VideoViewPlayingActivity.class);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		});
		dialog = ProgressDialog.show(this, "加载中...", "正在加载,请稍后...", true, false);
		new AsyncTask<String, Void, List<DemandBeanfour>>() {

			@Override
			protected List<DemandBeanfour> doInBackground(String... params) {
				try {
					return PullService.getInfo4(params[0]);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<DemandBeanfour> result) {
				dialog.dismiss();
				if (result == null || result.size() == 0) {
					Toast.makeText(getApplicationContext(), "暂无数据!",
							Toast.LENGTH_SHORT).show();
				} else {
					list = result;
					List<String> names = new ArrayList<String>();
					for (DemandBeanfour bean : list) {
						names.add(bean.getEpisode_Name());
					}
					lv.setAdapter(new ArrayAdapter<String>(Demand_four.this,
							R.layout.tv_adapter, R.id.tv_list, names));
				}
			}
		}.execute(getIntent().getStringExtra("url"));
	}
}
