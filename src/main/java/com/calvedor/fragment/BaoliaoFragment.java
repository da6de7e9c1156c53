/*
 * Shows a pull-to-refresh list of BaoliaoEntity items loaded by NetUtils from the "pathurl"
 * fragment argument. onAttach stores the activity, onCreate reads the URL and does a first
 * synchronous load, and onCreateView sets up the XListView and an upload button. Whenever the
 * fragment becomes visible, it either fetches on a worker thread or reuses the list it already
 * has, then posts SET_zixunList to the handler. The handler binds the list to a new ZixunAdapter
 * and opens DetailActivity when an item is tapped. baoliaolist is shared by the worker thread and
 * the main thread and is replaced as a whole on every fetch.
 */
package com.calvedor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelmera.aqgd.DetailActivity;
import com.pelmera.aqgd.LoginActivity;
import com.pelmera.aqgd.PhotoUploadActivity;
import com.pelmera.aqgd.R;
import com.calvedor.adapter.ZixunAdapter;
import com.calvedor.bean.BaoliaoEntity;
import com.selrelio.util.DateUtil;
import com.selrelio.util.L;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

public class BaoliaoFragment extends Fragment implements XListView.IXListViewListener{

	/**
	 * Set in onAttach and used for the adapter, the shared preferences and the toast.
	 */
	Activity activity;
	private final String tag = "BaoLiaoActivity";
	
	/**
	 * 爆料界面的地址
	 */
	private  String pathurl;
	private ImageView iv_buttView;
	private int id;

	/**
	 * Starts empty, so the first time the fragment becomes visible a fetch starts unless onCreate
	 * has already filled the list.
	 */
	List<BaoliaoEntity> baoliaolist = new ArrayList<BaoliaoEntity>();
	
	ZixunAdapter mAdapter;
	XListView mListView;
	/**
	 * The only message code the handler reacts to.
	 */
	public static final int SET_zixunList = 0;

	public void onCreate(Bundle savedInstanceState) {
		/**
		 * 从参数中获取路径
		 */
		pathurl = getArguments().getString("pathurl");

		L.i(tag, "pathurl==" + pathurl);

		/**
		 * 获取爆料列表
		 */
		initData();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment, so work
	 * posted from the worker thread runs there, where the list view may be changed.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_zixunList:

				// A new adapter is built for every message so that it wraps the current
				// baoliaolist reference; mListView must already exist, which means onCreateView
				// has run.
				mAdapter = new ZixunAdapter(activity, baoliaolist);
				mListView.setAdapter(mAdapter);
				mListView.setRefreshTime(DateUtil
						.friendly_time(new Date(System.currentTimeMillis())));

				/**
				 * 设置列表进入详情页面
				 */
				mListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								// The cast relies on the adapter returning BaoliaoEntity items.
								BaoliaoEntity biaolEntity = (BaoliaoEntity) mListView
										.getItemAtPosition(position);
								Intent intent = new Intent(getActivity(),
										DetailActivity.class);
								Bundle mBundle = new Bundle();
								// DetailActivity must read the entity under this same key.
								mBundle.putSerializable("biaolEntity",
										biaolEntity);
								intent.putExtras(mBundle);
								startActivity(intent);
							}
						});

				break;
			default:
				break;
			}
			super.handleMessage(msg);

		}

	};
	
	
	
	/**
	 * 当前Fragment对用户可见时显示列表
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		
		
		// Calls that hide the fragment only reach the superclass.
		if (isVisibleToUser) {
			
			/**
			 * 如果baolianlist没有数据
			 */
			if(baoliaolist==null||baoliaolist.size()==0){
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// this can come before onCreate has read pathurl
							baoliaolist = NetUtils.getBaoliaoList(getArguments().getString("pathurl"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Sent even when the fetch throws, so the handler redraws with whatever
						// baoliaolist holds, either the old list or the empty one.
						handler.obtainMessage(SET_zixunList).sendToTarget();
						
					}
				}).start();
				
				
			}else{
				handler.obtainMessage(SET_zixunList).sendToTarget();
				
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With a null root, the layout_* attributes on the inflated root element are not applied.
		View view = LayoutInflater.from(getActivity()).inflate(

		R.layout.zixun_fragment, null);

		mListView = (XListView) view.findViewById(R.id.mListView);
		// Pull-to-load-more is turned off, which is why onLoadMore is never needed.
		mListView.setPullLoadEnable(false);
		// A pull-down on the list calls onRefresh below.
		mListView.setXListViewListener(this);

		ImageView iv_buttView = (ImageView) view.findViewById(R.id.iv_blbtt);

		
		iv_buttView.setVisibility(View.VISIBLE);
		iv_buttView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 /*
                 * 如果登录了
                 */
                SharedPreferences sp = activity.getSharedPreferences("users", Context.MODE_PRIVATE);
                // Missing keys default to "", so the user counts as logged in only when both
                // "uname" and "pwd" are non-empty; otherwise LoginActivity opens.
                String name = sp.getString("uname", "");
                String pwd = sp.getString("pwd", "");
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(pwd)) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PhotoUploadActivity.class);
                    startActivity(intent);
                } else {

                    Intent intt = new Intent();
                    intt.setClass(activity, LoginActivity.class);
                    startActivity(intt);
                }
			}
		});
		return view;
	}

	/**
	 * 获取爆料列表
	 */
	private void initData() {
		try {
			
			System.out.println(pathurl+"------------");
			
			// Runs on the calling thread, which is the main thread when called from onCreate or
			// onRefresh.
			baoliaolist = NetUtils.getBaoliaoList(pathurl);
			// Before onCreateView there is no list view yet; the handler shows the list then.
			if (baoliaolist != null && baoliaolist.size() > 0 && mListView != null) {
				mAdapter = new ZixunAdapter(activity, baoliaolist);
				mListView.setAdapter(mAdapter);
				mListView.setRefreshTime(DateUtil
						.friendly_time(new Date(System.currentTimeMillis())));

			}

			L.i(tag, "baoliaolist==baoliaofragment" + baoliaolist);

		} catch (Exception e) {
			e.printStackTrace();
			// On failure baoliaolist keeps its previous reference and a toast is shown; activity
			// must already be attached.
			T.showShort(activity, "获取数据失败");
		}
	}

	@Override
	public void onRefresh() {
		
		initData();
		// When the fetch returned items, initData has already set a new adapter, so this notifies
		// whichever adapter mAdapter holds now.
		mAdapter.notifyDataSetChanged();
		// Hides the pull header once the synchronous reload has finished.
		mListView.stopRefresh();
		
	}

	/**
	 * Left empty because pull-to-load-more is turned off in onCreateView.
	 */
	@Override
	public void onLoadMore() {

		
	}
	
	

}
