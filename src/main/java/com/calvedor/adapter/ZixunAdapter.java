/*
 * Binds each BaoliaoEntity to a list_item row. super.getView inflates or recycles the row and
 * first writes toString into item_title, which the title then replaces; description, update time
 * and the small image follow, and the image goes through the shared loader.
 */
package com.calvedor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedor.app.Application;
import com.calvedor.bean.BaoliaoEntity;
import com.pelmera.aqgd.R;

import java.util.List;

/**
 * 资讯、爆料、专题列表：标题、描述、更新时间和小图
 */
public class ZixunAdapter extends ArrayAdapter<BaoliaoEntity> {

	public ZixunAdapter(Activity context, List<BaoliaoEntity> list) {
		super(context, R.layout.list_item, R.id.item_title, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		BaoliaoEntity entity = getItem(position);
		((TextView) view.findViewById(R.id.item_title)).setText(entity.getTitle());
		((TextView) view.findViewById(R.id.item_content)).setText(entity.getDesc());
		((TextView) view.findViewById(R.id.item_time)).setText(entity.getLastUpdate());
		// Relies on Application.onCreate having run: until then the static imageLoader is null.
		Application.imageLoader.displayImage(entity.getSmallImgs(),
				(ImageView) view.findViewById(R.id.right_image));
		return view;
	}
}
