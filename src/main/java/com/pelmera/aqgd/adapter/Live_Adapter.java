/*
 * Lists LiveBean channels one per tv_adapter row, showing each channel's name.
 */
package com.pelmera.aqgd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelmera.aqgd.R;
import com.pelmera.aqgd.bean.LiveBean;

import java.util.List;

/**
 * 直播频道列表，getItem返回该行的LiveBean
 */
public class Live_Adapter extends ArrayAdapter<LiveBean> {

	public Live_Adapter(Context context, List<LiveBean> list) {
		super(context, R.layout.tv_adapter, R.id.tv_list, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or recycles the row and fills tv_list with toString; the channel
		// name then overwrites it.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.tv_list)).setText(getItem(position)
				.getChannel_Name());
		return view;
	}
}
