/*
 * Holds one page entry with title, url, summary, index, page number, total and a loaded switch,
 * read and written through plain getters and setters. One constructor sets only loaded; the other
 * sets title, url, summary and total and leaves loaded false and index and page at 0.
 */
package com.garvavio.mobile.score.model;

public class PageInfo {
	String title;
	String url;
	String summary;
	int index;
	int page;
	int total;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	boolean loaded = false;
	public boolean isLoaded() {
		return loaded;
	}
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public PageInfo(boolean loaded) {
		super();
		this.loaded = loaded;
	}
	public PageInfo(String title, String url,String summary, int total) {
		super();
		this.title = title;
		this.url = url;
		this.summary = summary;
		this.total = total;
	}
	
	
}
