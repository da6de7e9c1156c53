/*
 * Lists one package's episodes. load reads the url extra through PullService, keeps the beans and
 * returns only episode names as rows; a tap opens the player on a built stream address.
 */
package com.pelmera.aqgd;

import android.content.Intent;
import android.net.Uri;

import com.pelmera.aqgd.bean.DemandBeanfour;
import com.selrelio.util.PullService;

import java.util.ArrayList;
import java.util.List;

/*
 *  点播剧集列表
 * */
public class Demand_four extends Demand_one {
	private List<DemandBeanfour> list;// 列表数据

	@Override
	protected String listTitle() {
		return getIntent().getStringExtra("title");
	}

	@Override
	protected List<?> load() throws Exception {
		// Kept in the field because open indexes this same list by row position.
		list = PullService.getInfo4(getIntent().getStringExtra("url"));
		List<String> names = new ArrayList<String>();
		for (DemandBeanfour bean : list) {
			names.add(bean.getEpisode_Name());
		}
		return names;
	}

	/* 播放剧集，地址的拼法与直播相同 */
	@Override
	protected void open(int position) {
		String url = "http://media.example:9080"
				+ list.get(position).getStream_HLS_URL()
				+ "Method=Play_Start,StartTime=0";
		Intent intent = new Intent(getApplicationContext(),
				VideoViewPlayingActivity.class);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
}
