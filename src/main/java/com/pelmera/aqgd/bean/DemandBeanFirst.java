/*
 * Holds one first-level on-demand category read by PullService. Class_ID builds the next XML file
 * name in Demand_one.open, and the name is both the row text and the next screen's title.
 */
package com.pelmera.aqgd.bean;

/**
 * 点播第一级分类：分类编号和名称
 */
public class DemandBeanFirst {

	private String Class_ID;
	private String Class_Name;

	public String getClass_ID() {
		return Class_ID;
	}

	public void setClass_ID(String class_ID) {
		Class_ID = class_ID;
	}

	public String getClass_Name() {
		return Class_Name;
	}

	public void setClass_Name(String class_Name) {
		Class_Name = class_Name;
	}

	/** 列表中显示分类名称 */
	@Override
	public String toString() {
		return Class_Name;
	}
}
