/*
 * Stand-in for the XListView pull-to-refresh library, written for this project from its callers:
 * a ListView with a header that shows the refresh time; a pull down past the top calls onRefresh.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	/** Pull distance, in pixels, past which releasing the list refreshes it. */
	private static final int PULL_TO_REFRESH = 100;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView mHeader;
	private IXListViewListener mListener;
	private String mRefreshTime = "";
	private float mDownY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		addHeaderView(mHeader, null, false);
	}

	/** This stand-in has no footer, so loading more is never offered. */
	public void setPullLoadEnable(boolean enable) {
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		mHeader.setText("最近更新: " + time);
	}

	public void stopRefresh() {
		setRefreshTime(mRefreshTime);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// Unlike the library, which stretches the header on ACTION_MOVE and refreshes once it
			// is pulled past its height, this stub only compares the raw down and up positions.
			if (mListener != null && getFirstVisiblePosition() == 0
					&& ev.getRawY() - mDownY > PULL_TO_REFRESH) {
				mHeader.setText("正在刷新...");
				mListener.onRefresh();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
