/*
 * Plain holder for three text values (a name, a package id and keywords), with a getter and setter
 * for each and a toString that prints all three, showing unset fields as null.
 */
package com.pelmera.aqgd.bean;

public class DemandBeanSecond {
      
	private String  	CName;
	private String  	Package_ID;
	private String  	KeyWords;
	@Override
	public String toString() {
		return "DemandBeanSecond [CName=" + CName + ", Package_ID="
				+ Package_ID + ", KeyWords=" + KeyWords + "]";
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
	public String getKeyWords() {
		return KeyWords;
	}
	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}
	
}
