/*
 * Serializable record for one app in the app list: identity, display text, download source,
 * counters and per-item download and install state, exposed both as public fields and as getters
 * and setters.
 */
package com.calvevel.chargespeed.business.model;

import java.io.Serializable;

/**
 * 应用集合中应用列表数据结构
 * 
 */
public class AppModel implements Serializable {

	/**
	 * Fixed so serialized copies stay readable across compatible changes of this class.
	 */
	private static final long serialVersionUID = 10293224L;

	/**
	 * Fields are public, so callers may bypass the setters; every accessor below reads or writes
	 * exactly one field with no checks.
	 */
	public String appid;

	// app默认图标
	public String image;

	// app名称
	public String name;

	// apk包名
	public String packagename;

	// app分类ID
	public String category;

	// apk下载地址
	public String downloadurl;

	// app简介
	public String intro;

	// app短简介
	public String shortintro;

	// 应用总下载次数
	public int downloadcount = 0;

	// app尺寸
	public long size = 0;

	// 下载进度
	public int progress = 0;

	// 下载指示
	public int startdownloadflag = 0;

	/**
	 * Kept apart from startdownloadflag; both start at 0.
	 */
	public int downloadflag = 0;

	// 安装标记
	public int installflag = 0;

	// app互动广告图片
	public String adimage;

	/**
	 * Accessor names are built from the lowercase field names, for example getDownloadurl for
	 * downloadurl, which bean-style tools rely on to match properties.
	 */
	public String getAdimage() {
		return adimage;
	}

	public String getAppid() {
		return appid;
	}

	public String getCategory() {
		return category;
	}

	public int getDownloadcount() {
		return downloadcount;
	}

	public int getDownloadflag() {
		return downloadflag;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getImage() {
		return image;
	}

	public int getInstallflag() {
		return installflag;
	}

	public String getIntro() {
		return intro;
	}

	public String getName() {
		return name;
	}

	public String getPackagename() {
		return packagename;
	}

	/**
	 * @return the progress
	 */
	public int getProgress() {
		return progress;
	}

	public String getShortintro() {

		return shortintro;
	}

	/**
	 * size is a long while downloadcount is an int, so sizes above Integer.MAX_VALUE fit.
	 */
	public long getSize() {
		return size;
	}

	/**
	 * @return the startdownloadflag
	 */
	public int getStartdownloadflag() {
		return startdownloadflag;
	}

	public void setAdimage(String adimage) {
		this.adimage = adimage;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDownloadcount(int downloadcount) {
		this.downloadcount = downloadcount;
	}

	public void setDownloadflag(int downloadflag) {
		this.downloadflag = downloadflag;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInstallflag(int installflag) {
		this.installflag = installflag;

	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(int progress) {
		// No range check: any int is stored as given.
		this.progress = progress;
	}

	public void setShortintro(String shortintro) {

		this.shortintro = shortintro;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * @param startdownloadflag
	 *            the startdownloadflag to set
	 */
	public void setStartdownloadflag(int startdownloadflag) {
		this.startdownloadflag = startdownloadflag;
	}

}
