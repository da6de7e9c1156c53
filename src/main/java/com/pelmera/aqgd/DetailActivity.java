/*
 * Shows one content item's detail (title, description, an image strip and an optional vote pager)
 * with its comments, and lets a logged-in user post a comment or open the vote link.
 * setContentView reads the item passed as the "biaolEntity" extra and takes its ID. findViewById
 * binds the views, starts the comment-list task and then calls detailView. detailView fetches the
 * detail from the item's URL or, when no item was passed, from a "url" extra, and in that case it
 * also sets detailid. The comment tasks build their request URLs from detailid in their
 * constructors, so they must be created after detailid is known. Every task shows the base class's
 * loading dialog while it runs.
 */
package com.pelmera.aqgd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelmera.aqgd.adapter.PlDetailAdapter;
import com.pelmera.aqgd.votesubmit.VoteSubmitAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.utils.L;
import com.calvedor.app.Application;
import com.calvedor.bean.BaoliaoEntity;
import com.calvedor.bean.DetailEntity;
import com.calvedor.bean.ErrorEntity;
import com.calvedor.bean.ImgBean;
import com.calvedor.bean.PlDetailEntity;
import com.selrelio.util.MD5Utils;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity implements View.OnClickListener {
	private String tag = DetailActivity.class.getSimpleName();
	private String detailUrl;// 详情接口地址
	private BaoliaoEntity detail;// 详情对象

	private View view;
	private RelativeLayout detail_rl_layout;// 详情requtent_layout

	private TextView ll_tv_title;// 标题
	private TextView tv_desc;// 内容描述
	private ViewGroup xqtitle_parent;// 父容器
	private LinearLayout linear;// 线性布局
	View viewItem;// 投票数据的item视图
	private String toupiao;// 投票链接
	List<DetailEntity> list;// 投票数据

	private int uid;
	/**
	 * Stays 0 until it is set from the passed item in setContentView or from the fetched detail in
	 * detailView's URL branch.
	 */
	private int detailid = 0;
	private String title;// 单条信息Title
	private TextView set_tv;// 评论查看
	private TextView titTextView;// 内容详情
	private EditText edt_pl_content;// 输入评论内容
	private ImageView iv_pl_commit;// 评论提交
	private Button bt_tpsubmit;// 投票按钮提交
	private ListView lv;// 评论列表
	private ImageView top_head;// 内容详情头部

	/* 投票数据viewpager viewpage的指示点 */
	ViewPager viewPager;
	LinearLayout dotContainer;
	ImageView[] dotImages;
	/**
	 * Holds only the one inflated vote item; that same viewItem is what mTask hands to
	 * VoteSubmitAdapter.
	 */
	List<View> viewItems = new ArrayList<View>();

	@Override
	protected void setContentView() {
		setContentView(R.layout.detail_activity);
		// detail is null when the extra is missing, and detailView then falls back to the "url"
		// extra.
		detail = (BaoliaoEntity) this.getIntent().getSerializableExtra(
				"biaolEntity");
		if (detail != null) {
			detailid = detail.getDetailID();
		}
	}

	@Override
	protected void findViewById() {
		ll_tv_title = (TextView) findViewById(R.id.ll_tv_title);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		titTextView = (TextView) findViewById(R.id.title_tv);
		xqtitle_parent = (ViewGroup) findViewById(R.id.xqtitle_parent);
		set_tv = (TextView) findViewById(R.id.set_tv);
		set_tv.setVisibility(View.VISIBLE);
		titTextView.setText("内容详情");

		/* 投票数据viewpager */
		viewPager = (ViewPager) findViewById(R.id.vote_submit_viewpager);
		viewItem = getLayoutInflater()
				.inflate(R.layout.vote_submit_item, null);
		viewItems.add(viewItem);

		top_head = (ImageView) findViewById(R.id.top_head);
		iv_pl_commit = (ImageView) findViewById(R.id.iv_pl_commit);// 评论提交

		edt_pl_content = (EditText) findViewById(R.id.edt_pl_content);// 评论内容
		bt_tpsubmit = (Button) findViewById(R.id.bt_tpsubmit);// 投票按钮提交
		lv = (ListView) findViewById(R.id.pl_list);

		/* 加载评论列表 */
		pltasklist pl = new pltasklist();
		// The URL is fixed when the task is constructed. In the URL-extra path detailid is still 0
		// here, which is why detailView starts a second comment load once it knows the ID.
		pl.execute();

		top_head.setOnClickListener(this);
		iv_pl_commit.setOnClickListener(this);
		set_tv.setOnClickListener(this);// 评论查看
		detailView();
	}

	/* 加载内容详情 */
	private void detailView() {
		/* 如果传入了详情对象 */
		if (detail != null) {
			detailUrl = detail.getUrl();
			// A vote type of 2 also loads the vote pager, through mTask, from the same detail URL.
			if (detail.getR_toupiao_type() == 2) {
				mTask mtask = new mTask();
				mtask.execute();
			}
			try {
				// A null detail shows a failure toast. Exceptions are only printed, so the screen
				// is left with whatever was filled before the throw.
				DetailEntity detailentity = NetUtils.getdetailList(detailUrl);
				if (detailentity != null) {
					final List<ImgBean> imgbeans = detailentity.getImgs();
					// One listener serves every image. Each image's tag is its index into
					// imgbeans, so tapping the third image (tag 2) opens imgbeans.get(2)'s
					// original picture.
					View.OnClickListener clickListener = new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Object tag = v.getTag();
							if (tag != null && tag instanceof Integer) {
								Integer index = (Integer) tag;
								startImagePagerActivity(imgbeans.get(index)
										.getOripic());
							}
						}
					};
					// The strip shows the medium picture with its display name, and the original
					// picture is opened only on tap.
					if (imgbeans != null && imgbeans.size() > 0) {
						int size = imgbeans.size();
						for (int i = 0; i < size; i++) {
							String imgName = detailentity.getImgs().get(i)
									.getShowname();
							String imgpath = detailentity.getImgs().get(i)
									.getMedpic();
							// 创建一个Item，从detail_activity_item布局文件填充
							view = View.inflate(this,
									R.layout.detail_activity_item, null);
							// 填充数据到我们的Item
							ImageView xqtitle_iv = (ImageView) view
									.findViewById(R.id.xqtitle_iv);
							Application.imageLoader.displayImage(imgpath, xqtitle_iv);
							// 将我们填充好的Item添加到parent容器
							xqtitle_parent.addView(view);
							xqtitle_iv.setTag(i);
							xqtitle_iv.setOnClickListener(clickListener);
							TextView xqtitle_tv = (TextView) view
									.findViewById(R.id.xqtitle_tv);
							xqtitle_tv.setText(imgName);
						}
					}

					title = detailentity.getTitle();
					ll_tv_title.setText(title);
					tv_desc.setText(detailentity.getDesc());
					toupiao = detailentity.getR_link();
					// The vote button is made visible and clickable only when the detail has a
					// non-empty link. Otherwise it keeps its layout visibility and has no
					// listener.
					if (!StringUtils.isEmpty(toupiao)) {
						bt_tpsubmit.setVisibility(View.VISIBLE);
						bt_tpsubmit.setOnClickListener(this);
					}
				} else {
					T.show(DetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			/* 否则从传入的url加载 */
			String url = getIntent().getStringExtra("url");
			L.i(tag, url);
			try {
				DetailEntity detailentity = NetUtils.getdetailList(url);
				if (detailentity != null) {
					final List<ImgBean> imgbeans = detailentity.getImgs();
					View.OnClickListener clickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Object tag = v.getTag();
							if (tag != null && tag instanceof Integer) {
								Integer index = (Integer) tag;
								startImagePagerActivity(imgbeans.get(index)
										.getOripic());
							}
						}
					};
					if (imgbeans != null && imgbeans.size() > 0) {
						int size = imgbeans.size();
						for (int i = 0; i < size; i++) {
							String imgName = detailentity.getImgs().get(i)
									.getShowname();
							String imgpath = detailentity.getImgs().get(i)
									.getMedpic();
							// 创建一个Item，从detail_activity_item布局文件填充
							view = View.inflate(this,
									R.layout.detail_activity_item, null);
							// 填充数据到我们的Item
							ImageView xqtitle_iv = (ImageView) view
									.findViewById(R.id.xqtitle_iv);
							Application.imageLoader.displayImage(imgpath, xqtitle_iv);
							// 将我们填充好的Item添加到parent容器
							xqtitle_parent.addView(view);
							xqtitle_iv.setTag(i);
							xqtitle_iv.setOnClickListener(clickListener);
							TextView xqtitle_tv = (TextView) view
									.findViewById(R.id.xqtitle_tv);
							xqtitle_tv.setText(imgName);
						}
					}
					title = detailentity.getTitle();
					ll_tv_title.setText(title);
					// Only this branch takes the ID from the fetched detail; the item branch keeps
					// the one set in setContentView.
					detailid = detailentity.getDetailID();
					tv_desc.setText(detailentity.getDesc());
					toupiao = detailentity.getR_link();
					if (!StringUtils.isEmpty(toupiao)) {
						bt_tpsubmit.setVisibility(View.VISIBLE);
						bt_tpsubmit.setOnClickListener(this);
					}

					/* 加载评论列表 */
					pltasklist pl = new pltasklist();
					pl.execute();

				} else {
					T.show(DetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/* 跳转至图片显示页面 */
	private void startImagePagerActivity(String url) {
		Intent intent = new Intent(DetailActivity.this, ImagePagerActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The comment text and the login state are read again on every click. A stored userid of 0
		// (the default) counts as not logged in and sends each protected action to LoginActivity.
		String pl_content = edt_pl_content.getText().toString().trim();
		// 获得SharedPreferences对象
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"users", Context.MODE_PRIVATE);
		uid = sp.getInt("userid", 0);
		String uname = sp.getString("uname", "");
		switch (v.getId()) {

		// 头部返回
		case R.id.top_head:
			finish();
			break;
		// 查看评论
		case R.id.set_tv:
			if (uid == 0) {
				Intent intt = new Intent();
				intt.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intt);
			} else {
				Intent intt = new Intent();
				Bundle bd = new Bundle();
				// The comment screen receives the item ID and the user ID under "id" and "uid",
				// the same keys plTask uses after a successful post.
				bd.putInt("id", detailid);
				bd.putInt("uid", uid);
				intt.putExtras(bd);
				intt.setClass(getApplicationContext(), PL_DetailActivity.class);
				startActivity(intt);
			}
			break;
		// 评论提交
		case R.id.iv_pl_commit:
			if (uid == 0) {
				Intent intt = new Intent();
				intt.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intt);
			} else {
				if (StringUtils.isEmpty(pl_content) || uid == 0) {
					T.show(getApplicationContext(), "请填写评论内容", Toast.LENGTH_SHORT);
				} else {
					plTask plask = new plTask();
					plask.execute();
				}
			}
			break;
		// 提交投票
		case R.id.bt_tpsubmit:
			if (uid == 0) {
				Intent intt = new Intent();
				intt.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intt);
			} else {
				String md5Name = MD5Utils.md5(uname);
				// The vote link gets an "m" parameter holding the MD5 of the stored user name, so
				// link L opens as L?m=<hash> in an external viewer.
				String urlString = toupiao + "?" + "m" + "=" + md5Name;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(urlString));
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	/* 加载投票 */
	class mTask extends AsyncTask<Void, Void, List<DetailEntity>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog.setLoadText("加载数据中...");
			showLoadingDialog();
		}

		@Override
		protected List<DetailEntity> doInBackground(Void... arg0) {
			try {
				// Writes the activity's list field. If the fetch throws, the field keeps its
				// earlier value, which is null on first use, and onPostExecute then skips the
				// pager.
				list = NetUtils.getJsonData(detail.getUrl());
			} catch (Exception e) {
				T.showShort(getApplicationContext(), "获取数据失败");
				e.printStackTrace();
			}
			return list;
		}

		protected void onPostExecute(List<DetailEntity> result) {
			closeLoadingDialog();
			if (result != null) {
				VoteSubmitAdapter pagerAdapter = new VoteSubmitAdapter(
						DetailActivity.this, viewItem, result);
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(0);
			}

		}
	}

	/* 发布评论 */
	class plTask extends AsyncTask<Void, Void, ErrorEntity> {
		SharedPreferences sp;
		int uid;
		String url;
		/**
		 * The comment text is captured and URL-encoded when the task is built on click, so edits
		 * made while the request is running are not sent.
		 */
		String pl_content = Uri.encode(edt_pl_content.getText().toString()
				.trim());

		ErrorEntity error;

		plTask() {
			super();
			sp = getApplicationContext().getSharedPreferences("users",Context.MODE_PRIVATE);
			uid = sp.getInt("userid", 1);
			// The request URL is built once from the stored user ID, detailid, the encoded title
			// and the encoded content.
			url = "http://www.tvserver.example:8888/app/interface/pinglun.jsp?"
					+ "userID=" + uid + "&resourceID=" + detailid + "&title="
					+ Uri.encode(title) + "&content=" + pl_content;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog.setLoadText("加载数据中...");
			showLoadingDialog();
		}

		@Override
		protected ErrorEntity doInBackground(Void... arg0) {
			
			// The second element of the result is read as the response body.
			String[] result = NetUtils.getRequest(url, DetailActivity.this);
			if (result != null) {
				// A body equal to that error text, or a null result, leaves error null, which
				// onPostExecute reports as a failed post.
				if (result[1].equals("获取数据错误，请检查网络连接！")) {
					error = null;
				} else {
					error = JSON.parseObject(result[1], ErrorEntity.class);
				}
			}else{
				T.show(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT);
			}
			return error;
		}

		@Override
		protected void onPostExecute(ErrorEntity result) {
			super.onPostExecute(result);
			closeLoadingDialog();
			if (result == null) {
				T.show(DetailActivity.this, "获取数据错误,发布失败", Toast.LENGTH_SHORT);
			} else if (result.getState() == 0) {
				Intent intt = new Intent();
				Bundle bd = new Bundle();
				bd.putInt("id", detailid);
				bd.putInt("uid", uid);
				intt.putExtras(bd);
				intt.setClass(getApplicationContext(), PL_DetailActivity.class);
				startActivity(intt);

			}

		}
	}

	/* 评论列表 */
	class pltasklist extends AsyncTask<Void, Void, List<PlDetailEntity>> {
		SharedPreferences sp;
		int uid;
		String url;
		List<PlDetailEntity> list;

		pltasklist() {
			super();
			sp = getApplicationContext().getSharedPreferences("users", Context.MODE_PRIVATE);
			uid = sp.getInt("userid", 1);
			// Built at construction, so it uses whatever detailid holds at that moment (0 before
			// the ID is known).
			url = "http://www.tvserver.example:8888/app/interface/pinglunGet.jsp?"
					+ "userid=" + uid + "&id=" + detailid;
		}

		@Override
		protected List<PlDetailEntity> doInBackground(Void... arg0) {
			
			String[] result = NetUtils.getRequest(url, DetailActivity.this);
			if (result != null) {
				JSONObject jsonObject;
				try {
					// The response is a JSON object whose "content" string holds the comment
					// array. Gson turns it into a List<PlDetailEntity> by way of the TypeToken.
					jsonObject = new JSONObject(result[1]);
					String content = jsonObject.getString("content");
					Gson gson = new Gson();
					Type type = new TypeToken<List<PlDetailEntity>>() {
					}.getType();
					list = gson.fromJson(content, type);
				} catch (JSONException e) {
					// A JSONException leaves list null, so onPostExecute binds nothing.
					e.printStackTrace();
				}
			}
			return list;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog.setLoadText("加载数据中...");
			showLoadingDialog();
		}

		protected void onPostExecute(List<PlDetailEntity> result) {
			closeLoadingDialog();
			// The comment list is bound only when parsing produced a list; otherwise the ListView
			// keeps its previous adapter.
			if (result != null) {
				PlDetailAdapter adapter = new PlDetailAdapter(result,
						DetailActivity.this);
				lv.setAdapter(adapter);

			}
		}
	}

}
