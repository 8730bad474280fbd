/*
 * Describes one row of a match-detail list: the inherited itemType set by each constructor tells
 * which layout the row uses and which fields carry its data. Each constructor fills only its own
 * layout's fields, so every other field stays null, false or 0. Only the (int) and (int, String)
 * constructors take the type from the caller; the rest fix it themselves. Java picks the
 * constructor from argument count and types, so similar calls give different types: one String
 * gives type 2, two Strings type 3, a String and a boolean type 13, and a String and an int type
 * 20.
 */
package com.garvavio.mobile.score.model.detailitem;

import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.json.Json_Analysis;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.handmark.pulltorefresh.library.e_2;

public class MatchDetailItem  extends e_2 {
    /**
     * Set only by the type 16 constructor.
     */
    public Json_SBOdds.BFOddsCls bfOdds;

    public String bottomText;
    public String caption;
    public String subCaption;
    public String topText;
    /**
     * Set only by the type 1 constructor.
     */
    public AdEntry matchInfo;
    /**
     * Set only by the type 23 constructor.
     */
    public Json_Analysis.LeagueItem leagueItem;
    public String middleCount;
    public String bottomCount;
    public String matchTime;
    public String homeName;
    public String awayName;
    public String note;
    public String noteTwo;
    public String noteThree;
    public String hostName;
    public String guestName;
    public String refereeName;
    public String venueName;
    public String headerTitle;

    /**
     * lineOne to lineTen belong to type 5 rows and lineEleven to lineTwenty to type 6 rows, so
     * both rows can be built from the same ten arguments without sharing fields.
     */
    public String lineOne;
    public String lineTwo;
    public String lineThree;
    public String lineFour;
    public String lineFive;
    public String lineSix;
    public String lineSeven;
    public String lineEight;
    public String lineNine;
    public String lineTen;
    public String lineEleven;
    public String lineTwelve;
    public String lineThirteen;
    public String lineFourteen;
    public String lineFifteen;
    public String lineSixteen;
    public String lineSeventeen;
    public String lineEighteen;
    public String lineNineteen;
    public String lineTwenty;

    /**
     * detailOne to detailTen are filled in argument order by the type 10 constructor.
     */
    public String detailOne;
    public String detailTwo;
    public String detailThree;
    public String detailFour;
    public String detailFive;
    public String detailSix;
    public String detailSeven;
    public String detailEight;
    public String detailNine;
    public String detailTen;

    /**
     * subjectOne to subjectTen are filled in argument order by the type 15 constructor.
     */
    public String subjectOne;
    public String subjectTwo;
    public String subjectThree;
    public String subjectFour;
    public String subjectFive;
    public String subjectSix;
    public String subjectSeven;
    public String subjectEight;
    public String subjectNine;
    public  String subjectTen;

    public String leftText;
    public String rightText;
    public String leftCount;
    public String tag;
    public String extraOne;
    public String extraTwo;
    public String extraThree;

    public String rightCount;
    public String firstName;

    public String secondName;
    public String thirdName;
    public String fourthName;

    public String oddsHome;

    public String oddsDraw;
    public String oddsAway;

    public String oddsHomeLive;
    public String oddsDrawLive;

    public  String oddsAwayLive;
    public String oddsExtra;
    public String startTime;
    public String endTime;
    public String group;
    /**
     * label1 to label12 are filled in order by the type 8 constructor from its twelve String
     * arguments.
     */
    public String label1;
    public String label2;

    public String label3;
    public String label4;
    public String label5;
    public String label6;

    public String label7;
    public String label8;
    public String label9;
    public String label10;

    public String label11;
    public String label12;
    /**
     * valueOne to valueEleven are filled by the type 9 constructor, but not in argument order.
     */
    public String valueOne;
    public String valueTwo;
    public String valueThree;
    public String valueFour;
    public String valueFive;
    public String valueSix;
    public String valueSeven;
    public String valueEight;
    public String valueNine;
    public String valueTen;
    public String valueEleven;
    /**
     * selected is set by types 5 to 12, 15, 21 and 23; mode only by types 7, 8 and 11; enabled
     * only by type 9.
     */
    public boolean selected;
    public int mode;
    public boolean enabled;
    /**
     * Set only by the type 10 constructor.
     */
    public int detailCount;

    /**
     * A bare null argument does not compile here, because it also matches the one-argument String
     * and BFOddsCls constructors.
     */
    public MatchDetailItem(AdEntry matchInfo2){
        this.itemType = 1;
        this.matchInfo = matchInfo2;
    }

    public MatchDetailItem(String group) {
        this.itemType = 2;
        this.group = group;
    }

    // the second argument only selects this overload
    public MatchDetailItem(String groupName,String not) {
        this.itemType = 3;
        this.group = groupName;
    }

    /**
     * Sets only the item type, for layouts that carry no data; every field keeps its default.
     */
    public MatchDetailItem(int itemType){
        this.itemType = itemType;
    }

    /**
     * Unlike the type 13 and type 20 constructors, which also fill headerTitle, this one takes its
     * type from the caller.
     */
    public MatchDetailItem(int itemType,String headerTitle){
        this.itemType = itemType;
        this.headerTitle = headerTitle;
    }

    /**
     * Type 5: bottomView goes to selected, and the ten Strings go to lineOne through lineTen in
     * order.
     */
    public MatchDetailItem(boolean bottomView,String time,String zhuying,String kdijian,String assisted,String defender,String shoubao,String ruoshou,String tiqian,String score,
                           String youOne) {
        this.itemType = 5;
        this.selected = bottomView;
        this.lineOne = time;
        this.lineTwo = zhuying;
        this.lineThree = kdijian;
        this.lineFour = assisted;
        this.lineFive = defender;
        this.lineSix = shoubao;
        this.lineSeven =ruoshou;
        this.lineEight = tiqian;
        this.lineNine = score;
        this.lineTen = youOne;
    }

    /**
     * The trailing int makes Java pick this type 6 overload over type 5; the ten Strings go to
     * lineEleven through lineTwenty in order.
     */
    public MatchDetailItem(boolean top,String time,String zhuying,String kdijian,String assisted,String defender,String shoubao,String ruoshou,String tiqian,String score,
                           String youOne,int detailCount) {
        this.itemType = 6;
        this.selected = top;
        this.lineEleven = time;
        this.lineTwelve = zhuying;
        this.lineThirteen = kdijian;
        this.lineFourteen = assisted;
        this.lineFifteen= defender;
        this.lineSixteen = shoubao;
        this.lineSeventeen =ruoshou;
        this.lineEighteen = tiqian;
        this.lineNineteen = score;
        this.lineTwenty = youOne;
    }

    /**
     * Type 7: mode is the second argument, and each String goes to the field of the same name.
     */
    public MatchDetailItem(boolean selected,int mode,String leftText,String rightText,String leftCount,String rightCount,String topText,String middleCount,String bottomText,
                           String bottomCount,String tag,String extraOne,String extraTwo,String extraThree) {
        itemType = 7;
        this.selected = selected;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftCount = leftCount;
        this.rightCount = rightCount;
        this.topText = topText;
        this.middleCount = middleCount;
        this.bottomText = bottomText;
        this.bottomCount = bottomCount;
        this.tag = tag;
        this.mode =mode;
        this.extraOne = extraOne;
        this.extraTwo=extraTwo;
        this.extraThree = extraThree;
    }

    /**
     * Type 8: the ten Strings before the int go to label1 through label10, and the two after it go
     * to label11 and label12.
     */
    public MatchDetailItem(boolean selected,int mode,String labelOne,String what,String shotin,String timelimit,String labelFive,String what2,
                           String shotin2,String timelimit2,String labelNine,String what3,int its,String shotin3,String timelimit3) {
        this.itemType = 8;
        this.selected = selected;
        this.mode = mode;
        this.label1 = labelOne;
        this.label2 = what;
        this.label3 = shotin;
        this.label4 = timelimit;
        this.label5 = labelFive;
        this.label6 = what2;
        this.label7 = shotin2;
        this.label8 = timelimit2;
        this.label9 = labelNine;
        this.label10 = what3;
        this.label11=shotin3;
        this.label12 = timelimit3;
    }

    public MatchDetailItem(boolean selected,Json_Analysis.LeagueItem leagueItem){
        itemType = 23;
        this.selected = selected;
        this.leagueItem = leagueItem;
    }

    /**
     * The Strings eleven, jifen1, home, driaw, away, three, jifen2, lose, youOne, extraOne and
     * youzuo go to valueTen, valueEleven, then valueOne to valueNine. Passing "a" to "k" therefore
     * puts "c" in valueOne, "k" in valueNine, "a" in valueTen and "b" in valueEleven.
     */
    public MatchDetailItem(boolean selected,boolean enabled,String eleven,String jifen1,String home,String driaw,String away,String three,String jifen2,String lose,String youOne,
                           String extraOne,String youzuo) {
        this.itemType = 9;
        this.selected = selected;
        this.enabled = enabled;
        this.valueOne = home;
        this.valueTwo = driaw;
        this.valueThree = away;
        this.valueFour = three;
        this.valueFive = jifen2;
        this.valueSix = lose;
        this.valueSeven = youOne;
        this.valueEight = extraOne;
        this.valueNine = youzuo;
        this.valueTen = eleven;
        this.valueEleven = jifen1;
    }

    /**
     * Type 10: the ten Strings go to detailOne through detailTen in order, and currentcount goes
     * to detailCount.
     */
    public MatchDetailItem(boolean selected,String yellowRed,String oddeven,String shot,String attack,String danger,String corner,String zhouqi,String yise,String liyong,String rushou,int currentcount,int total) {
        this.itemType = 10;
        this.selected = selected;
        this.detailOne = yellowRed;
        this.detailTwo = oddeven;
        this.detailThree = shot;
        this.detailFour = attack;
        this.detailFive = danger;
        this.detailSix = corner;
        this.detailSeven =zhouqi;
        this.detailEight = yise;
        this.detailNine = liyong;
        this.detailTen = rushou;
        this.detailCount = currentcount;
    }

    /**
     * Type 11: leftView goes to selected, and the five Strings go to caption, subCaption, note,
     * noteTwo and noteThree in order.
     */
    public MatchDetailItem(boolean leftView,int mode,String mmm,String not,String w,String xiao,String doubles) {
        this.itemType = 11;
        this.selected = leftView;
        this.mode = mode;
        this.caption = mmm;
        this.subCaption = not;
        this.note = w;
        this.noteTwo = xiao;
        this.noteThree = doubles;
    }

    /**
     * Type 12: a time plus home and away names.
     */
    public MatchDetailItem(boolean selected, String time, String home,String away) {
        this.itemType = 12;
        this.selected = selected;
        this.matchTime = time;
        this.homeName = home;
        this.awayName=away;
    }

    // the boolean argument only selects this overload
    public MatchDetailItem(String divider,boolean matchHeader) {
        this.itemType =13;
        this.headerTitle = divider;
    }

    /**
     * Type 14: the first three Strings go to oddsHome, oddsDraw and oddsAway; the next four go to
     * oddsHomeLive, oddsDrawLive, oddsAwayLive and oddsExtra, whatever the parameter names.
     */
    public MatchDetailItem(String oddHome,String oddDraw,String oddAway,String assita,String conrer,String dhost,String dguest) {
        this.itemType = 14;
        this.oddsHome = oddHome;
        this.oddsDraw = oddDraw;
        this.oddsAway = oddAway;
        this.oddsHomeLive = assita;
        this.oddsDrawLive =conrer;
        this.oddsAwayLive = dhost;
        this.oddsExtra = dguest;
    }

    /**
     * Type 15: the ten Strings go to subjectOne through subjectTen in order.
     */
    public MatchDetailItem(boolean selected,String left,String middle,String right,String status,String labels,String number,String text,String footer,String type1,String color,boolean isVice) {
        this.itemType = 15;
        this.selected = selected;
        this.subjectOne = left;
        this.subjectTwo = middle;
        this.subjectThree = right;
        this.subjectFour = status;
        this.subjectFive = labels;
        this.subjectSix = number;
        this.subjectSeven = text;
        this.subjectEight = footer;
        this.subjectNine = type1;
        this.subjectTen = color;
    }

    public MatchDetailItem(Json_SBOdds.BFOddsCls bfOdds) {
        this.itemType= 16;
        this.bfOdds = bfOdds;
    }

    /**
     * Type 19: four names in order; only the argument count separates it from the seven-String
     * type 14 constructor.
     */
    public MatchDetailItem(String first,String what,String yellowRed,String oddeven) {
        this.itemType= 19;
        this.firstName = first;
        this.secondName = what;
        this.thirdName = yellowRed;
        this.fourthName = oddeven;
    }

    /**
     * Type 20: only the String is stored, as headerTitle.
     */
    public MatchDetailItem(String  mode,int currents){
        this.itemType= 20;
        this.headerTitle = mode;
    }

    /**
     * Type 21: the four Strings go to hostName, guestName, refereeName and venueName in order.
     */
    public MatchDetailItem(boolean selected,String home,String away,String jif,String sd) {
        itemType = 21;
        this.selected = selected;
        this.hostName = home;
        this.guestName = away;
        this.refereeName = jif;
        this.venueName = sd;
    }

    // the int argument only selects this overload; the item type is always 22
    public MatchDetailItem(String start,String end,int itemType){
        this.itemType = 22;
        this.startTime = start;
        this.endTime = end;
    }
}
