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
 *  点播分类列表
 * */
public class Demand_one extends Activity {
	private ListView lv;// 页面listview
	private List<DemandBeanFirst> list;// 列表数据
	private ProgressDialog dialog;// 加载提示框

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tv_list);
		lv = (ListView) findViewById(R.id.lv_list);
		((TextView) findViewById(R.id.tv_title)).setText("点播");
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/* 跳转到分类的节目包列表，分类文件与第一级分类在同一目录 */
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String dir = Constant.DEMANDFIRST.substring(0,
						Constant.DEMANDFIRST.lastIndexOf('/') + 1);
				Intent intent = new Intent(getApplicationContext(), Demand_two.class);
				intent.putExtra("url", dir + "Phone_Class_"
						+ list.get(position).getClass_ID() + ".xml");
				intent.putExtra("title", list.get(position).getClass_Name());
				startActivity(intent);
			}
		});
		dialog = ProgressDialog.show(this, "加载中...", "正在加载,请稍后...", true, false);
		new AsyncTask<Void, Void, List<DemandBeanFirst>>() {

			@Override
			protected List<DemandBeanFirst> doInBackground(Void... params) {
				try {
					return PullService.getInfo(Constant.DEMANDFIRST);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<DemandBeanFirst> result) {
				dialog.dismiss();
				if (result == null || result.size() == 0) {
					Toast.makeText(getApplicationContext(), "暂无数据!",
							Toast.LENGTH_SHORT).show();
				} else {
					list = result;
					lv.setAdapter(new ArrayAdapter<DemandBeanFirst>(Demand_one.this,
							R.layout.tv_adapter, R.id.tv_list, list));
				}
			}
		}.execute();
	}
}
