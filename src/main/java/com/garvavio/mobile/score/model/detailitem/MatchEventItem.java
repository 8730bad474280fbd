/*
 * Describes one row of a match-event list: the inherited itemType picks the layout, and each
 * constructor fills only that layout's fields, leaving the rest null, false or 0. The (int), (int,
 * List) and ten-argument constructors take the type from the caller; the others fix it themselves.
 * Among the int-first constructors, (int, MatchRow) is the exception: it always gives type 4 and
 * keeps its int in eventType.
 */
package com.garvavio.mobile.score.model.detailitem;

import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.handmark.pulltorefresh.library.e_2;

import java.util.List;

public class MatchEventItem extends e_2 {
    public AdEntry matchInfo;
    public String extraFooter;
    public String extraValue;
    public String sequence;

    public String homeLine;
    public String awayLine;
    public int homeScore;
    public int awayScore;
    public String subtitle;
    public String footer;
    public int minute;
    public String playerName;
    public String assistName;
    public String teamName;
    public String cardType;
    public String homeDetail;

    public String awayDetail;

    public String summary;
    public boolean highlighted;
    public int order;
    public int homePoints;
    public int awayPoints;
    public  String title;
    public String leftLabel;
    public String rightLabel;

    public String middleLabel;
    public String bottomLabel;
    public String extraFlag;
    public String extraTitle;
    public MatchRow odds;
    /**
     * Set only by the caller-typed (int, List) constructor.
     */
    public List<Json_Event.EventAirplay> airplayList;
    public  int eventType;
    public Json_Event.CornerOddsCls cornerOdds;
    public String actionText;
    public String resultText;
    public String playerLabel;

    public String reason;
    public String timeText;
    /** URL of the match progress page (type 17). */
    public String eventTime;
    public  String extraLabel;
    public String extraNote;

    public MatchEventItem(AdEntry matchInfo) {
        this.itemType = 1;
        this.matchInfo = matchInfo;
    }

    /**
     * A literal null as the second argument does not compile, because it matches both this and the
     * MatchRow constructor.
     */
    public MatchEventItem(int type,List<Json_Event.EventAirplay> airplayList2) {
        this.itemType = type;
        this.airplayList = airplayList2;
    }

    public MatchEventItem(int eventType,MatchRow odds2) {
        this.itemType = 4;
        this.eventType = eventType;
        this.odds = odds2;
    }

    public MatchEventItem(int item) {
        this.itemType = item;
    }

    /**
     * Type 8; the (String, int) constructor below stores the same field but gives type 11.
     */
    public MatchEventItem(String name) {
        this.itemType = 8;
        this.playerLabel = name;
    }

    // the int argument only selects this overload
    public MatchEventItem(String playerLabel, int pos) {
        this.itemType = 11;
        this.playerLabel = playerLabel;
    }

    /**
     * Type 5: an order number, three texts and a highlight flag.
     */
    public MatchEventItem(int order,String title,String subtitle,String footer,boolean highlighted) {
        this.itemType = 5;
        this.order = order;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.highlighted = highlighted;
    }

    /**
     * Type 6: the Strings go to timeText, actionText and resultText; the teamName argument does
     * not reach the teamName field.
     */
    public MatchEventItem(String time,String zhouqi,String teamName) {
        this.itemType = 6;
        this.timeText = time;
        this.actionText = zhouqi;
        this.resultText = teamName;
    }

    /**
     * Type 7: the five Strings go to playerName, assistName, teamName, cardType and reason in
     * order, so hostAway, not the teamName argument, ends up in teamName.
     */
    public MatchEventItem(int minute, String zhouqi, String teamName,String hostAway,String eventDescribe,String xx) {
        this.itemType = 7;
        this.minute = minute;
        this.playerName = zhouqi;
        this.assistName = teamName;
        this.teamName = hostAway;
        this.cardType = eventDescribe;
        this.reason = xx;
    }

    /**
     * Type 12, a lineup row: home number, home name, guest number, guest name.
     */
    public MatchEventItem(String leftLabel, String rightLabel, String middleLabel, String bottomLabel) {
        itemType = 12;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.middleLabel = middleLabel;
        this.bottomLabel = bottomLabel;
    }

    /**
     * Type 13, wrapping a corner odds object.
     */
    public MatchEventItem(Json_Event.CornerOddsCls cornerOdds) {
        itemType = 13;
        this.cornerOdds = cornerOdds;
    }

    /**
     * The Strings go to homeLine, awayLine, homeDetail, awayDetail and summary. The four ints go
     * to homeScore, awayScore, homePoints and awayPoints in order.
     */
    public MatchEventItem(int itemType,String hostname,String awayname,String koucainumber,String qiuyuanname,String cname,int currentcount,int total,int revenue,int awaytotal) {
        this.itemType = itemType;
        this.homeLine = hostname;
        this.awayLine = awayname;
        this.homeDetail = koucainumber;
        this.awayDetail = qiuyuanname;
        this.summary = cname;
        this.homeScore = currentcount;
        this.awayScore = total;
        this.homePoints = revenue;
        this.awayPoints = awaytotal;
    }

    /**
     * Type 16: the five Strings go to the extra fields in order label, value, note, title, footer.
     */
    public MatchEventItem(String extraLabel,String extraValue,String extraNote,String extraTitle,String extraFooter) {
        itemType = 16;
        this.extraLabel = extraLabel;
        this.extraValue = extraValue;
        this.extraNote = extraNote;
        this.extraTitle = extraTitle;
        this.extraFooter = extraFooter;
    }

}
