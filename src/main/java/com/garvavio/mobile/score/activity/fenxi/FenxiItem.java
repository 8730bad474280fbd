/*
 * Holds the data for one child row of FenxiExpandAdapter, with separate field groups for the three
 * row kinds it renders. Each data constructor fills one kind's fields and leaves every other field
 * at its default, so getters for another kind return null, 0 or false. The boolean constructor
 * instead marks a simple row through FlagBase, and the adapter checks that flag before it reads
 * kind.
 */
package com.garvavio.mobile.score.activity.fenxi;

class FenxiItem extends FlagBase {
	/**
	 * kind selects the layout the adapter builds: 1, 2 or 3, with 0 left on items that never set
	 * it.
	 */
	public int getKind() { return kind; }
	///////////// kind=1 lq_gk //////////////////////
	int kind;
	/**
	 * highlighted is set only by the kind-1 and kind-3 constructors, and it changes the row
	 * background in both of those layouts.
	 */
	boolean highlighted;
	/**
	 * The adapter compares each half value with "" before appending it after a slash, so an absent
	 * half value must be "" rather than null.
	 */
	String homeScore;
	String homeHalfScore;
	String rowLabel;
	String awayScore;
	String awayHalfScore;
	/**
	 * title is read by the kind-3 layout, where a non-empty value replaces the match row with a
	 * title row.
	 */
	public String getTitle() { return title; }
	public boolean isHighlighted() { return highlighted; }
	public String getHomeScore() { return homeScore; }
	public String getHomeHalfScore() { return homeHalfScore; }
	public String getRowLabel() { return rowLabel; }
	public String getAwayScore() { return awayScore; }
	public String getAwayHalfScore() { return awayHalfScore; }
	
	///////////// kind=2 wq_jfwj ////////////////////////
	String league;
	/**
	 * roundSuffix, the team sub names and the Sup fields are compared with "" by the adapter, so
	 * they need an empty string rather than null when absent.
	 */
	String roundSuffix;
	String round;
	String matchDate;
	String homeTeam;
	String homeTeamSub;
	String guestTeam;
	String guestTeamSub;
	/**
	 * handicap is parsed as a float, and its sign picks the side that shows it.
	 */
	String handicap;
	String homeScore1;
	String homeScore2;
	String homeScore3;
	String homeScore4;
	String homeScore5;
	String homeScore1Sup;
	String homeScore2Sup;
	String homeScore3Sup;
	String homeScore4Sup;
	String homeScore5Sup;
	/**
	 * The extra scores fill the sixth score cell as plain text, without a superscript.
	 */
	String homeExtraScore;

	String guestScore1;
	String guestScore2;
	String guestScore3;
	String guestScore4;
	String guestScore5;
	String guestScore1Sup;
	String guestScore2Sup;
	String guestScore3Sup;
	String guestScore4Sup;
	String guestScore5Sup;
	String guestExtraScore;
	public String getLeague() { return league; }
	public String getRoundSuffix() { return roundSuffix; }
	public String getRound() { return round; }
	public String getMatchDate() { return matchDate; }
	public String getHomeTeam() { return homeTeam; }
	public String getHomeTeamSub() { return homeTeamSub; }
	public String getGuestTeam() { return guestTeam; }
	public String getGuestTeamSub() { return guestTeamSub; }
	public String getHomeExtraScore() { return homeExtraScore; }
	public String getGuestExtraScore() { return guestExtraScore; }
	public String getHomeScore1() { return homeScore1; }
	public String getHomeScore2() { return homeScore2; }
	public String getHomeScore3() { return homeScore3; }
	public String getHomeScore4() { return homeScore4; }
	public String getHomeScore5() { return homeScore5; }
	public String getHomeScore1Sup() { return homeScore1Sup; }
	public String getHomeScore2Sup() { return homeScore2Sup; }
	public String getHomeScore3Sup() { return homeScore3Sup; }
	public String getHomeScore4Sup() { return homeScore4Sup; }
	public String getHomeScore5Sup() { return homeScore5Sup; }
	public String getGuestScore1() { return guestScore1; }
	public String getGuestScore2() { return guestScore2; }
	public String getGuestScore3() { return guestScore3; }
	public String getGuestScore4() { return guestScore4; }
	public String getGuestScore5() { return guestScore5; }
	public String getGuestScore1Sup() { return guestScore1Sup; }
	public String getGuestScore2Sup() { return guestScore2Sup; }
	public String getGuestScore3Sup() { return guestScore3Sup; }
	public String getGuestScore4Sup() { return guestScore4Sup; }
	public String getGuestScore5Sup() { return guestScore5Sup; }
	public String getHandicap() { return handicap; }

	///////////// kind=3 wq_jqzj ////////////////////////
	int resultState;
	/**
	 * matchTime is shown as given on highlighted kind-3 rows and reformatted to MM-dd on the
	 * others.
	 */
	String matchTime;
	String leagueName;
	/**
	 * matchRound is parsed to an int before it is turned into a round label.
	 */
	String matchRound ;
	String homeName;
	String scoreText;
	String guestName;
	String title;	
	public int getResultState() { return resultState; }
	public String getMatchTime() { return matchTime; }
	public String getLeagueName() { return leagueName; }
	public String getMatchRound() { return matchRound; }
	public String getHomeName() { return homeName; }
	public String getScoreText() { return scoreText; }
	public String getGuestName() { return guestName; }

	/**
	 * Changing kind after construction switches the layout the adapter builds, but not which
	 * fields were filled.
	 */
	public void setKind(int Kind) { this.kind = Kind; }

	/**
	 * Simple-row items leave kind at 0 and every data field unset, and the adapter handles them
	 * before it reads kind.
	 */
	public FenxiItem(boolean simpleRow) { super(simpleRow); }
	
	/**
	 * Title items carry only kind and title, and with kind 3 they render as a title row.
	 */
	public FenxiItem(int kind, String title) {
		this.kind = kind;
		this.title = title;
	}
	
	/**
	 * Fills the kind-1 fields: home and away values, their optional half values, and the label
	 * shown in the type cell.
	 */
	public FenxiItem(int kind, boolean highlighted, String homeScore, String homeHalfScore, String rowLabel, String awayScore, String awayHalfScore) {
		this.kind = kind;
		this.highlighted = highlighted;
		this.homeScore = homeScore;
		this.homeHalfScore = homeHalfScore;
		this.rowLabel = rowLabel;
		this.awayScore = awayScore;
		this.awayHalfScore = awayHalfScore;
	}
	
	// kind=2; unusedState is accepted but not stored
	public FenxiItem(int kind,
			int resultState,
    	    String league,
    	    String roundSuffix,
    	    String round, 
    	    String matchDate, 
    	    String homeTeam, 
    	    String homeTeamSub, 
    	    String guestTeam, 
    	    String guestTeamSub, 
    	    String handicap, 
    	    String homeScore1, 
    	    String homeScore2, 
    	    String homeScore3, 
    	    String homeScore4, 
    	    String homeScore5,
    	    String homeScore1Sup, 
    	    String homeScore2Sup, 
    	    String homeScore3Sup, 
    	    String homeScore4Sup, 
    	    String homeScore5Sup, 
			String homeExtraScore, int unusedState, String guestScore1, String guestScore2, String guestScore3, String guestScore4, String guestScore5,
			String guestScore1Sup, String guestScore2Sup, String guestScore3Sup, String guestScore4Sup, String guestScore5Sup, String guestExtraScore) {
		
		// The kind-2 layout expects kind to be 2. highlighted stays false here, which that layout
		// never reads.
		this.kind = kind;
		this.resultState = resultState;
		this.league = league;
		this.roundSuffix = roundSuffix;
		this.round = round;
		this.matchDate = matchDate;
		this.homeTeam = homeTeam;
		this.homeTeamSub = homeTeamSub;
		this.guestTeam = guestTeam;
		this.guestTeamSub = guestTeamSub;
		this.handicap = handicap;
		this.homeScore1 = homeScore1;
		this.homeScore2 = homeScore2;
		this.homeScore3 = homeScore3;
		this.homeScore4 = homeScore4;
		this.homeScore5 = homeScore5;
		this.homeScore1Sup = homeScore1Sup;
		this.homeScore2Sup = homeScore2Sup;
		this.homeScore3Sup = homeScore3Sup;
		this.homeScore4Sup = homeScore4Sup;
		this.homeScore5Sup = homeScore5Sup;
		this.homeExtraScore = homeExtraScore;
		
		this.guestScore1 = guestScore1;
		this.guestScore2 = guestScore2;
		this.guestScore3 = guestScore3;
		this.guestScore4 = guestScore4;
		this.guestScore5 = guestScore5;
		this.guestScore1Sup = guestScore1Sup;
		this.guestScore2Sup = guestScore2Sup;
		this.guestScore3Sup = guestScore3Sup;
		this.guestScore4Sup = guestScore4Sup;
		this.guestScore5Sup = guestScore5Sup;
		this.guestExtraScore = guestExtraScore;
	}
	
	// kind=3
	public FenxiItem(int kind,boolean highlighted, int resultState, String matchTime, String leagueName, String matchRound, String homeName, String scoreText, String guestName) {
		// title stays null here, so the adapter shows the match row rather than a title row.
		this.kind = kind;
		this.highlighted = highlighted;
		this.resultState = resultState;
		this.matchTime = matchTime;
		this.leagueName = leagueName;
		this.matchRound = matchRound;
		this.homeName = homeName;
		this.scoreText = scoreText;
		this.guestName = guestName;
	}
}
