/*
 * Mutable holder for one option: a title, a count, an optionid and a pic string. Unlike
 * BaoliaoEntity it does not implement Serializable, so it cannot be passed to putSerializable.
 */
package com.calvedor.bean;

public class GetTpEntity {
	
	
	private String title;
	private int count;
	private int optionid;
	private String pic;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getOptionid() {
		return optionid;
	}
	public void setOptionid(int optionid) {
		this.optionid = optionid;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	@Override
	public String toString() {
		// Prints all four fields, with "null" for unset strings.
		return "GetTpEntity [title=" + title + ", count=" + count
				+ ", optionid=" + optionid + ", pic=" + pic + "]";
	}
	
	
	

}
