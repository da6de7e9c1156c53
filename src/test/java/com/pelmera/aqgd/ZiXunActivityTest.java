/*
 * Tests the news list that home entry 0 opens and shares list helpers with other tests. rows waits
 * until data rows are laid out, titles joins entity titles from position 1 on, and pullDown drags
 * the list down to trigger a refresh. Rows must come from the feed, show text, time and a loaded
 * image, and a row tap must open its detail with the row's entity.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvedor.bean.BaoliaoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZiXunActivityTest extends TestSupport {

	/** The list, once its rows are shown. */
	static ListView rows(Activity screen) {
		ListView list = screen.findViewById(R.id.mListView);
		// Requires more than one child, so at least one row beyond position 0 is laid out.
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);
		return list;
	}

	static String titles(ListView list) {
		StringBuilder s = new StringBuilder();
		// Position 0 is skipped, and every later item must be a BaoliaoEntity; each title is
		// followed by ';', so the string ends with one.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			s.append(((BaoliaoEntity) list.getItemAtPosition(i)).getTitle()).append(';');
		}
		return s.toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void pullDown(ListView list) {
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 150 },
				{ MotionEvent.ACTION_UP, 300 } }) {
			// Touches at x=10 and moves from y=5 down to y=300 with one step at y=150, all at time
			// 0.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		}
	}

	@Test
	public void newsRowsFromTheFeedOpenTheirDetail() {
		ZiXunActivity screen = openFromHome(0);
		ListView list = rows(screen);
		assertEquals("资讯", text(screen, R.id.title_tv));
		assertEquals("城区新修三条道路通车;冬季供暖全面启动;", titles(list));
		View row = list.getChildAt(1);
		assertEquals("三条道路今天起正式通车，市民出行更方便。",
				((TextView) row.findViewById(R.id.item_content)).getText().toString());
		assertEquals("2026-12-15 09:30", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
		// The row image loads in the background, so the loop waits until the drawable is set.
		waitFor(() -> ((ImageView) row.findViewById(R.id.right_image)).getDrawable() != null);

		// Child 2 is the second data row; its entity is item 102.
		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent detail = nextStarted(screen);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		BaoliaoEntity entity = (BaoliaoEntity) detail.getSerializableExtra("biaolEntity");
		assertEquals("冬季供暖全面启动", entity.getTitle());
		assertEquals(102, entity.getDetailID());
	}
}
