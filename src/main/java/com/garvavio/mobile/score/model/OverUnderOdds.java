/*
 * Holds one odds row: three result strings plus current big, small and instant odds, all as text.
 * updateOdds compares incoming values with the stored ones, passes each rise or fall to the
 * inherited addFlag under an OddsType bit, then stores the new values. The constructor hands ids
 * and time to CachedListItem and sets itemType 2.
 */
package com.garvavio.mobile.score.model;

public class OverUnderOdds extends CachedListItem{
	String result;
	String bigResult;
	String smallResult;
	String instantOdds;
	String bigOdd;
	String smallOdd;


	public OverUnderOdds(String matchId, String companyId, String oddsId,String matchTime,String result,
						 String bigResult, String smallResult,  String instantOdds, String bigOdd, String smallOdd) {
		// Arguments reach the superclass in the order matchId, oddsId, matchTime, companyId, which
		// differs from this constructor's parameter order.
		super(matchId, oddsId,matchTime, companyId);
		this.itemType = 2;
		this.result = result;
		this.bigResult = bigResult;
		this.smallResult = smallResult;
		this.instantOdds = instantOdds;
		this.bigOdd = bigOdd;
		this.smallOdd = smallOdd;
	}

	/**
	 * Every value goes through Double.parseDouble, so null or non-numeric text throws before any
	 * stored odd changes, and addFlag calls already made for earlier values stay made. Example:
	 * bigOdd "0.85" and newBigOdd "0.90" calls addFlag(1, true), while an equal value makes no
	 * call. The stored odds are overwritten only at the end because all three comparisons need the
	 * old values.
	 */
	public void updateOdds(String newBigOdd, String newSmallOdd, String newInstantOdds) {
		if(Double.parseDouble(newBigOdd)>Double.parseDouble(bigOdd)){
			this.addFlag(OddsType.js_home.getValue(),true);
		}else if(Double.parseDouble(newBigOdd)<Double.parseDouble(bigOdd)){
			this.addFlag(OddsType.js_home.getValue(),false);
		}

		if(Double.parseDouble(newSmallOdd)>Double.parseDouble(smallOdd)){
			this.addFlag(OddsType.js_guest.getValue(),true);
		}else if(Double.parseDouble(newSmallOdd)<Double.parseDouble(smallOdd)){
			this.addFlag(OddsType.js_guest.getValue(),false);
		}

		if(Double.parseDouble(newInstantOdds)>Double.parseDouble(instantOdds)){
			this.addFlag(OddsType.js_pk.getValue(),true);
		}else if(Double.parseDouble(newInstantOdds)<Double.parseDouble(instantOdds)){
			this.addFlag(OddsType.js_pk.getValue(),false);
		}
		this.bigOdd = newBigOdd;
		this.smallOdd=newSmallOdd;
		this.instantOdds =newInstantOdds;
	}

	/**
	 * Prints title, subtitle and detail under the labels matchId, companyId and oddsId.
	 */
	@Override
	public String toString() {
		return "DaxiaoOdds [matchId=" + this.title + ", companyId=" + subtitle + ", oddsId="
				+ this.detail + ", chupan=" + this.result + ", bigChupan=" + bigResult
				+ ", smallChupan=" + smallResult + ", instantOdds=" + instantOdds + ", bigOdd="
				+ bigOdd + ", smallOdds=" + smallOdd + "]";
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getBigResult() {
		return bigResult;
	}

	public void setBigResult(String bigResult) {
		this.bigResult = bigResult;
	}

	public String getSmallResult() {
		return smallResult;
	}

	public void setSmallResult(String smallResult) {
		this.smallResult = smallResult;
	}

	public String getInstantOdds() {
		return instantOdds;
	}

	public void setInstantOdds(String instantOdds) {
		this.instantOdds = instantOdds;
	}

	public String getBigOdd() {
		return bigOdd;
	}

	public void setBigOdd(String bigOdd) {
		this.bigOdd = bigOdd;
	}

	public String getSmallOdd() {
		return smallOdd;
	}

	public void setSmallOdd(String smallOdd) {
		this.smallOdd = smallOdd;
	}

	/**
	 * Bits 1, 2 and 4 given to addFlag: js_home tracks bigOdd, js_pk instantOdds and js_guest
	 * smallOdd, so all three can be set at once.
	 */
	public enum OddsType {
		js_home(1), js_pk(2),js_guest(4);

		final int value;
		OddsType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
