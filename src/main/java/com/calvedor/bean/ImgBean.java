/*
 * Mutable holder for one picture entry: a numeric picid, a showname and three picture strings,
 * smallpic, medpic and oripic. DetailEntity keeps a list of these in its imgs field.
 */
package com.calvedor.bean;

public class ImgBean {
	
	private int picid;
	private String showname;
	/**
	 * The three picture strings are independent; none is derived from another, and any of them may
	 * stay null.
	 */
	private String smallpic;
	private String medpic;
	private String oripic;
	
	
	
	@Override
	public String toString() {
		// DetailEntity's toString prints its imgs list, which calls this for each element.
		return "ImgBean [picid=" + picid + ", showname=" + showname
				+ ", smallpic=" + smallpic + ", medpic=" + medpic + ", oripic="
				+ oripic + "]";
	}
	public int getPicid() {
		return picid;
	}
	public void setPicid(int picid) {
		this.picid = picid;
	}
	public String getShowname() {
		return showname;
	}
	public void setShowname(String showname) {
		this.showname = showname;
	}
	public String getSmallpic() {
		return smallpic;
	}
	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}
	public String getMedpic() {
		return medpic;
	}
	public void setMedpic(String medpic) {
		this.medpic = medpic;
	}
	public String getOripic() {
		return oripic;
	}
	public void setOripic(String oripic) {
		this.oripic = oripic;
	}
	
	
	
}
