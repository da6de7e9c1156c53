/*
 * Fetches a list of on-demand entries from the URL passed in the launching intent, shows it, and
 * opens the next level for a tapped entry. onCreate reads the extras, binds the views, attaches
 * the listeners, shows a progress dialog that cannot be cancelled, and starts a worker thread.
 * That thread fills the shared list field and posts a result code to the handler. The handler,
 * running on the main thread, dismisses the dialog and either binds the adapter or shows a toast.
 * Item taps read the same list by position, so they only act on entries the handler has bound.
 */
package com.pelmera.aqgd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmera.aqgd.adapter.Demand_Adapter2;
import com.pelmera.aqgd.bean.DemandBeanSecond;
import com.selrelio.util.NetUtils;
import com.selrelio.util.PullService;

import java.util.List;

/*
 *  点播内容列表
 * */
public class Demand_two extends Activity{
	private ListView lv;// 页面listview
	private String url;// 接收的url地址
	private String title;// 接收的页面title
	private ImageView iv_back;// 返回图片
	private TextView tv_title;// 传过来的title
	private List<DemandBeanSecond> list = null;// 列表数据
	private ProgressDialog dialog;// 加载提示框

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tv_list);

		// The extras must be read before initview, which writes title into the header text view.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		/* 初始化组件 */
		initview();
		/* 设置点击事件 */
		Loadlist();
		/* 创建新的加载提示 */
		dialog = ProgressDialog
				.show(this, "加载中...", "正在加载,请稍后...", true, false);

		/* 从网络取得数据，展示列表 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Result codes read by the handler: 0 means the fetch ran, 1 means there is no
				// network, 2 means the fetch threw.
				Message m = Message.obtain();
				try {
					if (NetUtils.checkNetwork(getApplicationContext())) {
						// list is written on the worker thread and only read by the handler after
						// sendMessage, so the main thread sees it once loading is done.
						list = PullService.getInfo2(url);
						m.what = 0;
					} else {
						m.what = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
					m.what = 2;
				}
				handler.sendMessage(m);
			}
		}).start();
	}

	/* 用来修改UI界面的handler */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every code, so it closes whether loading worked or
			// failed.
			dialog.dismiss();
			if (msg.what == 0) {
				// Code 0 with a null or empty list is reported as having no data, not as an error.
				if (list == null || list.size() == 0) {
					Toast.makeText(getApplicationContext(), "暂无数据!",
							Toast.LENGTH_SHORT).show();
				} else {
					lv.setAdapter(new Demand_Adapter2(getApplicationContext(),
							list));
				}
			}
			if (1 == msg.what) {
				Toast.makeText(getApplicationContext(), "网络异常!",
						Toast.LENGTH_SHORT).show();
			}
			if (2 == msg.what) {
				Toast.makeText(getApplicationContext(), "获取数据异常!",
						Toast.LENGTH_SHORT).show();

			}
		};
	};

	/* 初始化 */
	private void initview() {
		lv = (ListView) findViewById(R.id.lv_list);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);

	}

	/* 加载列表中每项点击事件 */
	private void Loadlist() {
		// 列表项点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The network is checked on each tap, not just once at load time.
				if (NetUtils.checkNetwork(getApplicationContext())) {
					/* 跳转到下一层 */
					String url = "http://www.tvserver.example:9080/viewgood/adi/adi/Phone/Package/Phone_Package_"
							+ list.get(position).getPackage_ID() + ".xml";
					// The next screen gets a URL built from the tapped item's package ID, plus the
					// item's name as its title, under the same extra keys this activity reads.
					String title = list.get(position).getCName();
					Intent intent = new Intent(getApplicationContext(),
							Demand_four.class);
					intent.putExtra("url", url);
					intent.putExtra("title", title);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络是否正常...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});
		// 返回按钮点击事件
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// The list is cleared after finish so that a late tap cannot reuse the old
				// entries.
				list = null;

			}
		});
	}
}
