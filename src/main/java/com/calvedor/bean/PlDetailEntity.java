/*
 * Holds one comment as PlDetailAdapter shows it. Name, text and time are kept as received strings,
 * with no parsing or checks, and each stays null until set.
 */
package com.calvedor.bean;

/**
 * 一条评论：评论人、内容、时间
 */
public class PlDetailEntity {

	private String username;
	private String content;
	private String time;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
