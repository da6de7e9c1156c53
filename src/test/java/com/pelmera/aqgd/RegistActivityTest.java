/*
 * Tests the registration screen, which is reached through the register button of the login screen.
 * submit fills a name, a fixed password "pw1" and a phone, then presses register. A new name must
 * produce an alert with the success message, and the server must then accept a login with that
 * name. An empty phone must toast without opening any dialog, and a name that is already taken
 * must toast the server's refusal.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends TestSupport {

	private static RegistActivity open() {
		LoginActivity login = openFromHome(9);
		login.findViewById(R.id.regist_bt).performClick();
		return start(nextStarted(login));
	}

	private static void submit(RegistActivity regist, String name, String phone) {
		((EditText) regist.findViewById(R.id.tv_uname)).setText(name);
		((EditText) regist.findViewById(R.id.password_tv)).setText("pw1");
		((EditText) regist.findViewById(R.id.tv_phone)).setText(phone);
		regist.findViewById(R.id.user_regist).performClick();
	}

	@Test
	public void newNameIsRegistered() throws Exception {
		RegistActivity regist = open();
		// a space in the name is sent as typed
		String name = "r " + System.nanoTime();
		submit(regist, name, LoginActivityTest.newPhone());
		// Registration answers asynchronously, so the loop waits until an alert exists and carries
		// the success message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "注册成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// Uri.encode turns the space into %20, so a name such as "r 123" is queried as "r%20123".
		assertEquals(0, LoginActivityTest.ask("loginInterface.jsp?username=" + Uri.encode(name) + "&password=pw1").getState());
		// The negative button of the success alert closes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(regist::isFinishing);
	}

	@Test
	public void emptyPhoneOrTakenNameToasts() throws Exception {
		// This name is registered up front, so the second submit below must be refused as taken.
		String name = LoginActivityTest.newUser("pw", LoginActivityTest.newPhone());
		RegistActivity regist = open();
		Dialog shown = ShadowDialog.getLatestDialog();
		submit(regist, name, "");
		assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
		// The latest dialog is unchanged, so an empty phone is refused before any dialog is shown.
		assertSame(shown, ShadowDialog.getLatestDialog());
		submit(regist, name, LoginActivityTest.newPhone());
		waitFor(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
