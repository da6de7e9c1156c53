/*
 * Lists DemandBeanSecond items one per tv_adapter row, showing each item's CName.
 */
package com.pelmera.aqgd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelmera.aqgd.R;
import com.pelmera.aqgd.bean.DemandBeanSecond;

import java.util.List;

/**
 * 点播节目包列表
 */
public class Demand_Adapter2 extends ArrayAdapter<DemandBeanSecond> {

	public Demand_Adapter2(Context context, List<DemandBeanSecond> list) {
		super(context, R.layout.tv_adapter, R.id.tv_list, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or recycles the row and writes toString into tv_list first; CName
		// then replaces it, so toString never shows.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.tv_list)).setText(getItem(position)
				.getCName());
		return view;
	}
}
