/*
 * Binds each PlDetailEntity to a pl_listitem row, putting the commenter in item_title, the time in
 * item_time and the text in item_content.
 */
package com.pelmera.aqgd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvedor.bean.PlDetailEntity;
import com.pelmera.aqgd.R;

import java.util.List;

/**
 * 评论列表：评论人、时间、内容
 */
public class PlDetailAdapter extends ArrayAdapter<PlDetailEntity> {

	public PlDetailAdapter(List<PlDetailEntity> list, Context context) {
		// item_content is the view super.getView fills with toString; getView overwrites it below.
		// The list comes before the context here, unlike the other adapters.
		super(context, R.layout.pl_listitem, R.id.item_content, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so all three fields are set on every call to avoid stale text.
		View view = super.getView(position, convertView, parent);
		PlDetailEntity entity = getItem(position);
		((TextView) view.findViewById(R.id.item_title)).setText(entity.getUsername());
		((TextView) view.findViewById(R.id.item_time)).setText(entity.getTime());
		((TextView) view.findViewById(R.id.item_content)).setText(entity.getContent());
		return view;
	}
}
