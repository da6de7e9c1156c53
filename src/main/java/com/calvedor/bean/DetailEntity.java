/*
 * Mutable holder for the detail view of one item: texts, start and end times, ids, link strings
 * and two nested parts, one TpEntity in toupiap and a list of ImgBean in imgs. Fields are set one
 * by one through setters, and nothing checks that they agree with each other. It is marked
 * Serializable, but its nested types TpEntity and ImgBean do not implement that interface.
 */
package com.calvedor.bean;

import java.io.Serializable;
import java.util.List;

public class DetailEntity implements Serializable {
	
	
	private String desc;
	private String largeImgs;
	private String stime;//开始时间
	private String lastUpdate;
	private int r_type;
	/**
	 * An int here, unlike the String field of the same name in BaoliaoEntity.
	 */
	private int r_toupiao_time;
	private String title;
	private String etime;//结束时间
	/**
	 * Kept apart from imgs and never checked against that list's size.
	 */
	private int listCount;
	private int r_toupiao_type;//投票类型
	private String descurl;
	private int detailID;
	private int listid;
	/**
	 * Single nested TpEntity, the field name spelled as it stands; it is null until setToupiap is
	 * called.
	 */
	private TpEntity toupiap;
	private String r_link;
	private String oriImgs;
	
	/**
	 * Set as given by setImgs, with no copy, so later changes the caller makes to that list show
	 * through this getter.
	 */
	private List<ImgBean> imgs;
	
	
	@Override
	public String toString() {
		// Prints toupiap and imgs through their own toString methods, and prints "null" for any
		// field that was never set.
		return "DetailEntity [desc=" + desc + ", largeImgs=" + largeImgs
				+ ", stime=" + stime + ", lastUpdate=" + lastUpdate
				+ ", r_type=" + r_type + ", r_toupiao_time=" + r_toupiao_time
				+ ", title=" + title + ", etime=" + etime + ", listCount="
				+ listCount + ", r_toupiao_type=" + r_toupiao_type
				+ ", descurl=" + descurl + ", detailID=" + detailID
				+ ", listid=" + listid + ", toupiap=" + toupiap + ", r_link="
				+ r_link + ", oriImgs=" + oriImgs + ", imgs=" + imgs + "]";
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getLargeImgs() {
		return largeImgs;
	}
	public void setLargeImgs(String largeImgs) {
		this.largeImgs = largeImgs;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getLastUpdate() {
		return lastUpdate;
	}
	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	public int getR_type() {
		return r_type;
	}
	public void setR_type(int r_type) {
		this.r_type = r_type;
	}
	public int getR_toupiao_time() {
		return r_toupiao_time;
	}
	public void setR_toupiao_time(int r_toupiao_time) {
		this.r_toupiao_time = r_toupiao_time;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public int getListCount() {
		return listCount;
	}
	public void setListCount(int listCount) {
		this.listCount = listCount;
	}
	public int getR_toupiao_type() {
		return r_toupiao_type;
	}
	public void setR_toupiao_type(int r_toupiao_type) {
		this.r_toupiao_type = r_toupiao_type;
	}
	public String getDescurl() {
		return descurl;
	}
	public void setDescurl(String descurl) {
		this.descurl = descurl;
	}
	public int getDetailID() {
		return detailID;
	}
	public void setDetailID(int detailID) {
		this.detailID = detailID;
	}
	public int getListid() {
		return listid;
	}
	public void setListid(int listid) {
		this.listid = listid;
	}

	public TpEntity getToupiap() {
		return toupiap;
	}
	public void setToupiap(TpEntity toupiap) {
		this.toupiap = toupiap;
	}
	public String getR_link() {
		return r_link;
	}
	public void setR_link(String r_link) {
		this.r_link = r_link;
	}
	public String getOriImgs() {
		return oriImgs;
	}
	public void setOriImgs(String oriImgs) {
		this.oriImgs = oriImgs;
	}
	public List<ImgBean> getImgs() {
		return imgs;
	}
	/**
	 * Stores the caller's list reference directly.
	 */
	public void setImgs(List<ImgBean> imgs) {
		this.imgs = imgs;
	}
	
	
	
}
