/*
 * Holds one ranking row built through one of two constructors; only count can change afterward,
 * through its setter.
 */
package com.garvavio.mobile.score.model;

public class RankItem2 {

	String title;
	String name;
	int type;
	int count;
	int rank;
	String id;
	String extra;

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return this.title;
	}

	public String getName() {
		return this.name;
	}

	public int getType() {
		return this.type;
	}

	public int getCount() {
		return this.count;
	}

	public int getRank() {
		return this.rank;
	}

	public String getId() {
		return this.id;
	}

	public String getExtra() {
		return this.extra;
	}

	/**
	 * The second argument goes into type, not rank, so rank stays 0 and id, title and extra stay
	 * null.
	 */
	public RankItem2(String name, int rank) {
		this.name = name;
		this.type = rank;
	}

	public RankItem2(String id, String title, String name, int type, int count,
					 int rank, String extra) {
		this.id = id;
		this.title = title;
		this.name = name;
		this.rank = rank;
		this.count = count;
		this.type = type;
		this.extra = extra;
	}
}
