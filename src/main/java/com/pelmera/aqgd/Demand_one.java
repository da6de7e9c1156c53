/*
 * Shows a list screen whose rows load off the main thread. onCreate wires the back button and row
 * taps, shows a blocking progress dialog, runs load in an AsyncTask and fills the ListView from
 * the result. Subclasses change listTitle, load and open. load must set whatever state open later
 * reads; open can only run once rows are shown.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedor.app.Constant;
import com.pelmera.aqgd.bean.DemandBeanFirst;
import com.selrelio.util.PullService;

import java.util.List;

/*
 *  点播分类列表；剧集列表(Demand_four)只换标题、数据和点击
 * */
public class Demand_one extends Activity {
	private ListView lv;// 页面listview
	private List<DemandBeanFirst> list;// 列表数据
	private ProgressDialog dialog;// 加载提示框

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, which Android enforces by throwing.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tv_list);
		lv = (ListView) findViewById(R.id.lv_list);
		((TextView) findViewById(R.id.tv_title)).setText(listTitle());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				open(position);
			}
		});
		// Not cancelable, so the screen stays blocked until loading succeeds or fails.
		dialog = ProgressDialog.show(this, "加载中...", "正在加载,请稍后...", true, false);
		new AsyncTask<Void, Void, List<?>>() {

			@Override
			protected List<?> doInBackground(Void... params) {
				try {
					return load();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure becomes null, so onPostExecute treats it exactly like an empty
					// list and shows the no-data toast.
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<?> result) {
				dialog.dismiss();
				if (result == null || result.size() == 0) {
					Toast.makeText(getApplicationContext(), "暂无数据!",
							Toast.LENGTH_SHORT).show();
				} else {
					// Each row shows the element's toString in tv_list; for DemandBeanFirst that
					// is the category name.
					lv.setAdapter(new ArrayAdapter<Object>(Demand_one.this,
							R.layout.tv_adapter, R.id.tv_list, result.toArray()));
				}
			}
		}.execute();
	}

	/** 页面标题 */
	protected String listTitle() {
		return "点播";
	}

	/** 在后台取得列表，每行显示一项的toString() */
	protected List<?> load() throws Exception {
		list = PullService.getInfo(Constant.DEMANDFIRST);
		return list;
	}

	/* 跳转到分类的节目包列表，分类文件与第一级分类在同一目录 */
	protected void open(int position) {
		// Keeps everything up to and including the last slash; the test shows class ID 3 becoming
		// ".../Phone/Class/Phone_Class_3.xml".
		String dir = Constant.DEMANDFIRST.substring(0,
				Constant.DEMANDFIRST.lastIndexOf('/') + 1);
		Intent intent = new Intent(getApplicationContext(), Demand_two.class);
		intent.putExtra("url", dir + "Phone_Class_"
				+ list.get(position).getClass_ID() + ".xml");
		intent.putExtra("title", list.get(position).getClass_Name());
		startActivity(intent);
	}
}
