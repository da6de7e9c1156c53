/*
 * Home screen with a ten-entry menu grid and a pager of banner images, which also registers for
 * push notifications. Content setup starts an update check, launches mTask and runs PushPull.
 * mTask fetches the banner list on a worker thread, then on the UI thread hands it to an
 * ImagePagerAdapter on pager, which findViewById must have assigned by then. Grid clicks open one
 * screen per position. onDestroy saves the push log cache and cancels mTask, and the back key asks
 * before finishing.
 */
package com.pelmera.aqgd.splash;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.pelmera.aqgd.BaoLiaoActivity;
import com.pelmera.aqgd.BarActivity;
import com.pelmera.aqgd.BaseActivity;
import com.pelmera.aqgd.Demand_one;
import com.pelmera.aqgd.DetailActivity;
import com.pelmera.aqgd.Live_Activity;
import com.pelmera.aqgd.LoginActivity;
import com.pelmera.aqgd.LotteryActivity;
import com.pelmera.aqgd.NewsActivity;
import com.pelmera.aqgd.R;
import com.pelmera.aqgd.UserSettingActivity;
import com.pelmera.aqgd.WeatherActivity;
import com.pelmera.aqgd.ZiXunActivity;
import com.pelmera.aqgd.ZuantiActivity;
import com.pelmera.aqgd.adapter.ImageAdapter;
import com.pelmera.aqgd.bean.Images;
import com.pelmera.aqgd.bean.LiveBean;
import com.pelmera.aqgd.receiver.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.calvedor.app.Application;
import com.calvedor.app.Constant;
import com.umeng.update.UmengUpdateAgent;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	private GridView gridview;
	private ViewPager pager;
    private ImageButton iv_setting;
    private final String TAG=MainActivity.class.getSimpleName();

	private static final String STATE_POSITION = "STATE_POSITION";
	private mTask task;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		// Kept in a field because onDestroy cancels it and dismisses its dialog; a new mTask is
		// created here since an AsyncTask can be executed only once.
		task = new mTask();
		task.execute();
		PushPull();
    }

    @Override
    protected void findViewById() {
        pager = (ViewPager) findViewById(R.id.vp);
        gridview=(GridView) findViewById(R.id.gridview);
        // Grid positions follow the order of ImageAdapter's arrays, and the switch in setListener
        // relies on that order.
        gridview.setAdapter(new ImageAdapter(this));
    }
    @Override
	public void onDestroy() {
        // Persists Utils.logStringCache, which PushPull filled from Utils.getLogText when the
        // content was set up.
        Utils.setLogText(getApplicationContext(), Utils.logStringCache);
        // A banner still loading is dropped with its dialog, which belongs to this window.
        task.cancel(true);
        // Relies on onPreExecute having created the dialog, which happens as soon as execute is
        // called in setContentView.
        task.progressBar.dismiss();
        super.onDestroy();
	}

    @Override
    protected void setListener() {
      gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// Positions 0 to 8 each open a fixed screen, 9 defers to setUsers, and any other
				// position is ignored; reordering the grid in ImageAdapter means changing these
				// cases too.
				switch (position) {
	
				case 0:
					Intent zixunintent=new Intent();
					zixunintent.setClass(MainActivity.this, ZiXunActivity.class);
					startActivity(zixunintent);
					break;
				case 1:
				    Intent Live_intent=new Intent();
					Live_intent.setClass(MainActivity.this, Live_Activity.class);
					startActivity(Live_intent);
	
					break;
				case 2:
					Intent Demand_intent=new Intent();
					Demand_intent.setClass(MainActivity.this, Demand_one.class);
					startActivity(Demand_intent);
					break;
				case 3:
					Intent baoliaointent=new Intent();
					baoliaointent.setClass(MainActivity.this, BaoLiaoActivity.class);
					startActivity(baoliaointent);
	
					break;
				case 4:
					Intent zuantiintent=new Intent();
					zuantiintent.setClass(MainActivity.this, ZuantiActivity.class);
					startActivity(zuantiintent);
					break;
				case 5:
					Intent weatherintent=new Intent();
					weatherintent.setClass(MainActivity.this, WeatherActivity.class);
					startActivity(weatherintent);
					break;
				case 6:
					Intent lotteryintent=new Intent();
					lotteryintent.setClass(MainActivity.this, LotteryActivity.class);
					startActivity(lotteryintent);
					break;
				case 7:
					Intent barintent=new Intent();
					barintent.setClass(MainActivity.this, BarActivity.class);
					startActivity(barintent);
					break;
				case 8:
					Intent newsintent=new Intent();
					newsintent.setClass(MainActivity.this, NewsActivity.class);
					startActivity(newsintent);
					break;
					
				case 9:
					setUsers();
					break;
				default:
					break;
				}
			}
			/**
			 * 设置用户中心
			 * 
			 */
			private void setUsers() {
				// With nothing stored under uname the default empty string is returned, and that
				// is what the isEmpty check below sees, choosing LoginActivity over
				// UserSettingActivity.
				String name=getApplicationContext().getSharedPreferences("users", MODE_PRIVATE).getString("uname", "");
				System.out.println(name);
				if(!StringUtils.isEmpty(name)){
				Intent informationintent=new Intent();
				informationintent.setClass(MainActivity.this, UserSettingActivity.class);
				startActivity(informationintent);
				}else{
					Intent informationintent=new Intent();
					informationintent.setClass(MainActivity.this, LoginActivity.class);
					startActivity(informationintent);
				}
			}
		});
    }
	
		/**
         * Push推送集成
         */
	private void PushPull() {
		Utils.logStringCache = Utils.getLogText(getApplicationContext());
		Resources resource = this.getResources();
        String pkgName = this.getPackageName();
        // Push work is started only when Utils.hasBind reports no existing binding, so later
        // launches do not request it again.
        if (!Utils.hasBind(getApplicationContext())) {
	        PushManager.startWork(getApplicationContext(),
                    0,
                    Utils.getMetaValue(this, "api_key"));
        }
        // Layout and view ids are looked up by name with getIdentifier, which returns 0 for a name
        // not found in this package.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                getApplicationContext(),
                resource.getIdentifier("notification_custom_builder", "layout", pkgName),
                resource.getIdentifier("notification_icon", "id", pkgName),
                resource.getIdentifier("notification_title", "id", pkgName),
                resource.getIdentifier("notification_text", "id", pkgName));
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(R.drawable.notification_icon);
        cBuilder.setLayoutDrawable(R.drawable.notification_icon);
        // Unlike startWork, this builder registration runs on every call, whether or not a binding
        // exists.
        PushManager.setNotificationBuilder(this, 1, cBuilder);
	}
    /**广告轮播相关
     * 
     */
	class mTask extends AsyncTask<String, String, List<Images>> {
		/**
		 * Result of the parse; it stays null when the request fails or the JSON is malformed, and
		 * onPostExecute checks for that null.
		 */
		List<Images> imgs;
		private ProgressDialog progressBar;
		private List<LiveBean> livebean;

		@Override
		protected void onPreExecute() {
			// Created on the UI thread before doInBackground starts; onPostExecute and onDestroy
			// both dismiss it and depend on it existing.
			progressBar = new ProgressDialog(MainActivity.this);
			progressBar.setMessage("数据加载中...");// 滚动条信息，加载图片
			progressBar.setIndeterminate(true);
			progressBar.show();
			super.onPreExecute();
		}

		@Override
		protected List<Images> doInBackground(String... params) {
			// A null result is treated as no network; otherwise the response text is read from
			// index 1 of the returned array.
			String[] result = NetUtils.getRequest(Constant.MAINIMG,
					MainActivity.this);
			if (result != null) {
				try {
					JSONObject json = new JSONObject(result[1]);
					// getString yields the JSON text of the pic value, which Gson parses into a
					// list of Images; the TypeToken subclass keeps the List<Images> element type
					// that erasure would otherwise drop.
					String array = json.getString("pic");
					Gson gson = new Gson();
					TypeToken<List<Images>> token = new TypeToken<List<Images>>() {
					};
					imgs = gson.fromJson(array, token.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Toasts must be shown from the UI thread
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this.getApplicationContext(),
								"请检查网络!", Toast.LENGTH_SHORT).show();
					}
				});
			}
			// On a JSON error the exception is only printed, so imgs returns null just as in the
			// no-network case.
			return imgs;
		}

		@Override
		protected void onPostExecute(List<Images> result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			if (result != null) {
				pager.setAdapter(new ImagePagerAdapter(result));
			}else{
				// A null list leaves pager without an adapter, so no banners appear; after the
				// toast from doInBackground, this message follows as well.
				T.showShort(getApplicationContext(), "请您检查网络状态...");
			}
		}
	}

	/**
	 * Builds pages on demand from the Images list: each page shows one picture loaded through
	 * Application.imageLoader, with a spinner that hides once the bitmap arrives, and a tap opens
	 * DetailActivity with that entry's url.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private List<Images> Urlimages;
		private LayoutInflater inflater;
		/**
		 * Shared across pages and overwritten by each instantiateItem, so it refers only to the
		 * page built most recently.
		 */
		private ImageView imageView;

		ImagePagerAdapter(List<Images> images) {
			this.Urlimages = images;
			inflater = getLayoutInflater();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return Urlimages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(R.layout.item_pager_image,
					view, false);
			imageView = (ImageView) imageLayout.findViewById(R.id.image);
			// The tag carries the page index to the click listener, which reads it from the
			// clicked view rather than from the shared imageView field.
			imageView.setTag(position);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			Application.imageLoader.displayImage(Urlimages.get(position).getPic(), imageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});

			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int position=(Integer) v.getTag();
					Intent intent=new Intent();
			        intent.putExtra("url", Urlimages.get(position).getUrl());
			        intent.setClass(MainActivity.this, DetailActivity.class);
			        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        startActivity(intent);
					
				}
			});
			// The inflated layout itself is returned as the page key, which is why
			// isViewFromObject can compare with equals and destroyItem can cast the key back to a
			// View.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		/**
		 * Both state hooks are empty, so the pager keeps no adapter state when it is recreated.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}
	

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is intercepted. Returning true consumes it, so the activity is
		// not finished until the dialog's confirm button calls finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			new AlertDialog.Builder(MainActivity.this)
			.setTitle("确认退出吗？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();

				}
			})
			.setNegativeButton("返回", new DialogInterface.OnClickListener() {
				// Left empty because the dialog closes itself on either button, which simply keeps
				// the screen open.
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
	        return true;
	        
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
  
}
