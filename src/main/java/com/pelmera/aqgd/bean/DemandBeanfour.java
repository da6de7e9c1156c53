/*
 * Plain holder for one episode entry: stream name, poster URL, numeric episode id, episode name,
 * HLS stream URL and a creation date kept as text. Each field has its own getter and setter, and
 * toString prints all six.
 */
package com.pelmera.aqgd.bean;

public class DemandBeanfour {
       
	private String 	Stream_Name;
	private String 	PosterURL;
	/**
	 * Unlike the other fields this is a primitive int, so an unset id reads as 0 rather than null.
	 */
	private int 	Episode_ID;
	private String 	Episode_Name;
	private String 	Stream_HLS_URL;
	private String 	PartCreateDate;
	public String getStream_Name() {
		return Stream_Name;
	}
	public void setStream_Name(String stream_Name) {
		Stream_Name = stream_Name;
	}
	public String getPosterURL() {
		return PosterURL;
	}
	public void setPosterURL(String posterURL) {
		PosterURL = posterURL;
	}
	public int getEpisode_ID() {
		return Episode_ID;
	}
	public void setEpisode_ID(int episode_ID) {
		Episode_ID = episode_ID;
	}
	public String getEpisode_Name() {
		return Episode_Name;
	}
	public void setEpisode_Name(String episode_Name) {
		Episode_Name = episode_Name;
	}
	public String getStream_HLS_URL() {
		return Stream_HLS_URL;
	}
	public void setStream_HLS_URL(String stream_HLS_URL) {
		Stream_HLS_URL = stream_HLS_URL;
	}
	public String getPartCreateDate() {
		return PartCreateDate;
	}
	public void setPartCreateDate(String partCreateDate) {
		PartCreateDate = partCreateDate;
	}
	@Override
	public String toString() {
		return "DemandBeanfour [Stream_Name=" + Stream_Name + ", PosterURL="
				+ PosterURL + ", Episode_ID=" + Episode_ID
				+ ", Episode_Name=" + Episode_Name + ", Stream_HLS_URL="
				+ Stream_HLS_URL + ", PartCreateDate=" + PartCreateDate + "]";
	}
	
	 
}
