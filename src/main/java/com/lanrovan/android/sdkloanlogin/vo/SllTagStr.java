/*
 * Describes a tagged entry with titles, a style, link and image URLs, a time window and an alia
 * flag. Its tag text holds pipe-separated parts that are read by position.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class SllTagStr {

	private String title;
	private String secondTitle;
	private String tag;
	private String cssSytle;
	private String linkUrl;
	private String imgUrl;

	private long startTime;
	private long endTime;

	private boolean isAlia = false;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	/**
	 * Returns the second pipe-separated part, and getHasCardTag returns the first.
	 */
	public String getNoCardTag() {
		return getTag(1);
	}

	public String getHasCardTag() {
		return getTag(0);
	}
	
	/**
	 * Builds a new Date from epoch milliseconds on each call, and an unset time gives the epoch
	 * start.
	 */
	public Date getStartTime() {
		return new Date(startTime);
	}
	
	public Date getEndTime() {
		return new Date(endTime);
	}

	public String getTagCssSytle() {
		return cssSytle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setAlia(boolean isAlia) {
		this.isAlia = isAlia;
	}

	public boolean isAlia() {
		return isAlia;
	}
	
	/**
	 * Splits on a literal pipe, escaped because split takes a regex; for "a|b", index 0 gives "a"
	 * and index 1 gives "b", while a null tag or an index out of range gives null.
	 */
	private String getTag(int index) {
		String strTag = null;
		if (tag != null) {
			String[] tags = tag.split("\\|");
			if (tags != null && index >= 0 && index < tags.length) {
				strTag = tags[index];
			}
		}
		return strTag;
	}

}
