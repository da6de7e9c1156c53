/*
 * Exercises the detail screen. Tests cover opening list rows with their title, description and
 * pictures, and the picture viewer. They also cover the comment buttons for logged-out and
 * logged-in users, the link button carrying the user-name hash, and opening by a banner url. login
 * and openRow are shared helpers.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedor.app.Constant;
import com.selrelio.util.MD5Utils;
import com.selrelio.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends TestSupport {

	/** Saves the stand-in's demo user as LoginActivity does. */
	public static void login() {
		// Writes the same users preferences the screens read, so later clicks behave as logged in.
		RuntimeEnvironment.getApplication().getSharedPreferences("users", Context.MODE_PRIVATE).edit()
				.putString("uname", "demo").putString("pwd", "123456").putInt("userid", 1).commit();
	}

	/** Opens the detail of a list row, as BaoliaoFragment does. */
	public static DetailActivity openRow(String list, int row) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		// The row entity travels as the biaolEntity extra, so its type must be Serializable or
		// Parcelable.
		intent.putExtra("biaolEntity", NetUtils.getBaoliaoList(list).get(row));
		DetailActivity detail = start(intent);
		// Waiting until mLoadingDialog is hidden means the detail has been filled.
		waitFor(() -> !detail.mLoadingDialog.isShowing());
		return detail;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void listRowShowsTitleDescAndPicturesAndAPictureOpensTheViewer() throws Exception {
		DetailActivity detail = openRow(Constant.ZIXUN, 0);
		ViewGroup pictures = detail.findViewById(R.id.xqtitle_parent);
		assertEquals("城区新修三条道路通车", text(detail.findViewById(R.id.ll_tv_title)));
		assertEquals("三条道路今天起正式通车，市民出行更方便。", text(detail.findViewById(R.id.tv_desc)));
		// Two pictures here; the second one's caption and image are checked next.
		assertEquals(2, pictures.getChildCount());
		assertEquals("新修道路", text(pictures.getChildAt(1).findViewById(R.id.xqtitle_tv)));
		// bt_tpsubmit stays hidden for this news row.
		assertEquals(View.GONE, detail.findViewById(R.id.bt_tpsubmit).getVisibility());

		pictures.getChildAt(1).findViewById(R.id.xqtitle_iv).performClick();
		Intent viewer = nextStarted(detail);
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("http://www.tvstation.example:8888/portal/data/json/pic/o102.png",
				viewer.getStringExtra("url"));
	}

	@Test
	public void emptyCommentIsRefusedAndLoggedOutUsersAreSentToLogin() throws Exception {
		DetailActivity detail = openRow(Constant.ZIXUN, 1);
		// While logged out, both the send button and set_tv lead to login, each launching one
		// activity.
		detail.findViewById(R.id.iv_pl_commit).performClick();
		detail.findViewById(R.id.set_tv).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		login();
		detail.findViewById(R.id.iv_pl_commit).performClick();
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		// With a login but no text, only a toast appears and nothing is launched.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void linkButtonOpensTheLinkWithTheUserNameHash() throws Exception {
		login();
		DetailActivity detail = openRow(Constant.ZHUANTI, 1);
		View button = detail.findViewById(R.id.bt_tpsubmit);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Intent view = nextStarted(detail);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The link carries m= set to the MD5 of the saved user name, here "demo".
		assertEquals("http://www.tvstation.example:8888/portal/activity/302.html?m=" + MD5Utils.md5("demo"),
				view.getDataString());
	}

	@Test
	public void bannerUrlShowsTheDetailAndItsCommentsById() {
		login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("url", "http://www.tvstation.example:8888/portal/data/json/detail_102.txt");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		DetailActivity detail = start(intent);
		assertEquals("冬季供暖全面启动", text(detail.findViewById(R.id.ll_tv_title)));
		// This detail has one picture.
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.xqtitle_parent)).getChildCount());

		detail.findViewById(R.id.set_tv).performClick();
		Intent comments = nextStarted(detail);
		assertEquals(PL_DetailActivity.class.getName(), comments.getComponent().getClassName());
		// The comment screen gets the detail's id as an int extra, 102 for this url.
		assertEquals(102, comments.getIntExtra("id", 0));
	}
}
