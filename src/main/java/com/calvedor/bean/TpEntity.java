/*
 * Mutable holder for the nested toupiap part of DetailEntity: a largeImgs string, a toupiao_pic
 * string, an int toupiao_id, an int toupiao_count and a toupiao_value string. It does not
 * implement Serializable.
 */
package com.calvedor.bean;

public class TpEntity {

	/**
	 * Has the same name as a field in DetailEntity, but the two values are set separately and are
	 * never synced.
	 */
	private String largeImgs;
	private String toupiao_pic;
	private int toupiao_id;
	/**
	 * A plain int with no range check, so a negative count is stored as given.
	 */
	private int toupiao_count;
	private String toupiao_value;

	@Override
	public String toString() {
		// DetailEntity's toString calls this through its toupiap field.
		return "TpEntity [largeImgs=" + largeImgs + ", toupiao_pic="
				+ toupiao_pic + ", toupiao_id=" + toupiao_id
				+ ", toupiao_count=" + toupiao_count + ", toupiao_value="
				+ toupiao_value + "]";
	}

	public String getLargeImgs() {
		return largeImgs;
	}

	public void setLargeImgs(String largeImgs) {
		this.largeImgs = largeImgs;
	}

	public String getToupiao_pic() {
		return toupiao_pic;
	}

	public void setToupiao_pic(String toupiao_pic) {
		this.toupiao_pic = toupiao_pic;
	}

	public int getToupiao_id() {
		return toupiao_id;
	}

	public void setToupiao_id(int toupiao_id) {
		this.toupiao_id = toupiao_id;
	}

	public int getToupiao_count() {
		return toupiao_count;
	}

	public void setToupiao_count(int toupiao_count) {
		this.toupiao_count = toupiao_count;
	}

	public String getToupiao_value() {
		return toupiao_value;
	}

	public void setToupiao_value(String toupiao_value) {
		this.toupiao_value = toupiao_value;
	}

}
