/*
 * Holds one banner entry with an image address and a detail address. Both stay null until set,
 * since there are no defaults or checks.
 */
package com.pelmera.aqgd.bean;

/**
 * 首页轮播图：图片地址和点击后打开的详情地址
 */
public class Images {

	private String pic;
	private String url;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
