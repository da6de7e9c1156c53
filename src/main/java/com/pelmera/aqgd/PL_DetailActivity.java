/*
 * Shows the comment list for one item. setContentView reads the "id" and "uid" extras before
 * inflating the shared list layout, and findViewById binds the back button and list. fillData
 * starts an AsyncTask that shows the loading dialog, requests the comments and parses the
 * "content" field with Gson into PlDetailEntity objects. It then closes the dialog and sets a
 * PlDetailAdapter, or shows a failure toast when no list was parsed.
 */
package com.pelmera.aqgd;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmera.aqgd.adapter.PlDetailAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvedor.bean.PlDetailEntity;
import com.selrelio.util.NetUtils;
import com.selrelio.util.T;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PL_DetailActivity extends BaseActivity {

	private ListView lv;
	private ImageView iv_back;
	private TextView tv_title;

	private int detailid;
	private int uid;

	@Override
	protected void setContentView() {
		Bundle bd = getIntent().getExtras();
		// Bundle.getInt returns 0 for an absent key, so a missing id or uid is sent as 0.
		detailid = bd.getInt("id");
		uid = bd.getInt("uid");
		setContentView(R.layout.tv_list);

	}

	@Override
	protected void findViewById() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("评论");

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		lv = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	protected void fillData() {
		super.fillData();

		new AsyncTask<Void, Void, List<PlDetailEntity>>() {

			List<PlDetailEntity> list;
			// The URL is built when the task object is created, after setContentView has already
			// read uid and detailid.
			String url = "http://media.example:8888/portal/interface/pinglunGet.jsp?userid="
					+ uid + "&id=" + detailid;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mLoadingDialog.setLoadText("加载数据中...");
				showLoadingDialog();
			}

			@Override
			protected List<PlDetailEntity> doInBackground(Void... params) {
				String[] result = NetUtils.getRequest(url, PL_DetailActivity.this);
				// A body that is not JSON, or that has no "content" key, throws JSONException. The
				// catch leaves list null, which onPostExecute reports as failure.
				if (result != null) {
					try {
						JSONObject jsonObject = new JSONObject(result[1]);
						String content = jsonObject.getString("content");
						Gson gson = new Gson();
						// json串转变为对象
						list = gson.fromJson(content,
								new TypeToken<List<PlDetailEntity>>() {
								}.getType());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				return list;
			}

			@Override
			protected void onPostExecute(List<PlDetailEntity> result) {
				closeLoadingDialog();
				// An empty JSON array gives an empty, non-null list, so it sets an empty adapter
				// instead of showing the failure toast.
				if (result != null) {
					PlDetailAdapter adapter = new PlDetailAdapter(result,
							PL_DetailActivity.this);
					lv.setAdapter(adapter);

				} else {
					T.showShort(PL_DetailActivity.this, "获取数据失败");
				}
			}
		}.execute();

	}
}
