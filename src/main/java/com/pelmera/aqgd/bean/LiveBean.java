/*
 * Plain holder for a channel name and its HLS stream URL, with a getter and setter for each and a
 * toString that prints both.
 */
package com.pelmera.aqgd.bean;

public class LiveBean {
    private String  Channel_Name;
    private String  Stream_HLS_URL;
	public String getChannel_Name() {
		return Channel_Name;
	}
	public void setChannel_Name(String channel_Name) {
		Channel_Name = channel_Name;
	}
	public String getStream_HLS_URL() {
		return Stream_HLS_URL;
	}
	public void setStream_HLS_URL(String stream_HLS_URL) {
		Stream_HLS_URL = stream_HLS_URL;
	}
	@Override
	public String toString() {
		return "LiveBean [Channel_Name=" + Channel_Name + ", Stream_HLS_URL="
				+ Stream_HLS_URL + "]";
	}
    
}
