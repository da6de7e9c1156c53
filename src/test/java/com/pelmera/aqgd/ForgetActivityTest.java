/*
 * Drives the password-reset screen, which is reached by tapping the forgotten-password link on the
 * login screen that home entry 9 opens. Each submit fills the phone and code fields, presses
 * submit and reads the latest toast. The right code is read back from the screen's own code field.
 * With that code, a confirmation dialog appears, and once it is confirmed, logging in with the
 * phone's last six digits must succeed. Rejected input must toast without opening any new dialog.
 */
package com.pelmera.aqgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest extends TestSupport {

	/**
	 * Goes home, opens the login screen, taps the forgotten-password link and starts the screen
	 * that this tap launched.
	 */
	private static ForgetActivity open() {
		LoginActivity login = openFromHome(9);
		login.findViewById(R.id.tv_forget_password).performClick();
		return start(nextStarted(login));
	}

	/**
	 * Returns the text of the latest toast, so callers only get a fresh answer when the click
	 * toasts before returning.
	 */
	private static String submit(ForgetActivity forget, String phone, String code) {
		((EditText) forget.findViewById(R.id.registernub_tv)).setText(phone);
		((EditText) forget.findViewById(R.id.et_inputidentify_code)).setText(code);
		forget.findViewById(R.id.sub_frogetpwd).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * The screen shows its own code in this field, so a test can always submit the right one.
	 */
	private static String shownCode(ForgetActivity forget) {
		return ((EditText) forget.findViewById(R.id.tv_identify_code)).getText().toString();
	}

	@Test
	public void rightCodeResetsThePasswordToThePhonesLastSixDigits() throws Exception {
		String phone = LoginActivityTest.newPhone();
		String name = LoginActivityTest.newUser("before", phone);
		ForgetActivity forget = open();
		submit(forget, phone, shownCode(forget));
		// Confirming the dialog is what lets the screen finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(forget::isFinishing);
		// newPhone gives eleven characters, so substring(5) keeps the last six: for "13956789012"
		// the password becomes "789012".
		LoginActivity login = LoginActivityTest.enter(openFromHome(9), name, phone.substring(5));
		waitFor(login::isFinishing);
	}

	@Test
	public void wrongCodeOrEmptyPhoneToastsAndAsksNothing() {
		ForgetActivity forget = open();
		// Captured before any submit, so the check below can tell whether a submit opened a dialog
		// of its own.
		Dialog shown = ShadowDialog.getLatestDialog();
		// the code has six different digits, so it is never 000000
		assertEquals("验证码有误!!!", submit(forget, "13800000000", "000000"));
		assertEquals("手机号不能为空!!!", submit(forget, "", shownCode(forget)));
		// Still the same dialog, so neither rejected submit got as far as showing a dialog.
		assertSame(shown, ShadowDialog.getLatestDialog());
	}
}
