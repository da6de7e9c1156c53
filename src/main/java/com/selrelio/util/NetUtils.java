/*
 * Reports the device's connection state, fetches JSON from URLs into bean objects, and wraps
 * Apache HttpClient GET and POST calls. The fetchers open an HttpURLConnection and hand its stream
 * to readStream, which reads it fully and closes it. They then parse with org.json, Gson or
 * fastjson, depending on the method. postRequest and getRequest call checkNetwork first and return
 * a two-element String array: a code (ERRORCODE_SUCCESS or ERRORCODE_FAIL) and then either a
 * message or the raw response body. No state is shared between calls; each request builds and
 * releases its own connection or client.
 */
package com.selrelio.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvedor.bean.BaoliaoEntity;
import com.calvedor.bean.DetailEntity;
import com.calvedor.bean.TitleEntity;
import com.calvedor.bean.TpEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetUtils {

	/**
	 * Return values of getNetworkState; 0 also means no connection in getNetworkType, which
	 * returns the NETTYPE_* values below.
	 */
	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;
	/** 判断当前网络类型 wap或net */
	public static final int NETTYPE_WIFI = 0x01;
	public static final int NETTYPE_CMWAP = 0x02;
	public static final int NETTYPE_CMNET = 0x03;
	
	private final static int REQUEST_TIMEOUT = 10 * 1000;// 设置请求超时10秒钟
	private final static int SO_TIMEOUT = 20 * 1000; // 设置等待数据超时时间20秒钟

	/**
	 * Written into index 0 of the arrays that postRequest and getRequest return.
	 */
	public static final String ERRORCODE_SUCCESS = "200";
	public static final String ERRORCODE_FAIL = "000";
	public static final String TAG = "<NetUtil>";

	/**
	 * 获取网络状态，wifi,wap,2g,3g.
	 * 
	 * @param context
	 *            上下文
	 * @return int 网络状态 {@link #NETWORN_NONE}, {@link #NETWORN_WIFI},
	 *         {@link #NETWORN_MOBILE}
	 */
	public static int getNetworkState(Context context) {

		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// 获取网络连接管理的对象
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A network that is still CONNECTING counts as connected here, so the result can be
		// NETWORN_WIFI before any traffic can flow.
		if (info != null && (info.getState() == NetworkInfo.State.CONNECTED
				||info.getState()==NetworkInfo.State.CONNECTING)) {
			return NETWORN_WIFI;
		}

		// Mobile is only consulted when Wi-Fi is neither connected nor connecting, so when both
		// are up the result is NETWORN_WIFI.
		info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// 3G/2G网络
		if (info != null && (info.getState() == NetworkInfo.State.CONNECTED
				||info.getState()==NetworkInfo.State.CONNECTING)) {
			return NETWORN_MOBILE;
		}
		// 意外结果，不做处理为好
		return NETWORN_NONE;
	}

	/**
	 * 检查网络是否可用
	 * 
	 * @param context
	 *            Context
	 * @return boolean
	 */
	public static boolean checkNetwork(Context context) {
		boolean netstate = false;

		// The application context is used, so an Activity or a Service passed in gives the same
		// result.
		ConnectivityManager manager = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);

		if (manager != null) {

			NetworkInfo networkinfo = manager.getActiveNetworkInfo();

			// Only the active network is checked; isAvailable says whether a connection is
			// possible, not that one is up.
			if (networkinfo != null && networkinfo.isAvailable()) {

				netstate = true;

			}

		}
		return netstate;
	}

	/**
	 * 布局
	 * 
	 * @param path
	 *            请求路径
	 * @return 布局的一个集合
	 * @throws Exception
	 */
	public static List<DetailEntity> getJsonData(String path) throws Exception {
		// A non-200 response skips parsing, so the caller gets this empty list rather than null.
		List<DetailEntity> list = new ArrayList<DetailEntity>();
		// 定义获取文件内容的URL
		URL url = new URL(path);
		// 打开连接
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时为10秒
		conn.setConnectTimeout(10000);
		// 设置请求类型为Get类型
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			byte[] data = readStream(is);
			// Decoded with the platform default charset, unlike getRequest, which decodes as
			// UTF-8.
			String json = new String(data);
			JSONObject jsonObject = new JSONObject(json);
			// getString and getInt throw if a key is missing, which aborts the whole call through
			// the declared Exception.
			String desc = jsonObject.getString("desc");
			int r_toupiao_time = jsonObject.getInt("r_toupiao_time");
			int r_type = jsonObject.getInt("r_type");
			String largeImgs = jsonObject.getString("largeImgs");
			int detailID = jsonObject.getInt("detailID");
			JSONArray tp = jsonObject.getJSONArray("toupiao");
			// The list is flattened to one DetailEntity per "toupiao" element, each carrying the
			// same top-level fields; for example, three vote entries give three entities that
			// share desc and detailID but differ in their TpEntity.
			for (int i = 0; i < tp.length(); i++) {
				JSONObject jsonObject2 = tp.getJSONObject(i);
				DetailEntity detailEntity = new DetailEntity();
				TpEntity tpEntity = new TpEntity();
				String toupiao_pic = jsonObject2.getString("toupiao_pic");
				int toupiao_id = jsonObject2.getInt("toupiao_id");
				int toupiao_count = jsonObject2.getInt("toupiao_count");
				String toupiao_value = jsonObject2.getString("toupiao_value");
				
				detailEntity.setDesc(desc);
				detailEntity.setR_toupiao_time(r_toupiao_time);
				detailEntity.setR_type(r_type);
				detailEntity.setLargeImgs(largeImgs);
				detailEntity.setDetailID(detailID);
				
				tpEntity.setToupiao_pic(toupiao_pic);
				tpEntity.setToupiao_id(toupiao_id);
				tpEntity.setToupiao_count(toupiao_count);
				tpEntity.setToupiao_value(toupiao_value);
				
				detailEntity.setToupiap(tpEntity);
				list.add(detailEntity);
			}
		}
		conn.disconnect();
		return list;
	}

	/**
	 * 标题
	 * 
	 * @param path
	 *            请求路径
	 * @return
	 * @throws Exception
	 */
	public static List<TitleEntity> getTitleData(String path) throws Exception {
		// Stays empty if the response is not 200; otherwise it is replaced by the list Gson
		// builds.
		List<TitleEntity> list = new ArrayList<TitleEntity>();
		// 定义获取文件内容的URL
		URL url = new URL(path);
		// 打开连接
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时为5秒
		conn.setConnectTimeout(5000);
		// 设置请求类型为Get类型
		conn.setRequestMethod("GET");
		// 判断请求Url是否成功
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			byte[] data = readStream(is);
			// 把json转换为对象
			String json = new String(data);
			JSONObject jsonObject = new JSONObject(json);
			String content = jsonObject.getString("content");
			Gson gson = new Gson();
			// The "content" value is parsed a second time, by Gson, into a typed list; the
			// anonymous TypeToken keeps the element type TitleEntity at runtime.
			list = gson.fromJson(content,
					new TypeToken<List<TitleEntity>>() {
					}.getType());
		}
		conn.disconnect();
		return list;
	}

	/**
	 * 详细
	 * 
	 * @param path
	 *            请求路径
	 * @return
	 * @throws Exception
	 */
	public static DetailEntity getdetailList(String path) throws Exception {
		// Stays null on a non-200 response, so callers must null-check.
		DetailEntity model = null;
		// 定义获取文件内容的URL
		URL url = new URL(path);
		// 打开连接
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时为5秒
		conn.setConnectTimeout(5000);
		// 设置请求类型为Get类型
		conn.setRequestMethod("GET");
		// 判断请求Url是否成功
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();

			byte[] data = readStream(is);
			// 把json转换为对象
			String json = new String(data);
			// fastjson maps the whole body straight onto DetailEntity, with no wrapping "content"
			// key, unlike the list fetchers.
			model = JSON.parseObject(json, DetailEntity.class);
		}
		conn.disconnect();
		return model;
	}

	/**
	 * 爆料
	 * 
	 * @param path
	 *            请求路径
	 * @return
	 * @throws Exception
	 */
	public static List<BaoliaoEntity> getBaoliaoList(String path)
			throws Exception {
		// Unlike getTitleData, this returns null rather than an empty list when the response is
		// not 200.
		List<BaoliaoEntity> list = null;
		// 定义获取文件内容的URL
		URL url = new URL(path);
		// 打开连接
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置连接超时为5秒
		conn.setConnectTimeout(5000);
		// 设置请求类型为Get类型
		conn.setRequestMethod("GET");
		// 判断请求Url是否成功
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			byte[] data = readStream(is);
			// 把json转换为对象
			String json = new String(data);
			JSONObject jsonObject = new JSONObject(json);
			String content = jsonObject.getString("content");
			Gson gson = new Gson();
			list = gson.fromJson(content,
					new TypeToken<List<BaoliaoEntity>>() {
					}.getType());
		}
		conn.disconnect();
		return list;
	}

	/**
	 * 从输入流中获取数据
	 * 
	 * @param inputStream
	 *            输入流
	 * @return
	 * @throws Exception
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies in 1 KB chunks until read returns -1; the whole body is held in memory.
		while ((len = inputStream.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		// 关闭输出流
		bout.close();
		// 关闭输入流
		inputStream.close();
		return bout.toByteArray();
	}

	/**
	 * post
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public static String[] postRequest(String url, Context context) {

		// Index 0 holds the code and index 1 a user-facing message or the response body.
		String[] strRetValue = new String[2];

		if (!checkNetwork(context)) {
			strRetValue[0] = ERRORCODE_FAIL;
			strRetValue[1] = "网络不可用，请检查网络设置！";
			return strRetValue;
		}

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		// Sets the socket timeout again on the client's own params, next to the value passed in
		// the constructor.
		httpClient.getParams()
				.setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT);

		if (url == null) {
			strRetValue[0] = ERRORCODE_FAIL;
			strRetValue[1] = "主机地址为空！";
			return strRetValue;
		}

		HttpPost request = new HttpPost(url);
		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		HttpParams params = new BasicHttpParams();
		httpParams.setParameter("charset", "UTF-8");
		request.setParams(params);
		request.setEntity(entity);

		try {
			HttpResponse httpResponse = httpClient.execute(request);
			// Here, and for an empty-looking body below, the method returns null instead of an
			// array, so callers must handle both shapes.
			if (null == httpResponse) {
				strRetValue = null;
				return strRetValue;
			}

			String returnJson = EntityUtils.toString(httpResponse.getEntity());
			// Bodies that are literally "null", "[]" or "{}" count as no data.
			if (returnJson == null || "null".equals(returnJson)
					|| "[]".equals(returnJson) || "{}".equals(returnJson)) {
				strRetValue = null;
				return strRetValue;
			}
			L.d(TAG, "----json-----:" + returnJson);

			JSONObject json = new JSONObject(returnJson);

			String resultCode = json.getString("resultCode");

			// Only a top-level "resultCode" of "OK" counts as success; either way, the raw JSON is
			// returned in index 1.
			if ("OK".equals(resultCode)) {
				strRetValue[0] = ERRORCODE_SUCCESS;
				strRetValue[1] = returnJson;
			} else {
				strRetValue[0] = ERRORCODE_FAIL;
				strRetValue[1] = returnJson;
			}

		} catch (Exception e) {

			L.d(TAG, "e:" + e);
			String errorMsg = e.toString();
			// Timeouts are recognised only by the text "Timeout" in the exception's string form,
			// which selects a different message.
			if (errorMsg != null && errorMsg.contains("Timeout")) {
				strRetValue[0] = ERRORCODE_FAIL;
				strRetValue[1] = "网络不给力！";

			} else {
				strRetValue[0] = ERRORCODE_FAIL;
				strRetValue[1] = "获取数据错误，请重试！";
			}
		} finally {
			// Shuts the client's connection manager down after each call, so the client cannot be
			// reused; every call builds a new one.
			httpClient.getConnectionManager().shutdown();
		}
		return strRetValue;
	}

	/**
	 * get
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public static String[] getRequest(String url, Activity context) {

		String[] strRetValue = new String[2];
		// Preset to failure, so only the success branch below has to change index 0.
		strRetValue[0] = ERRORCODE_FAIL;

		if (!checkNetwork(context)) {

			strRetValue[1] = "网络不可用，请检查网络设置！";
			return strRetValue;
		}

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		httpClient.getParams()
				.setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT);

		if (url == null) {

			strRetValue[1] = "主机地址为空！";
			return strRetValue;
		}

		try {

			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (null != httpResponse) {
				// Any status other than 200 is reported with one generic server-error message,
				// whatever the code.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String returnJson = EntityUtils.toString(
							httpResponse.getEntity(), "utf-8");
					L.d(TAG,"returnJson----->"+returnJson+"--");
					// A 200 response with an empty body is still a failure, with a "no data"
					// message in index 1.
					if (!StringUtils.isEmpty(returnJson)) {
						strRetValue[0] = ERRORCODE_SUCCESS;
						strRetValue[1] = returnJson;
					} else {
						strRetValue[1] = "没有数据哦！";

					}
				} else {
					strRetValue[1] = "服务器出错啦！";

				}
			} else {
				strRetValue[1] = "服务器无响应！";

			}
		} catch (Exception e) {

			e.printStackTrace();
			String errorMsg = e.toString();

			if (errorMsg != null && errorMsg.contains("Timeout")) {
				strRetValue[1] = "网络不给力哦！";

			} else {
				strRetValue[1] = "获取数据错误，请检查网络连接！";
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return strRetValue;
	}
	
	
	/** cmwap、cmnet，wifi */
	public int getNetworkType(Context mContext) {
		// 0 is returned when there is no active network, and also for mobile with empty extra info
		// and for other network types.
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!StringUtils.isEmpty(extraInfo)) {
				// The APN name from getExtraInfo is compared case-insensitively; "cmnet" gives
				// NETTYPE_CMNET and any other non-empty name gives NETTYPE_CMWAP.
				if (extraInfo.toLowerCase().equals("cmnet")) {
					netType = NETTYPE_CMNET;
				} else {
					netType = NETTYPE_CMWAP;
				}
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETTYPE_WIFI;
		}
		return netType;
	}
}
