/*
 * Tests the user centre that home entry 9 opens once a login is saved. loggedIn logs in through
 * the login screen, opens the user centre and presses the change button, after which the three
 * edit buttons must be visible. Each change shows a progress dialog, and answer waits for it to
 * close and then reads the toast. Changes are checked against the server with direct interface
 * calls. Local validation must toast without a request, and logout must clear the "users"
 * preferences and open the login screen.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest extends TestSupport {

	/** Logs in through the app, then opens 用户中心 again. */
	private static UserSettingActivity loggedIn(String name, String pwd) {
		// Waiting for the login screen to finish ensures that the name is saved before the user
		// centre is opened.
		LoginActivity login = LoginActivityTest.enter(openFromHome(9), name, pwd);
		waitFor(login::isFinishing);
		// With a saved name, home entry 9 opens the user centre instead of the login screen.
		UserSettingActivity user = openFromHome(9);
		user.findViewById(R.id.bt_change_sub).performClick();
		return user;
	}

	private static void type(View parent, int id, String text) {
		((TextView) parent.findViewById(id)).setText(text);
	}

	/** Waits for the request's answer and returns its toast. */
	private static String answer() {
		// Whichever dialog is latest when answer is called is taken as the progress dialog, so it
		// must be called right after the click that opened it.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Opens the password dialog, fills the old and the new password, and confirms.
	 */
	private static void changePassword(UserSettingActivity user, String old, String pwd) {
		user.findViewById(R.id.bt_sub3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		type(dialog.getWindow().getDecorView(), R.id.etUserpwd, old);
		type(dialog.getWindow().getDecorView(), R.id.etPassWord, pwd);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until another dialog replaces the password alert, so that answer then finds the
		// progress dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
	}

	@Test
	public void changesNamePhoneAndPasswordOnTheServer() throws Exception {
		String name = LoginActivityTest.newUser("pw", LoginActivityTest.newPhone());
		UserSettingActivity user = loggedIn(name, "pw");
		assertEquals(name, ((EditText) user.findViewById(R.id.ed_uname)).getText().toString());
		// The password field is filled from the saved login.
		assertEquals("pw", ((TextView) user.findViewById(R.id.ed_pwd)).getText().toString());
		for (int id : new int[] { R.id.bt_sub1, R.id.bt_sub2, R.id.bt_sub3 }) {
			assertEquals(View.VISIBLE, user.findViewById(id).getVisibility());
		}
		// The new name contains a space, which the server must accept.
		type(user.getWindow().getDecorView(), R.id.ed_uname, name + " x");
		user.findViewById(R.id.bt_sub1).performClick();
		assertEquals("修改成功", answer());
		String phone = LoginActivityTest.newPhone();
		type(user.getWindow().getDecorView(), R.id.ed_phonenumb, phone);
		user.findViewById(R.id.bt_sub2).performClick();
		assertEquals("修改成功", answer());
		changePassword(user, "pw", "pw 2");
		assertEquals("修改成功", answer());
		// The login must work with the new name and the new password, URL-encoded: "pw 2" becomes
		// "pw%202".
		assertEquals(0, LoginActivityTest.ask("loginInterface.jsp?username=" + Uri.encode(name + " x") + "&password=pw%202").getState());
		// The server accepts a reset for the new phone, so the phone change reached it.
		assertEquals(0, LoginActivityTest.ask("getPassword.jsp?phone=" + phone + "&newpassword=pw3").getState());
	}

	@Test
	public void shortPhoneAndWrongOldPasswordAreRefused() throws Exception {
		String name = LoginActivityTest.newUser("pw", LoginActivityTest.newPhone());
		UserSettingActivity user = loggedIn(name, "pw");
		// Ten digits, one short of the eleven that newPhone produces, are refused before any
		// request.
		type(user.getWindow().getDecorView(), R.id.ed_phonenumb, "1390000000");
		user.findViewById(R.id.bt_sub2).performClick();
		assertEquals("请检查手机号是否正确", ShadowToast.getTextOfLatestToast());
		changePassword(user, "bad", "pw2");
		// A wrong old password reaches the server, which answers with the refusal toast.
		assertEquals("原密码错误", answer());
		// The refused change left the original password in force.
		assertEquals(0, LoginActivityTest.ask("loginInterface.jsp?username=" + name + "&password=pw").getState());
	}

	@Test
	public void logoutClearsThePrefsAndOpensLogin() throws Exception {
		UserSettingActivity user = loggedIn(LoginActivityTest.newUser("pw", LoginActivityTest.newPhone()), "pw");
		user.findViewById(R.id.bt_logout).performClick();
		assertTrue(user.getSharedPreferences("users", 0).getAll().isEmpty());
		// After logout, the screen starts the login screen.
		assertEquals(LoginActivity.class.getName(), nextStarted(user).getComponent().getClassName());
	}
}
