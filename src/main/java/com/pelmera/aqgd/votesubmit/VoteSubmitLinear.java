/*
 * Builds the vote-result view in code: for every answer a title line with its count, then a row
 * holding a bar scaled to the answer's share and a percent view placed just past the bar's end.
 */
package com.pelmera.aqgd.votesubmit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 投票结果：每个选项一行，显示标题和票数、按比例的色条和百分比；所投选项的色条为橙色
 */
public class VoteSubmitLinear extends LinearLayout {

	public VoteSubmitLinear(Activity context, int voteIndex,
			ArrayList<String> answers, ArrayList<Integer> counts,
			boolean isNeedDrawing) {
		super(context);
		setOrientation(VERTICAL);
		VoteSubmitTools tools = new VoteSubmitTools(context);
		// Summed first because each percentage is relative to all votes.
		int total = 0;
		for (int count : counts) {
			total += count;
		}
		for (int i = 0; i < answers.size(); i++) {
			// Integer division truncates, e.g. counts 2 and 1 give 66 and 33. A zero total gives 0
			// rather than dividing by zero. counts needs an entry for every answer, or get(i)
			// throws.
			int percent = total == 0 ? 0 : counts.get(i) * 100 / total;
			TextView title = new TextView(context);
			title.setText(answers.get(i) + "  " + counts.get(i) + "票");
			title.setTextColor(0xff000000);
			addView(title);

			FrameLayout row = new FrameLayout(context);
			View bar = new View(context);
			// A voteIndex outside the answer range leaves every bar blue.
			bar.setBackgroundColor(i == voteIndex ? 0xffff8800 : 0xff3388dd);
			FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
					tools.dip2px(percent * 3), tools.dip2px(16));
			barParams.leftMargin = tools.dip2px(10);
			row.addView(bar, barParams);
			VoteSubmitPercentView percentView = new VoteSubmitPercentView(context);
			FrameLayout.LayoutParams percentParams = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Starts where the bar ends: the same 10 dp margin plus the bar width.
			percentParams.leftMargin = tools.dip2px(10 + percent * 3);
			row.addView(percentView, percentParams);
			percentView.setDrawUpdate(percent, isNeedDrawing, tools);
			addView(row);
		}
	}
}
