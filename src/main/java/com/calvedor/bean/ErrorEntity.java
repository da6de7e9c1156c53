/*
 * Holds a server reply parsed by Gson; PhotoUploadActivity treats state 0 as success and shows err
 * either way. Field names must match the JSON keys, since Gson maps them by name.
 */
package com.calvedor.bean;

/**
 * 接口返回的状态：state为0表示成功，err为提示信息，登录成功时带userid
 */
public class ErrorEntity {

	private int state;
	private String err;
	private int userid;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

}
