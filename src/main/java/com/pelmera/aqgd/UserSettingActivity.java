/*
 * Shows the stored user name and password from the users preferences and lets the user change the
 * name, phone or password, or log out. Each change is sent as a GET request through a fresh mTask.
 * mTask parses the JSON reply into ErrorEntity and toasts its err text. The three edit buttons
 * answer clicks only after the change button has run ShowBT. Logout clears the stored credentials
 * and opens LoginActivity.
 */
package com.pelmera.aqgd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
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

public class UserSettingActivity extends BaseActivity implements View.OnClickListener{
	private ImageView top_head;
	private Button  	bt_logout,
							bt_changesub,
							sub1,
							sub2,
							sub3;
    private  TextView 	title_tv,
    									pwd;
    private EditText uname, phone;
    private String name;
    private int uid;
    /**
     * Assigned in setContentView and read by init and Logout, so it must be set before
     * findViewById runs init.
     */
    private SharedPreferences sp;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_logout);
		sp = getApplicationContext().getSharedPreferences("users",
				Context.MODE_PRIVATE);
	}

	@Override
	protected void findViewById() {
		top_head = (ImageView) findViewById(R.id.top_head);
		bt_logout = (Button) findViewById(R.id.bt_logout);
        bt_changesub=(Button)findViewById(R.id.bt_change_sub);
		title_tv = (TextView) findViewById(R.id.title_tv);
		title_tv.setText("用户中心");
		uname=(EditText)findViewById(R.id.ed_uname);
		phone=(EditText)findViewById(R.id.ed_phonenumb);
		pwd=(TextView)findViewById(R.id.ed_pwd);
		top_head.setOnClickListener(this);
		bt_logout.setOnClickListener(this);
		bt_changesub.setOnClickListener(this);
		init();
	}
	private void init(){
		name=sp.getString("uname", "");
		// When no userid is stored, 1 is used as the id in every edit request.
		uid=sp.getInt("userid", 1);
		String passwd=sp.getString("pwd", "");
		uname.setText(name);
		pwd.setText(passwd);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// These three cases can only fire after ShowBT has attached this listener to the edit
			// buttons.
			case R.id.bt_sub1:
				ReviseUname();
				break;
			case R.id.bt_sub2:
				RevisePhone();
				break;
			case R.id.bt_sub3:
				RevisePasswd();
				break;

			case R.id.bt_logout:
				Logout();
				break;
			case R.id.bt_change_sub:
					ShowBT();
				break;
			case R.id.top_head:
				finish();
				
				break;
		}
		
	}
	private void RevisePhone(){
		String phonenum=phone.getText().toString();
		if(!StringUtils.isEmpty(phonenum)){
			// Only the length is tested: "1380013800" has 10 characters and gets the check prompt,
			// while any 11-character text is sent.
			if(phonenum.length()==11){
				mTask task=new mTask();
				String url="http://www.media-portal.example:8888/portal/interface/editPhone.jsp?userID="+uid+"&phone="+Uri.encode(phonenum);
				task.execute(url);
			}else{
				T.showShort(getApplicationContext(), "请检查手机号是否正确");
			}
			
		}else{
			T.showShort(getApplicationContext(), "请输入要修改的手机号");
		}
		
	}
    private void RevisePasswd(){
		   RevisePwdDialog();
				
			
	}
	/**
	 * Inflates the password layout into a dialog. On confirm it reads and trims the old and new
	 * passwords and checks the old one first, then the new one. Only when both are non-empty does
	 * it send them, encoded, with uid.
	 */
	private void RevisePwdDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Declared final so the confirm listener can look up its EditTexts when the button is
		// tapped.
		final View textEntryView = LayoutInflater.from(this).
				 inflate(R.layout.passwddialog, null);
		builder.setTitle("       修该密码");
		builder.setView(textEntryView);


		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				EditText  oldpasswd = (EditText) textEntryView
						.findViewById(R.id.etUserpwd);
				EditText  password = (EditText) textEntryView
						.findViewById(R.id.etPassWord);
				String oldpwd=oldpasswd.getText().toString().trim();
				String newpwd=password.getText().toString().trim();
				if(!StringUtils.isEmpty(oldpwd)){
					if(!StringUtils.isEmpty(newpwd)){
						mTask task=new mTask();
						String url="http://www.media-portal.example:8888/portal/interface/editPassword.jsp?"
								+ "userID="+uid+"&password="+Uri.encode(oldpwd)+"&newpassword="+Uri.encode(newpwd);
						task.execute(url);
					}else{
						T.showShort(getApplicationContext(), "请填写新密码");
					}
					
				}else{
					T.showShort(getApplicationContext(), "原密码不能为空");
				}
				}
		});

		// The empty listener still closes the dialog, because AlertDialog dismisses itself on any
		// button click.
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.create().show();
		
		
		
	}
    /**
     * Sends the trimmed text of the name field as the new username for the stored uid, with no
     * local check before the request.
     */
    private void ReviseUname(){
    	String newname=uname.getText().toString().trim();
    		mTask task=new mTask();
    		String url="http://www.media-portal.example:8888/portal/interface/editUsername.jsp?userID="+uid+"&username="+Uri.encode(newname);
    		task.execute(url);
    	
    	
    }
	/**
	 * Looks up, reveals and wires the three edit buttons; calling it again only repeats the same
	 * assignments.
	 */
	private void ShowBT(){
		sub1=(Button)findViewById(R.id.bt_sub1);
		sub2=(Button)findViewById(R.id.bt_sub2);
		sub3=(Button)findViewById(R.id.bt_sub3);
		sub1.setVisibility(View.VISIBLE);
		sub2.setVisibility(View.VISIBLE);
		sub3.setVisibility(View.VISIBLE);
		 sub1.setOnClickListener(this);
		 sub2.setOnClickListener(this);
		 sub3.setOnClickListener(this);
	

	}
	
	/**
	 * commit() writes synchronously, so the three keys are already removed before LoginActivity
	 * starts. finish() then drops this screen from the back stack.
	 */
	private void Logout(){
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("uname");
		editor.remove("pwd");
		editor.remove("userid");
		editor.commit();
		Intent intent = new Intent();
        intent.setClass(getApplicationContext(), LoginActivity.class); 
		startActivity(intent);
		finish();
	}
	/**
	 * An AsyncTask instance can execute only once, so every edit creates a new mTask and passes
	 * the full request URL as params[0].
	 */
	class mTask extends AsyncTask<String, Void, ErrorEntity> {
        private ProgressDialog progressBar;
        ErrorEntity errorEntity;
		@Override
		protected ErrorEntity doInBackground(String... params) {
			String[] result = NetUtils.getRequest(params[0], UserSettingActivity.this);
			// Only a success code leads to parsing; otherwise errorEntity stays null and the
			// generic failure toast is shown.
			if (NetUtils.ERRORCODE_SUCCESS.equals(result[0])) {
				Gson gson = new Gson();
					errorEntity = gson.fromJson(result[1], ErrorEntity.class);
				}
				return errorEntity;
		}
		@Override
		protected void onPreExecute() {
			progressBar = new ProgressDialog(UserSettingActivity.this);
			progressBar.setMessage("正在修改...");
			progressBar.setIndeterminate(true);
			progressBar.show();
		}
		@Override
		protected void onPostExecute(ErrorEntity result) {
			super.onPostExecute(result);
			progressBar.dismiss();
			// States 0, 1, 2, 100 and 1001 all show the server's err text, while any other state,
			// such as 5, shows nothing at all.
			if (result != null) {
				if (result.getState() == 0) {
					T.showShort(getApplicationContext(), result.getErr());
				}else if(result.getState()==1){
					T.showShort(getApplicationContext(), result.getErr());
				}else if(result.getState()==2){
					T.showShort(getApplicationContext(), result.getErr());
				}else if(result.getState()==100){
					T.showShort(getApplicationContext(), result.getErr());
				}else if(result.getState()==1001){
					T.showShort(getApplicationContext(), result.getErr());
				}
			} else {
				// No response from the server, so there is no error text to show
				T.showShort(getApplicationContext(), "修改失败");
			}
		}
		
	}
}
