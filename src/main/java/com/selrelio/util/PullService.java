/*
 * Downloads XML over HTTP and pulls flat lists of beans out of it. Every parser walks the document
 * event by event and only looks at START_TAG events for "App_Data" elements. It reads each
 * element's "Name" attribute and takes the value from a fixed attribute position. A record is
 * created when one particular Name appears, filled by later elements, and appended to the list
 * when a closing Name appears. So the XML must list each record's fields in that order. Each parse
 * method replaces one static list field and returns that same list object.
 */
package com.selrelio.util;

import android.util.Xml;

import com.pelmera.aqgd.bean.DemandBeanFirst;
import com.pelmera.aqgd.bean.DemandBeanSecond;
import com.pelmera.aqgd.bean.DemandBeanThree;
import com.pelmera.aqgd.bean.DemandBeanfour;
import com.pelmera.aqgd.bean.LiveBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PullService {
	/**
	 * Each field is reassigned to a fresh list by its parse method; it is static, so all callers
	 * share the latest result.
	 */
	private static List<DemandBeanFirst> list;
	private static List<DemandBeanThree> list3;
	private static List<DemandBeanSecond> list2;
	private static List<DemandBeanfour> list4;
	private static List<LiveBean> list_livedata;



	 /**
	  * 流
	  * @param urls
	  * @return
	  */
	 public static InputStream getInputStream(String urls){
	 	// Stays null when the connection or read fails, since the IOException is only printed.
	 	InputStream inputStream = null;
	 	URL url;
	 	HttpURLConnection httpURLConnection = null;
	 	try{
	 		url = new URL(urls);
	 		httpURLConnection = (HttpURLConnection) url.openConnection();
	 		httpURLConnection.setRequestMethod("GET");
	 		httpURLConnection.setConnectTimeout(5000);
	 		// The connection is left open; the caller closes only the returned stream, after
	 		// parsing.
	 		inputStream = httpURLConnection.getInputStream();
	 	}catch(IOException e){
	 		e.printStackTrace();
	 	}
	 	return inputStream;
	 }

	 /**
	  * 第四栏目（）
	  * @param strUrl
	  * @return
	  * @throws Exception
	  */
	public static List<DemandBeanfour> getInfo4(String strUrl) throws Exception {
		// 获得流对象
		InputStream inputStream = getInputStream(strUrl);
		// Android's pull parser; input is read as UTF-8 whatever the server declares.
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		// 获得事件类型
		list4 = new ArrayList<DemandBeanfour>();
		DemandBeanfour demandbean = null;
		int eventType = parser.getEventType();
		// 获得下一个事件类型，最后如果没有事件类型，就会结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			// Only App_Data start tags matter; every other event just advances the parser.
			if (parser.getEventType() == XmlPullParser.START_TAG && "App_Data".equals(parser.getName())) {
				// 每次都知道是哪个名称
				String name = parser.getAttributeValue(null, "Name");
				// 获得name属性的每一个值
				if ("Episode_Name".equals(name)) {
					// Takes the value from the third attribute by position, not by name, so the
					// attribute order in the XML must stay fixed.
					String episode_Name = parser.getAttributeValue(2);
					 // An "Episode_Name" element starts a new record; the following elements fill
					 // it in.
					 demandbean = new DemandBeanfour();
					demandbean.setEpisode_Name(episode_Name);
				}
				
				if ("PartCreateDate".equals(name)) {
					String partCreateDate = parser.getAttributeValue(2);
				
					demandbean.setPartCreateDate(partCreateDate);
				}
				if ("PosterURL".equals(name)) {
					String posterURL = parser.getAttributeValue(2);
				
					demandbean.setPosterURL(posterURL);
				}
				if ("Stream_HLS_URL".equals(name)) {
					String stream_HLS_URL = parser.getAttributeValue(2);
					
					demandbean.setStream_HLS_URL(stream_HLS_URL);
				}
				if ("Stream_Name".equals(name)) {
					String stream_Name = parser.getAttributeValue(2);
				
					demandbean.setStream_Name(stream_Name);
					// "Stream_Name" closes the record, so an episode is listed only once this
					// element has been seen.
					list4.add(demandbean);
				}
			}
			eventType = parser.next();
		}
		inputStream.close();
		return list4;
	}
	
	/**
	 * 第二级分类
	 * 
	 * @param strUrl
	 * @return
	 * @throws Exception
	 */
	public static List<DemandBeanSecond> getInfo2(String strUrl) throws Exception {
		// 获得流对象
		InputStream inputStream = getInputStream(strUrl);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		// 获得事件类型
		list2 = new ArrayList<DemandBeanSecond>();
		DemandBeanSecond demandbean = null;
		int eventType = parser.getEventType();
		// 获得下一个事件类型，最后如果没有事件类型，就会结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG
					&& "App_Data".equals(parser.getName())) {
				// 每次都知道是哪个名称
				String name = parser.getAttributeValue(null, "Name");
				// 获得name属性的每一个值
				if ("Package_ID".equals(name)) {
					String valu = parser.getAttributeValue(2);
					// A Package_ID element starts a record, and the next Title element names it
					// and appends it.
					demandbean = new DemandBeanSecond();
					demandbean.setPackage_ID(valu);
					// Prints each value to standard output as it is parsed.
					System.out.println(valu);
				}
				if ("Title".equals(name)) {
					String valu = parser.getAttributeValue(2);
					demandbean.setCName(valu);
					System.out.println(valu);
					list2.add(demandbean);
				}

			}
			eventType = parser.next();
		}
		inputStream.close();
		return list2;
	}

	/**
	 * 第三级分类
	 * 
	 * @param strUrl
	 * @return
	 * @throws Exception
	 */
	public static List<DemandBeanThree> getInfo3(String strUrl) throws Exception {
		// 获得流对象
		InputStream inputStream = getInputStream(strUrl);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		// 获得事件类型
		list3 = new ArrayList<DemandBeanThree>();
		DemandBeanThree demandbean = null;
		int eventType = parser.getEventType();
		// 获得下一个事件类型，最后如果没有事件类型，就会结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "App_Data".equals(parser.getName())) {
				// 每次都知道是哪个名称
				String name = parser.getAttributeValue(null, "Name");
				// 获得name属性的每一个值
				if ("KeyWords".equals(name)) {
					String Keywords = parser.getAttributeValue(2);
				
					// "KeyWords" starts a record; Package_ID and Title fill it; Thumb_URL
					// completes it and adds it to the list.
					demandbean = new DemandBeanThree();
					demandbean.setKeyWords(Keywords);
				}
				if ("Package_ID".equals(name)) {
					String package_ID = parser.getAttributeValue(2);
					demandbean.setPackage_ID(package_ID);
				}
				if ("Title".equals(name)) {
					String cName = parser.getAttributeValue(2);
					demandbean.setCName(cName);
					
				}
				if ("Thumb_URL".equals(name)) {
					String thumb_URL = parser.getAttributeValue(2);
				
					demandbean.setThumb_URL(thumb_URL);
					list3.add(demandbean);
				}

			}
			eventType = parser.next();
		}
		inputStream.close();
		return list3;
	}

	/**
	 * 第一级分类
	 * 
	 * @param strUrl
	 * @return
	 * @throws Exception
	 */
	public static List<DemandBeanFirst> getInfo(String strUrl) throws Exception {
		// 获得流对象
		InputStream inputStream = getInputStream(strUrl);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");

		
		// 获得事件类型
		list = new ArrayList<DemandBeanFirst>();
		DemandBeanFirst demandbean = null;
		int eventType = parser.getEventType();
		// 获得下一个事件类型，最后如果没有事件类型，就会结束
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "App_Data".equals(parser.getName())) {

			
				// 每次都知道是哪个名称
				String name = parser.getAttributeValue(null, "Name");
				// This parser reads the value from the second attribute, unlike getInfo2 to
				// getInfo4, which use the third.
				String value = parser.getAttributeValue(1);
				
			
				// 获得name属性的每一个值
				if ("Class_ID".equals(name)) {
					// A Class_ID of "1" creates no new bean.
					if ( !value.equals("1")) {
						demandbean = new DemandBeanFirst();
						demandbean.setClass_ID(value);
					}
				}
				if ("Class_Name".equals(name)) {
					// A Class_Name of "Phone终端" is neither set nor added, so that class never
					// appears in the result.
					if (!value.equals("Phone终端")) {
						demandbean.setClass_Name(value);
						list.add(demandbean);
					}

				}

			}
			eventType = parser.next();
		}

		inputStream.close();
		return list;
	}

	 /**
	  * 直播
	  * 
	  * @param strUrl
	  * @return
	  * @throws Exception
	  */
	 public static List<LiveBean> getLiveInfo(String strUrl) throws Exception {
		 // 获得流对象
		 InputStream inputStream = getInputStream(strUrl);
		 XmlPullParser parser = Xml.newPullParser();
		 parser.setInput(inputStream, "UTF-8");

		 // 获得事件类型
		 list_livedata = new ArrayList<LiveBean>();
		 LiveBean livebean = null;
		 int eventType = parser.getEventType();
		 // 获得下一个事件类型，最后如果没有事件类型，就会结束
		 while (eventType != XmlPullParser.END_DOCUMENT) {
			 if (parser.getEventType() == XmlPullParser.START_TAG
					 && "App_Data".equals(parser.getName())) {
				 // 每次都知道是哪个名称
				 String name = parser.getAttributeValue(null, "Name");

				 // 获得name属性的每一个值
				 if ("Channel_Name".equals(name)) {
					 // Live entries also take their value from the second attribute; Channel_Name
					 // starts an entry and Stream_HLS_URL completes and adds it.
					 String Channel_Name = parser.getAttributeValue(1);
					 livebean = new LiveBean();
					 livebean.setChannel_Name(Channel_Name);
				 }
				 if ("Stream_HLS_URL".equals(name)) {
					 String Stream_URL = parser.getAttributeValue(1);
					 livebean.setStream_HLS_URL(Stream_URL);
					 list_livedata.add(livebean);
				 }

			 }
			 eventType = parser.next();
		 }

		 inputStream.close();
		 return list_livedata;
	 }
}
