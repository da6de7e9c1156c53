/*
 * Supplies the ten cells of a menu grid, where each position pairs an icon from mThumbIds with the
 * label at the same index in mTextValues. getView inflates a cell or reuses a recycled one, then
 * fills both. A Viewholder kept in each inflated view's tag caches the two child views, so
 * recycled cells skip the lookups.
 */
package com.pelmera.aqgd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmera.aqgd.R;

public class ImageAdapter extends BaseAdapter {
	private Context mcontext;
	private Integer[] mThumbIds = {

			R.drawable.main_page_message_small, R.drawable.main_page_zhibo_small, R.drawable.main_page_dianbo_small,
			R.drawable.main_page_community_small, R.drawable.main_page_subject_small, R.drawable.main_page_weather_small,
			R.drawable.main_page_caipiao_small, R.drawable.main_page_anqiuba_small, R.drawable.main_page_news_small,
			R.drawable.main_page_users_small, };
	/**
	 * Indexed in step with mThumbIds, so it needs at least as many entries; getCount takes its
	 * size from mThumbIds alone.
	 */
	private String[] mTextValues={
			"资讯","直播","点播","爆料社区","专题活动","天气","彩票","安丘吧","安丘新闻网","用户中心"
	};
	

	public ImageAdapter(Context context) {
		mcontext = context;
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just its position boxed as an Integer, not the icon or the label.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	// 创建视图
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		Viewholder viewholder=null;
		
		if(convertView==null){
			view=View.inflate(mcontext, R.layout.relgrid, null);
			viewholder=new Viewholder();
			viewholder.image=(ImageView) view.findViewById(R.id.iv_menu_icon);
			viewholder.text=(TextView) view.findViewById(R.id.tv_menu_title);
			view.setTag(viewholder);
		}else {
			view=convertView;
			viewholder=(Viewholder) view.getTag();
		}
		viewholder.image.setImageResource(mThumbIds[position]);
		viewholder.text.setText(mTextValues[position]);
		
		return view;
	}
	
	class Viewholder
	{
		ImageView image;
		TextView text;
	}

}
