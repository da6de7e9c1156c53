/*
 * Logs a user in through a server request and keeps the credentials in the "users" preferences,
 * which ForgetActivity also reads. The single onClick handles every button: it opens registration,
 * starts login, opens password recovery or closes the screen. login checks both fields and then
 * runs mTask. On state 0 the name, password and returned user id are saved and the activity
 * finishes. Other states only show the server's message.
 */
package com.pelmera.aqgd;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calvedor.bean.ErrorEntity;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private ImageView top_head;

	private Button regist_bt, bt_login;

	private TextView title_tv;

	private EditText ed_uname, ed_pwd;

	private TextView forget_password;

	private String uname, pwd, name;

	private SharedPreferences sp;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_login);
		// Read once, when the layout is set. It is not refreshed by a login made later in this
		// same activity.
		name = getSharedPreferences("users", MODE_PRIVATE).getString("uname", "");
	}

	@Override
	protected void findViewById() {
		top_head = (ImageView) findViewById(R.id.top_head);

		regist_bt = (Button) findViewById(R.id.regist_bt);
		bt_login = (Button) findViewById(R.id.bt_login);
		title_tv = (TextView) findViewById(R.id.title_tv);
		ed_uname = (EditText) findViewById(R.id.ed_uname);

		ed_pwd = (EditText) findViewById(R.id.ed_pwd);
		// The password variation takes effect only when combined with TYPE_CLASS_TEXT, and
		// together they give a masked input.
		ed_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		forget_password = (TextView) findViewById(R.id.tv_forget_password);

		title_tv.setText("登陆");

		top_head.setOnClickListener(this);
		regist_bt.setOnClickListener(this);

		bt_login.setOnClickListener(this);
		forget_password.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.regist_bt:
			Intent intent = new Intent();
			intent.setClass(this, RegistActivity.class);
			startActivity(intent);

			break;

		case R.id.bt_login:
			login();

			break;

		case R.id.tv_forget_password:
			if (name != null) {

				Intent forget_intent = new Intent();
				forget_intent.setClass(this, ForgetActivity.class);
				startActivity(forget_intent);
			} else {
				T.show(getApplicationContext(), "请先登录...", Toast.LENGTH_SHORT);
			}

			break;

		case R.id.top_head:
			finish();

			break;
		}

	}

	private void login() {
		uname = ed_uname.getText().toString();
		pwd = ed_pwd.getText().toString();
		// The checks run in order, so only the first missing field is reported.
		if (StringUtils.isEmpty(uname)) {
			T.showShort(this, "请输入用户名");
		} else if (StringUtils.isEmpty(pwd)) {
			T.showShort(this, "请输入密码");
		} else {
			new mTask().execute();

		}
	}

	class mTask extends AsyncTask<Void, Void, ErrorEntity> {
		ErrorEntity errorEntity;
		private ProgressDialog progressBar;
		/**
		 * As a field initializer, this captures uname and pwd when login() constructs the task,
		 * after both were read from the inputs.
		 */
		String url = "http://media.example:8888/portal/interface/loginInterface.jsp?username="
				+ Uri.encode(uname) + "&password=" + Uri.encode(pwd);

		@Override
		protected ErrorEntity doInBackground(Void... params) {
			String[] result = NetUtils.getRequest(url, LoginActivity.this);
			// A non-success code leaves errorEntity null, which leads to the "request failed"
			// toast.
			if (NetUtils.ERRORCODE_SUCCESS.equals(result[0])) {
				Gson gson = new Gson();
				errorEntity = gson.fromJson(result[1], ErrorEntity.class);
			}
			return errorEntity;

		}

		@Override
		protected void onPreExecute() {
			progressBar = new ProgressDialog(LoginActivity.this);
			progressBar.setMessage("登陆中...");
			progressBar.setIndeterminate(true);
			progressBar.show();
		}

		@Override
		protected void onPostExecute(ErrorEntity result) {
			super.onPostExecute(result);
			progressBar.dismiss();

			if (result != null) {
				if (result.getState() == 0) {
					// commit writes synchronously before finish, so a screen opened next sees the
					// new uname, pwd and userid.
					sp = LoginActivity.this.getApplicationContext()
							.getSharedPreferences("users", MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("uname", uname);
					edit.putString("pwd", pwd);
					edit.putInt("userid", result.getUserid());
					edit.commit();
					T.showShort(getApplicationContext(), result.getErr());
					LoginActivity.this.finish();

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
