/*
 * Registers a new account from the name, password and phone typed into the form, checking only
 * that each field is non-empty. It sends them as query parameters of a GET request on a background
 * task. The task shows an indeterminate progress dialog, parses the JSON reply into ErrorEntity
 * with Gson, and on state 0 shows a dialog whose button closes the screen. Any other state shows
 * the server's error text, and a missing reply shows a generic failure toast.
 */
package com.pelmera.aqgd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvedor.bean.ErrorEntity;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
	private TextView title_tv;
	private EditText tv_uname, password_tv, tv_phone;
	private Button user_regist;
	private Context mContext = this;
	/**
	 * realName, identity and age start as empty strings, so their query parameters are always
	 * present but blank; sexid is an int field and goes out as 0 unless assigned.
	 */
	private String uname, pwd, phone, url, realName = "", identity = "", age = "";
	private int sexid;
	private ImageView top_head;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_regist);
	}

	@Override
	protected void findViewById() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("注册");

		tv_uname = (EditText) findViewById(R.id.tv_uname);
		password_tv = (EditText) findViewById(R.id.password_tv);
		// The password variation only masks input when combined with the text class, which is why
		// both flags are OR-ed together.
		password_tv.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		tv_phone = (EditText) findViewById(R.id.tv_phone);
		user_regist = (Button) findViewById(R.id.user_regist);
		top_head = (ImageView) findViewById(R.id.top_head);

		user_regist.setOnClickListener(this);
		top_head.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_regist:
			Regist();
			break;
		case R.id.top_head:
			finish();
			break;
		}
	}

	/**
	 * Checks name, then password, then phone, and stops at the first empty one with a single
	 * toast; the request is built and sent only when all three are filled.
	 */
	private void Regist() {
		uname = tv_uname.getText().toString();
		pwd = password_tv.getText().toString();
		phone = tv_phone.getText().toString();

		if (StringUtils.isEmpty(uname)) {
			T.showShort(mContext, "请输入用户名");
		} else if (StringUtils.isEmpty(pwd)) {
			T.showShort(mContext, "请输入密码");
		} else if (StringUtils.isEmpty(phone)) {
			T.showShort(mContext, "请输入电话");
		} else {
			// User-typed values go through Uri.encode so characters such as & or spaces cannot
			// split the query string; the remaining values are appended as they are.
			url = "http://www.media-portal.example:8888/portal/interface/regInterface2.jsp?username="
					+ Uri.encode(uname)
					+ "&password="
					+ Uri.encode(pwd)
					+ "&phone="
					+ Uri.encode(phone)
					+ "&MC=android"
					+ "&real_name="
					+ realName
					+ "&sex="
					+ sexid
					+ "&age="
					+ age
					+ "&shenfenzheng="
					+ identity;
			new AsyncTask<Void, Void, ErrorEntity>() {
				private ProgressDialog progressBar;
				private ErrorEntity errorEntity;

				@Override
				protected ErrorEntity doInBackground(Void... params) {
					// result[0] carries a status code and result[1] the response body; this runs
					// off the main thread.
					String[] result = NetUtils.getRequest(url, RegistActivity.this);
					// Only a success code leads to parsing; otherwise errorEntity stays null and
					// onPostExecute takes the failure branch.
					if (NetUtils.ERRORCODE_SUCCESS.equals(result[0])) {
						Gson gson = new Gson();
						errorEntity = gson.fromJson(result[1],
								ErrorEntity.class);
					}
					return errorEntity;

				}

				@Override
				protected void onPreExecute() {
					progressBar = new ProgressDialog(RegistActivity.this);
					progressBar.setMessage("注册中...");
					progressBar.setIndeterminate(true);
					progressBar.show();
				}

				@Override
				protected void onPostExecute(ErrorEntity result) {
					super.onPostExecute(result);
					// The progress dialog is dismissed before any toast or dialog, so it never
					// stays on top of the outcome.
					progressBar.dismiss();
					if (result != null) {
						// State 0 counts as success; for any other state the server-supplied err
						// text is shown instead.
						if (result.getState() == 0) 
						{
							showDialog("注册成功");
						} 
						else 
						{
							T.showShort(mContext, result.getErr());
						}

					}else{
						// No response from the server, so there is no error text to show
						T.showShort(mContext, "注册失败");
					}
							
				}
			}.execute();
		}

	}
	/**
	 * The dialog has a single button, and tapping it finishes the activity, so a successful
	 * registration always leaves this screen.
	 */
	private void showDialog(String mess) {
		new AlertDialog.Builder(mContext).setTitle("Message").setMessage(mess)
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();

	}
}
