/*
 * Lets a user post a tip. img_bt picks an image from the gallery, and commit_bt checks the text
 * and runs UploadTask. The task sends the user id, the text and the optional image bytes as one
 * UTF-8 multipart POST, then parses the JSON reply into ErrorEntity. The chosen image lives only
 * in imageUri, so it must be picked before committing, and a state of 0 closes the screen.
 */
package com.pelmera.aqgd;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedor.app.Constant;
import com.calvedor.bean.ErrorEntity;
import com.google.gson.Gson;
import com.selrelio.util.NetUtils;
import com.selrelio.util.StringUtils;
import com.selrelio.util.T;

import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 发布爆料：文字加一张从相册选的图片，一次multipart请求提交
 */
public class PhotoUploadActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that onActivityResult matches to recognise the gallery's reply.
	 */
	private static final int PICK_IMAGE = 1;
	private ImageView top_head, img_bt;
	private EditText content_tv;
	private Button commit_bt;
	private Uri imageUri;// 选中的图片

	@Override
	protected void setContentView() {
		setContentView(R.layout.photoupload);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.title_tv)).setText("我要爆料");
		top_head = (ImageView) findViewById(R.id.top_head);
		content_tv = (EditText) findViewById(R.id.content_tv);
		img_bt = (ImageView) findViewById(R.id.img_bt);
		commit_bt = (Button) findViewById(R.id.commit_bt);
	}

	@Override
	protected void setListener() {
		top_head.setOnClickListener(this);
		img_bt.setOnClickListener(this);
		commit_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_bt:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_IMAGE);
			break;
		case R.id.commit_bt:
			// Trimmed text means whitespace-only input is refused and no request is sent.
			String content = content_tv.getText().toString().trim();
			if (StringUtils.isEmpty(content)) {
				T.showShort(this, "请填写爆料内容");
			} else {
				new UploadTask().execute(content);
			}
			break;
		case R.id.top_head:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data leaves any earlier choice in place.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			imageUri = data.getData();
			img_bt.setImageURI(imageUri);
		}
	}

	class UploadTask extends AsyncTask<String, Void, ErrorEntity> {
		/**
		 * Read when the task is constructed on the UI thread; 0 is sent if no userid was saved.
		 */
		int uid = getSharedPreferences("users", MODE_PRIVATE).getInt("userid", 0);

		@Override
		protected void onPreExecute() {
			mLoadingDialog.setLoadText("上传中...");
			showLoadingDialog();
		}

		@Override
		protected ErrorEntity doInBackground(String... params) {
			try {
				Charset utf8 = Charset.forName("UTF-8");
				// The same UTF-8 charset is given to the entity and to each StringBody, so Chinese
				// text parts are sent as UTF-8.
				MultipartEntity entity = new MultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE, null, utf8);
				entity.addPart("userID", new StringBody(String.valueOf(uid), utf8));
				entity.addPart("content", new StringBody(params[0], utf8));
				// Without a picked image only the userID and content parts are posted.
				if (imageUri != null) {
					// The whole picked image is read into a byte array before it is added.
					byte[] data = NetUtils.readStream(getContentResolver()
							.openInputStream(imageUri));
					// Sent as the pic part with a fixed file name, whatever the source format.
					entity.addPart("pic", new ByteArrayBody(data, "baoliao.jpg"));
				}
				HttpPost post = new HttpPost(Constant.IMGURL);
				post.setEntity(entity);
				String json = EntityUtils.toString(new DefaultHttpClient()
						.execute(post).getEntity(), "utf-8");
				// Malformed JSON throws into the catch below, so null covers network, read and
				// parse failures alike.
				return new Gson().fromJson(json, ErrorEntity.class);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ErrorEntity result) {
			closeLoadingDialog();
			if (result == null) {
				T.showShort(getApplicationContext(), "上传失败");
			} else {
				// The server's err text is shown on success and on failure. Only state 0 closes
				// the screen, so otherwise the user can edit and retry.
				T.showShort(getApplicationContext(), result.getErr());
				if (result.getState() == 0) {
					finish();
				}
			}
		}
	}
}
