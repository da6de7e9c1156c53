/*
 * Mutable holder for one list item: title, description, update time, numeric ids and image and
 * link strings. BaoliaoFragment fills a list of these through NetUtils and passes the tapped item
 * to DetailActivity inside a Bundle.
 */
package com.calvedor.bean;

import java.io.Serializable;

/**
 * Serializable is what lets BaoliaoFragment put an instance into a Bundle with putSerializable.
 */
public class BaoliaoEntity implements Serializable {

	private String title;
	private String desc;
	private String lastUpdate;
	private int detailID;
	private String smallImgs;
	private String url;
	private int r_type;
	private int r_toupiao_type;
	
	/**
	 * Held as a String here, while DetailEntity keeps a field of the same name as an int, so
	 * moving the value between the two beans needs a parse.
	 */
	private String r_toupiao_time;
	
	@Override
	public String toString() {
		// Lists every field; BaoliaoFragment's log line prints the whole list, which calls this
		// once per element.
		return "BaoliaoEntity [title=" + title + ", desc=" + desc
				+ ", lastUpdate=" + lastUpdate + ", detailID=" + detailID
				+ ", smallImgs=" + smallImgs + ", url=" + url + ", r_type="
				+ r_type + ", r_toupiao_type=" + r_toupiao_type
				+ ", r_toupiao_time=" + r_toupiao_time + "]";
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public int getDetailID() {
		return detailID;
	}

	public void setDetailID(int detailID) {
		this.detailID = detailID;
	}

	public String getSmallImgs() {
		return smallImgs;
	}

	public void setSmallImgs(String smallImgs) {
		this.smallImgs = smallImgs;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getR_type() {
		return r_type;
	}

	public void setR_type(int r_type) {
		this.r_type = r_type;
	}

	public int getR_toupiao_type() {
		return r_toupiao_type;
	}

	public void setR_toupiao_type(int r_toupiao_type) {
		this.r_toupiao_type = r_toupiao_type;
	}

	public String getR_toupiao_time() {
		return r_toupiao_time;
	}

	public void setR_toupiao_time(String r_toupiao_time) {
		this.r_toupiao_time = r_toupiao_time;
	}
	
	

}
