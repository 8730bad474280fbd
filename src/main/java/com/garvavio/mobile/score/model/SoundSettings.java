/*
 * Carries the notification flags that MatchEvent's toSoundSettings and toAlertSettings build. Each
 * flag has a getter and setter. The five-argument constructor takes the flags in a different order
 * from the fields, with home last. The no-argument constructor leaves every flag false.
 */
package com.garvavio.mobile.score.model;

public class SoundSettings {

	boolean status;
	boolean jq;
	boolean home;
	boolean alarm;
	boolean vibrate;

	public boolean getStatus() {
		return this.status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean getJq() {
		return this.jq;
	}

	public void setJq(boolean jq) {
		this.jq = jq;
	}

	public boolean getAlarm() {
		return this.alarm;
	}

	public void setAlarm(boolean alarm) {
		this.alarm = alarm;
	}

	public boolean getHome() {
		return this.home;
	}

	public void setHome(boolean home) {
		this.home = home;
	}

	public boolean getVibrate() {
		return this.vibrate;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	/**
	 * MatchEvent always passes false for alarm from toAlertSettings, so alarm can be true only for
	 * objects built by toSoundSettings or set through setAlarm.
	 */
	public SoundSettings(boolean status, boolean bJQ, boolean alarm,
			boolean vibrate, boolean home) {
		this.status = status;
		this.jq = bJQ;
		this.alarm = alarm;// 红牌
		this.vibrate = vibrate;
		this.home = home;
	}

	public SoundSettings() {
	}

	@Override
	public String toString() {
		// Prints four of the five flags; alarm does not appear in the text.
		return "SoundObj{bStatus=" + status + ", bJQ=" + jq + ", bHome="
				+ home + ", bVibrate=" + vibrate + "}";
	}
}
