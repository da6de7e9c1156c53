/*
 * Mutable holder for one vote entry, with scalar fields and two lists that start empty rather than
 * null.
 */
package com.pelmera.aqgd.votesubmit;

import java.util.ArrayList;

public class VoteSubmitItem {

	public int itemId;
	public String itemImage;
	public String voteQuestion;
	public String voteDate;
	public String votePeople;

	public ArrayList<String> voteAnswers = new ArrayList<String>();
	public ArrayList<Integer> votePercents = new ArrayList<Integer>();
	public String itemContent;
}
