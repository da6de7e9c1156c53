/*
 * Lets a user reset a password by entering a phone number and typing back a code that is generated
 * and shown on the same screen. findViewById binds the views and calls initview, which fills in
 * the stored user name and creates the code. The submit button runs ForgetpwdSub, which requires a
 * non-empty phone and a matching code before it shows a confirmation dialog. Only that dialog's
 * positive button starts mTask, which sends the phone number and its last six digits as the new
 * password, then shows the server's message and closes the screen on state 0.
 */
package com.pelmera.aqgd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvedor.bean.ErrorEntity;
import com.selrelio.util.NetUtils;
import com.selrelio.util.RandomNum;
import com.selrelio.util.T;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {

	private ImageView top_head;



	/**
	 * Holds the activity itself; it is used for preference reads and toasts.
	 */
	private Context mContext = this;

	private EditText phone_tv;// 手机号

	private EditText tv_uname;

	private EditText tv_identify_code;

	private EditText et_inputidentify_code;

	private Button bt_sub_frogetpwd;

	/**
	 * Set once in initview and not regenerated afterwards. The typed code must equal it exactly,
	 * because String.equals is case-sensitive and nothing is trimmed.
	 */
	public String identify_code;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_forgetpwd);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.title_tv)).setText("找回密码");
		top_head = (ImageView) findViewById(R.id.top_head);

		tv_uname = (EditText) findViewById(R.id.tv_uname);
		phone_tv = (EditText) findViewById(R.id.registernub_tv);
		tv_identify_code = (EditText) findViewById(R.id.tv_identify_code);
		et_inputidentify_code = (EditText) findViewById(R.id.et_inputidentify_code);

		bt_sub_frogetpwd = (Button) findViewById(R.id.sub_frogetpwd);
		initview();
		top_head.setOnClickListener(this);

		bt_sub_frogetpwd.setOnClickListener(this);
	}

	private void initview() {

		// Reads the "users" preferences that LoginActivity writes after a successful login. The
		// empty default leaves the name field blank when no login has been stored.
		String name = mContext.getSharedPreferences("users", Context.MODE_PRIVATE).getString(
				"uname", "");
		tv_uname.setText(name);
		identify_code = RandomNum.getIdentifyingCode();
		tv_identify_code.setText(identify_code);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.sub_frogetpwd:
			ForgetpwdSub();
			break;
		case R.id.top_head:
			finish();
			break;
		}
	}

	private void ForgetpwdSub() {
		String inputidentify_code = et_inputidentify_code.getText().toString();
		// The phone is checked first, so a bad code is reported only when a phone has been
		// entered.
		if (phone_tv.getText().toString().length() > 0) {
			if (inputidentify_code.equals(identify_code)) {
				ShowDialog();
			} else {
				T.showShort(mContext, "验证码有误!!!");
			}
		} else {
			T.showShort(mContext, "手机号不能为空!!!");
		}
	}

	private void ShowDialog() {
		new AlertDialog.Builder(this)
				.setTitle("初始密码为手机号后6位，请确认返回登录界面")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new mTask().execute();
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Runs the reset request off the UI thread. The progress dialog is opened in onPreExecute and
	 * dismissed in onPostExecute.
	 */
	class mTask extends AsyncTask<Void, Void, ErrorEntity> {
		ErrorEntity errorEntity;
		private ProgressDialog progressBar;

		@Override
		protected ErrorEntity doInBackground(Void... params) {
			String url = null;
			if (phone_tv != null) {
				String phone = phone_tv.getText().toString();
				String pwd;
				// For example, "13812345678" has 11 characters, so substring(5, 11) gives
				// "345678". A phone of six or fewer characters, such as "12345", is used whole.
				if (phone.length() <= 6) {
					pwd = phone;
				} else {
					pwd = phone
							.substring(phone.length() - 6, phone.length());
				}
				// Uri.encode percent-escapes both values, so characters such as & or + in the
				// input cannot split the query.
				url = "http://media.example:8888/portal/interface/getPassword.jsp?phone="
						+ Uri.encode(phone) + "&newpassword=" + Uri.encode(pwd);
			} else {
				T.showLong(getApplicationContext(), "请输入手机号");
			}
			String[] result = NetUtils.getRequest(url, ForgetActivity.this);
			// Any code other than success leaves errorEntity null, and onPostExecute shows the
			// generic failure toast for it.
			if (NetUtils.ERRORCODE_SUCCESS.equals(result[0])) {
				Gson gson = new Gson();
				errorEntity = gson.fromJson(result[1], ErrorEntity.class);
			}
			return errorEntity;

		}

		@Override
		protected void onPreExecute() {
			progressBar = new ProgressDialog(ForgetActivity.this);
			progressBar.setMessage("修改中...");
			progressBar.setIndeterminate(true);
			progressBar.show();
		}

		@Override
		protected void onPostExecute(ErrorEntity result) {
			super.onPostExecute(result);
			progressBar.dismiss();

			// On state 0 the message is shown and the activity closes. States 1, 2, 100 and 1001
			// only show the message, and any other state shows nothing.
			if (result != null) {
				if (result.getState() == 0) {
					T.showShort(getApplicationContext(), result.getErr());
					finish();
				} else if (result.getState() == 1) {
					T.showShort(getApplicationContext(), result.getErr());
				} else if (result.getState() == 2) {
					T.showShort(getApplicationContext(), result.getErr());
				} else if (result.getState() == 100) {
					T.showShort(getApplicationContext(), result.getErr());
				} else if (result.getState() == 1001) {
					T.showShort(getApplicationContext(), result.getErr());
				}
			} else {
				T.showShort(getApplicationContext(), "请求失败");
			}

		}
	}

}
