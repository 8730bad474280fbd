/*
 * A mutable record shared by several screens, holding match, user and prize values. Some fields
 * are public and written directly; the rest are package-private behind plain getters and setters
 * with no checks. Several pairs have similar names but are separate state, so a setter changes
 * only the field it names.
 */
package com.garvavio.mobile.score.model;

public class MatchInfo {

	public boolean selected;

	/**
	 * The tipster role (0: none) from the user record's optional field 32. The tip square checks
	 * it for its post button when a login is announced, so it comes with the record; field 32 is
	 * the one field of it that nothing else reads (an inferred position).
	 */
	public int role;
	/**
	 * Each of these starts at 0 until a caller writes it.
	 */
	public int liveState = 0;
	public int favorite = 0;
	public int sequence = 0;

	/**
	 * Prize match state (kept by the prize screens), the V彩 tip count, and the coins of the
	 * prize match entry.
	 */
	public int dailyProfit, remainingDays, totalAward, tipCount;
	public boolean joined;
	public double coinBalance;

	/**
	 * Package-private, so code in this package can bypass the accessors below.
	 */
	int minute;
	int sourceId;
	boolean live;

	String homeTeam;
	/**
	 * The string fields that start as "" are never null unless a caller passes null to their
	 * setter; homeTeam, teamName and logo start as null.
	 */
	String awayTeam = "";

	String date = "";
	String time = "";

	int homeGoals;
	int awayGoals;

	public int getMinute() {
		return minute;
	}

	public void setMinute(int mininute) {
		this.minute = mininute;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setLive(boolean live) {
		this.live = live;
	}

	public boolean isLive() {
		return live;
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getHomeGoals() {
		return homeGoals;
	}

	public void setHomeGoals(int homeGoals) {
		this.homeGoals = homeGoals;
	}

	public int getAwayGoals() {
		return awayGoals;
	}

	public void setAwayGoals(int awayGoals) {
		this.awayGoals = awayGoals;
	}

	/**
	 * Starts at -1 until setGroupNo is called; getGroupNo and getGroupId read different fields.
	 */
	int groupId = -1;

	public int getGroupNo() {
		return groupId;
	}

	public void setGroupNo(int groupId) {
		this.groupId = groupId;
	}

	int startHour;

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	int opponentId;

	public int getOpponentId() {
		return opponentId;
	}

	public void setOpponentId(int opponentId) {
		this.opponentId = opponentId;
	}

	int period;

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	boolean finished;

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	String logo;

	public String getLogo() {
		return logo;
	}

	int stage;

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public String getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	double rating;

	public double getRating() {
		return rating;
	}

	/**
	 * Formats rating to one decimal place in the default locale, for example 6.66 gives "6.7", and
	 * the decimal separator follows that locale.
	 */
	public String getRatingText() {
		return String.format("%.1f", rating);
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	/**
	 * Separate from the public sequence field; setSequenceId writes only this one.
	 */
	int sequenceId;

	public int getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(int sequence) {
		this.sequenceId = sequence;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	String homeLogo = "";

	public String getHomeLogo() {
		return homeLogo;
	}

	public void setHomeLogo(String logo) {
		this.homeLogo = logo;
	}

	String awayLogo = "";

	public String getAwayLogo() {
		return awayLogo;
	}

	String userName = "";

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAwayLogo(String logo) {
		this.awayLogo = logo;
	}

	String homeName = "";

	public String getHomeName() {
		return homeName;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	/**
	 * getGroupId and setGroupId read and write this string, not the int groupId.
	 */
	String teamName;

	public String getGroupId() {
		return teamName;
	}

	public void setGroupId(String countryCity) {
		this.teamName = countryCity;
	}

	String awayName = "";

	public String getAwayName() {
		return awayName;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	String venue = "";

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

	String weather = "";

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	String round = "";

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	/**
	 * score and scoreValue are separate fields, and scoreValue has a setter but no getter.
	 */
	double score;

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	/**
	 * Hours of the push (RSS) window; its start hour is kept through setStartHour.
	 */
	int spanHours;

	public int getSpanHours() {
		return spanHours;
	}

	public void setSpanHours(int spanHours) {
		this.spanHours = spanHours;
	}

	/**
	 * Write-only here: it has a setter and no getter.
	 */
	String stageName = "";

	public void setStageName(String stageName) {
		this.stageName = stageName;
	}

	double scoreValue;

	public void setScoreValue(double scoreValue) {
		this.scoreValue = scoreValue;
	}

	/**
	 * Read-only here: no setter exists, so it stays "" unless code in this package assigns it.
	 */
	String protectQuestion = "";

	public String getProtectQuestion() {
		return protectQuestion;
	}
}
