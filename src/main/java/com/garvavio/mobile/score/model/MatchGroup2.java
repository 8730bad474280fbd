/*
 * Holds five PageInfo pages together so one object can carry them all. Each page has a plain
 * getter and setter, and the constructor sets all five at once.
 */
package com.garvavio.mobile.score.model;

public class MatchGroup2 {

	PageInfo homeList;
	PageInfo awayList;
	PageInfo liveList;
	PageInfo finishedList;
	PageInfo upcomingList;

	public PageInfo getHomeList() {
		return homeList;
	}

	public void setHomeList(PageInfo homeList) {
		this.homeList = homeList;
	}

	public PageInfo getAwayList() {
		return awayList;
	}

	public void setAwayList(PageInfo awayList) {
		this.awayList = awayList;
	}

	public PageInfo getLiveList() {
		return liveList;
	}

	public void setLiveList(PageInfo liveList) {
		this.liveList = liveList;
	}

	public PageInfo getFinishedList() {
		return finishedList;
	}

	public void setFinishedList(PageInfo finishedList) {
		this.finishedList = finishedList;
	}

	public PageInfo getUpcomingList() {
		return upcomingList;
	}

	public void setUpcomingList(PageInfo upcomingList) {
		this.upcomingList = upcomingList;
	}

	/**
	 * The parameter names differ from the fields they fill: roundList goes to awayList, resultList
	 * to liveList, fixtureList to finishedList and analysesList to upcomingList.
	 */
	public MatchGroup2(PageInfo homeList, PageInfo roundList,
					   PageInfo resultList, PageInfo fixtureList, PageInfo analysesList) {
		this.homeList = homeList;
		this.awayList = roundList;
		this.liveList = resultList;
		this.finishedList = fixtureList;
		this.upcomingList = analysesList;
	}
}
