/*
 * Holds app-wide static endpoint strings, social-sharing settings and image-size limits that other
 * classes read directly; nothing here is computed at runtime. LIVEURL, DEMANDFIRST, PHOTOURL and
 * MAINIMG are not final, so any class may reassign them and every later reader sees the new value.
 * The other fields are compile-time constants that the compiler copies into each class that reads
 * them, so changing one means recompiling those readers.
 */
package com.calvedor.app;

public class Constant {

	/**
	 * Not final, unlike most endpoints below, so it can be replaced at runtime for the whole
	 * process.
	 */
	public static String LIVEURL="http://www.tvstation.example:9080/viewgood/adi/adi/Phone/LiveChannel/List_Channels_27.xml";
	public static String DEMANDFIRST="http://www.tvstation.example:9080/viewgood/adi/adi/Phone/Class/Phone_Class_1.xml ";
	public static String PHOTOURL="http://www.tvstation.example:9080/viewgood/adi/adi/PC/Notice/Notice.xml";
	public final static String BAOLIAO="http://www.tvstation.example:8888/portal/data/json/list7.txt";
	public final static String ZIXUN="http://www.tvstation.example:8888/portal/data/json/list6.txt";
	public final static String ZHUANTI="http://www.tvstation.example:8888/portal/data/json/list9.txt";
	public final static String NEW_URL="http://www.newsportal.example/";
	public final static String WEATHER_URL="http://www.weather.example/anqiu.html";
	/**
	 * The query string is already percent-encoded, so callers should use it as it stands rather
	 * than encoding it again.
	 */
	public final static String BAR_URL = "http://tieba.baidu.com/f?kw=%E5%AE%89%E4%B8%98&ie=utf-8&qq-pf-to=pcqq.discussion";
	public final static String LOGIN="http://www.tvstation.example:8888/portal/interface/loginInterface.jsp";
	/**
	 * Not final, so it can be reassigned like LIVEURL.
	 */
	public static String MAINIMG="http://www.tvstation.example:8888/portal/data/json/index.txt";
	public final static String REGISTER="http://www.tvstation.example:8888/portal/interface/regInterface2.jsp";
	
	public final static String GETVOTE="http://www.tvstation.example:8888/portal/interface/toupiaoResult.jsp";
	public final static String VOTE="http://www.tvstation.example:8888/portal/interface/toupiao.jsp";
	public final static String FORGETPWD_URL="http://www.tvstation.example:8888/portal/interface/getPassword.jsp";
	public final static String IMGURL="http://www.tvstation.example:8888/portal/interface/pubBaoliao.jsp";
	public final static String REVISEPHONE="http://www.tvstation.example:8888/portal/interface/editPhone.jsp";
	public final static String REVISPWD="http://www.tvstation.example:8888/portal/interface/editPassword.jsp";
	public final static String REVISEUSER="http://www.tvstation.example:8888/portal/interface/editUsername.jsp";
	public final static String PINGLUN="http://www.tvstation.example:8888/portal/interface/pinglun.jsp";
	public final static String GETPINGLUN="http://www.tvstation.example:8888/portal/interface/pinglunGet.jsp";
	
	
	/**
	 * 新浪微薄的配置文件
	 */
	
	// 新浪微博的APP_KEY，到新浪微博开发平台(http://open.weibo.com/)申请
	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	// 当前应用的回调页，第三方应用可以使用自己的回调页。如果不想设置填写自己的回调页，请跳过这一步。
	public static final String REDIRECT_URL = "http://www.sina.com";
	public static final String App_ID="YOUR_QQ_APP_ID";
	/**
	 * WeiboSDKDemo 应用当前申请的高级权限 如果本应用需要高级权限才能调用的API，请在此处添加应用已申请获通过的高级权限。
	 * 如果是通过应用授权文件导入的权限，则不需要修改此处的代码
	 */ 
	public static final String SCOPE = 
			"email,"
			+"direct_messages_read,"
			+"direct_messages_write,"
			+"friendships_groups_read,"
			+"friendships_groups_write,"
			+"statuses_to_me_read,"
			+ "follow_app_official_microblog,"+
			"invitation_write";
	/**
	 * 图片剪切
	 */		
        public static final int bigOutWidth = 768; //截图大图的宽度 
        /**
         * Same width as bigOutWidth, so both crop sizes come out 768 pixels wide.
         */
        public static final int middleOutWidth = 768; //截图中图的宽度 
        /**
         * 1024*350 gives 358400 bytes.
         */
        public static final long bigLength = 1024*350; //图片大小小于350k
        /**
         * 1024*150 gives 153600 bytes, the limit for the middle image.
         */
        public static final long middleLength = 1024*150; 
	
		/**
		 * Nested holder for build switches; because DEVELOPER_MODE is a compile-time constant,
		 * flipping it needs every reader recompiled.
		 */
		public static class Config {    
		public static final boolean DEVELOPER_MODE = false; 
	  }
}
