/*
 * Tests the login screen and offers helpers that other tests build on. enter types a name and a
 * password and presses login. ask queries the portal server's interface directly and decodes its
 * JSON into an ErrorEntity. newUser and newPhone use System.nanoTime so that repeated runs against
 * the same server do not collide. A successful login must finish the screen and store the name,
 * password and server user id in the "users" preferences.
 */
package com.pelmera.aqgd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.calvedor.bean.ErrorEntity;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

	/**
	 * Returns the same activity so that a caller can chain the start and the login in one
	 * expression.
	 */
	static LoginActivity enter(LoginActivity login, String name, String pwd) {
		((EditText) login.findViewById(R.id.ed_uname)).setText(name);
		((EditText) login.findViewById(R.id.ed_pwd)).setText(pwd);
		login.findViewById(R.id.bt_login).performClick();
		return login;
	}

	/** The stand-in's answer to an interface call. */
	static ErrorEntity ask(String call) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8888/portal/interface/" + call).openStream()) {
			return new Gson().fromJson(new String(in.readAllBytes(), UTF_8), ErrorEntity.class);
		}
	}

	/** Registers a user of a new name on the stand-in and returns the name. */
	static String newUser(String pwd, String phone) throws Exception {
		// The nanosecond clock makes each name new, so registration is never refused as a
		// duplicate.
		String name = "u" + System.nanoTime();
		// The test treats state 0 as a successful registration and fails here otherwise.
		assertEquals(0, ask("regInterface2.jsp?username=" + name + "&password=" + pwd + "&phone=" + phone).getState());
		return name;
	}

	static String newPhone() {
		// Takes "139" plus the clock modulo 10^8, zero-padded to eight digits: a remainder of
		// 56789012 gives "13956789012", and a remainder of 42 gives "13900000042".
		return String.format("139%08d", System.nanoTime() % 100000000);
	}

	@Test
	public void registeredUserLogsInAndIsSaved() throws Exception {
		String name = newUser("pw", newPhone());
		LoginActivity login = enter(openFromHome(9), name, "pw");
		waitFor(login::isFinishing);
		SharedPreferences sp = login.getSharedPreferences("users", 0);
		assertEquals(name, sp.getString("uname", null));
		assertEquals("pw", sp.getString("pwd", null));
		// The stored user id must match the one that the server returns for the same login.
		assertEquals(ask("loginInterface.jsp?username=" + name + "&password=pw").getUserid(),
				sp.getInt("userid", 0));
	}

	@Test
	public void wrongPasswordToastsTheServersErrAndSavesNothing() {
		// "demo" is logged in with a wrong password; the toast awaited below is the error text the
		// server returns.
		LoginActivity login = enter(openFromHome(9), "demo", "654321");
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		// A failed login must not write any key into the "users" preferences.
		assertTrue(login.getSharedPreferences("users", 0).getAll().isEmpty());
	}

	@Test
	public void emptyFieldsToastWithoutARequest() {
		LoginActivity login = openFromHome(9);
		Dialog shown = ShadowDialog.getLatestDialog();
		// A name of a single space is refused like an empty one.
		enter(login, " ", "123456");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		enter(login, "demo", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// No new dialog appeared, so both refusals happen before any progress dialog is shown.
		assertSame(shown, ShadowDialog.getLatestDialog());
	}
}
