/*
 * Plain holder for four text values (a name, package id, thumbnail URL and keywords), each reached
 * through its own getter and setter; toString joins all four into one line and prints unset fields
 * as null.
 */
package com.pelmera.aqgd.bean;

public class DemandBeanThree {
     private String  	CName;
     private String 	Package_ID;
     private String  	Thumb_URL;
     private String  	KeyWords;
	@Override
	public String toString() {
		return "DemandBeanThree [CName=" + CName + ", Package_ID=" + Package_ID
				+ ", Thumb_URL=" + Thumb_URL + ", KeyWords=" + KeyWords + "]";
	}
	public String getCName() {
		return CName;
	}
	public void setCName(String cName) {
		CName = cName;
	}
	public String getPackage_ID() {
		return Package_ID;
	}
	public void setPackage_ID(String package_ID) {
		Package_ID = package_ID;
	}
	public String getThumb_URL() {
		return Thumb_URL;
	}
	public void setThumb_URL(String thumb_URL) {
		Thumb_URL = thumb_URL;
	}
	public String getKeyWords() {
		return KeyWords;
	}
	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}
     
     
}
