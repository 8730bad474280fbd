/*
 * Turns server text, with records split on "!" and fields on "^", into row lists for a forum home
 * screen. displayItems is the list that loadHomeData, refreshHome, appendMyBas and the parse
 * methods fill, and that the prune and remove methods trim, so the order of those calls decides
 * what the list holds. myBas, summaries and matches are each filled by their own parser. Several
 * parsers merge two valid records in a row into one two-column DetailRow. loadQiuBaIndex and
 * loadPage only start CachedTextNetworkTask requests, whose results go to the given callback.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.DetailRow;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.InfoRecord;
import com.garvavio.mobile.score.model.row.WideRow;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class BaHomeManager extends DataCache {
    public List<DetailRow> myBas = new ArrayList<>();
    public List<DetailRow> displayItems = new ArrayList<>();
    public List<DetailRow> cachedItems = new ArrayList<>();

    public List<InfoRecord> summaries = new ArrayList<>();

    public List<WideRow> matches = new ArrayList<>();

    public BaHomeManager()
    {

    }

    /**
     * Rebuilt from the name on each setCurrentBaName call, so it always matches the last name set.
     */
    List<DropDownListItem> tags = new ArrayList<>();
    String currentBaName = "";
    public List<DropDownListItem> getTags()     { return tags; }
    public String getCurrentBaName() { return currentBaName;}
    /**
     * Clears and refills the same list object, so a list reference taken earlier from getTags sees
     * the new tags.
     */
    public void setCurrentBaName(String name) {
        currentBaName = name;
        tags.clear();
        tags.addAll(CommonUtils.parseItems(name));
    }

    /**
     * The member flag picks the required field count (7 or 6) and whether field 6 fills the first
     * text slot. With list set, a header row goes before the records and a footer row after them.
     * Only type 1 clears displayItems first.
     */
    public void parseMemberItems(boolean list, boolean member, String itemList, String title, int type) {
        if(type == 1) displayItems.clear();
        if(list) {
            displayItems.add(new DetailRow(1, member?1:3, member?title:"0"));
        }

        // The -1 limit keeps trailing empty fields, so a record ending in "^" still counts toward
        // the length check. An empty itemList gives one empty record, which fails that check and
        // adds nothing.
        String[] data = itemList.split("\\!", -1);
        boolean b1 = false, b2 = false;
        String[] part2 = null;
        for (int j=0;j<data.length;j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);

            b1 = (part.length >= (member?7:6));
            b2 = false;
            // Looks one record ahead. When the next record is also valid, both fill one row and
            // j++ skips it. For valid A, B, C this gives rows (A,B) and (C,empty). If B is too
            // short, A and C each get their own row.
            if(j+1 < data.length) {
                String[] part2a = data[j+1].split("\\^", -1);
                b2 = (part2a.length >= (member?7:6));
                if(b2) part2 = part2a;
            }
            if(b1) {
                if (b2) {
                    DetailRow row = new DetailRow(2, member?1:3, member,part[0], part[1], part[2], part[3], part[4], part[5], member?part[6] : "", "", part2[0], part2[1], part2[2], part2[3], part2[4], part2[5], member?part2[6] : "", "");
                    displayItems.add(row);
                    j++;
                }
                else {
                    DetailRow row = new DetailRow(2, member?1:3, member, part[0], part[1], part[2], part[3], part[4], part[5], member?part[6] : "", "", "", "", "", "", "", "", "", "");
                    displayItems.add(row);
                }
            }
        }

        if(list) {
            // data.length counts raw records, short ones included. So a member list with 6 or more
            // "!"-separated entries gets a type 3 footer. Any other non-empty list gets a type 5
            // footer instead.
            if(member && data.length >= 6) {
                displayItems.add(new DetailRow(3, 1, "0"));
            }
            else if(!itemList.equals("")) {
                displayItems.add(new DetailRow(5));
            }
        }
    }

    /**
     * Uses the same pairing as parseMemberItems with a fixed 7-field minimum, and adds no header
     * or footer. displayItems is cleared only when clear is 1.
     */
    public void parseBaItems(String itemList, int clear) {
        if(clear == 1) displayItems.clear();
        String[] data = itemList.split("\\!", -1);
        boolean b1 = false, b2 = false;
        String[] part2 = null;
        for (int j=0;j<data.length;j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);

            b1 = (part.length >= 7);
            b2 = false;
            if(j+1 < data.length) {
                String[] part2a = data[j+1].split("\\^", -1);
                b2 = (part2a.length >= 7);
                if(b2) part2 = part2a;
            }
            if(b1) {
                if (b2) {
                    DetailRow row = new DetailRow(2, 0, false, part[0], part[1], part[2], part[3], part[4], part[5], part[6], "", part2[0], part2[1], part2[2], part2[3], part2[4], part2[5], part2[6], "");
                    displayItems.add(row);
                    j++;
                }
                else {
                    DetailRow row = new DetailRow(2, 0, false, part[0], part[1], part[2], part[3], part[4], part[5], part[6], "", "", "", "", "", "", "", "", "");
                    displayItems.add(row);
                }
            }
        }
    }

    public void parseBaSummaries(String itemList, int type) {
        if(type == 1) summaries.clear();
        // An unescaped "!" splits the same way as "\\!", because it has no special regex meaning.
        String[] data = itemList.split("!", -1);
        for (int j = 0; j < data.length; j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);

            if (part.length >= 7) {
                summaries.add(new InfoRecord(part[0], part[1], part[2], part[3], part[4], part[5], part[6]));
            }
        }
    }

    /**
     * Appends without clearing: a header row, then one unpaired type 4 row for each record of at
     * least 10 fields.
     */
    public void parseMembers(String itemList) {
        displayItems.add(new DetailRow(1, 2,"0"));
        String[] data = itemList.split("\\!", -1);
        for (int j=0;j<data.length;j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);
            if(part.length >= 10) {
                DetailRow row = new DetailRow(4, part[0], part[1], part[2], part[3], part[4],part[5], part[6], part[7], part[8], part[9]);
                displayItems.add(row);
            }
        }
    }

    public void clearDisplayItems() { displayItems.clear(); }

    /**
     * Walks backwards so that removing a row does not shift the indexes still to be visited.
     * Header rows with count 1 are kept but get their label reset to "0". Type 5 rows, and type 2
     * or 3 rows with count 1, are dropped.
     */
    public void pruneDisplayItems() {
        for(int i = displayItems.size()-1;i >= 0;i--) {
            DetailRow row = displayItems.get(i);
            if(row.itemType == 1) {
                if(row.getCount() == 1) row.setLabel("0");
            }
            else if(row.itemType == 5 ||
                    (row.itemType == 2 && row.getCount() == 1) ||
                    (row.itemType == 3 && row.getCount() == 1))
                displayItems.remove(i);
        }
    }

    /**
     * Reads datas[0] to datas[4], so an array shorter than 5 throws. The list is cleared once
     * here, and the parsers get type 0 so they append. The order is: member section (title
     * datas[0], items datas[1]), members, non-member section, then the current name.
     */
    public void loadHomeData(String[] datas) {

            displayItems.clear();

            parseMemberItems(true, true, datas[1], datas[0], 0);
            parseMembers(datas[2]);
            parseMemberItems(true, false, datas[3], "", 0);
            setCurrentBaName(datas[4]);

    }

    /**
     * Runs only with at least 2 entries and replaces myBas. Records need 12 fields, and field 11
     * parsing to 1 marks the host. datas[1] is stored in every row and is also saved under
     * Key_Host_Ba.
     */
    public void loadMyBas(String[] datas) {
        if (datas.length >= 2) {
            myBas.clear();

            String[] data = datas[0].split("\\!", -1);
            for (int j = 0; j < data.length; j++) {
                String line = data[j];
                String[] part = line.split("\\^", -1);
                if (part.length >= 12) {
                    boolean bHost = CommonUtils.parseIntSafe(part[11]) == 1;
                    DetailRow row = new DetailRow(part[0], part[1], part[2], part[3], part[4], part[5], part[6], part[7], part[8], part[9], part[10], bHost, datas[1]);
                    myBas.add(row);
                }
            }

            // 缓存主场球吧ID
            ScoreApplication.putSharedString(ScoreApplication.getAppContext(), "Key_Host_Ba", datas[1]);
        }
    }

    /**
     * Runs only with at least 5 entries. With a logged-in user, only rows whose visible flag is
     * set survive. With no user, every row is removed. The three recommendation sections (counts
     * 2, 3 and 4) are then appended in that order.
     */
    public void refreshHome(String[] datas) {
        if(datas.length >= 5) {
            boolean bLogin = (SessionManager.getCurrentUser()!= null);

            for(int i = displayItems.size()-1;i >= 0;i--) {
                if(!displayItems.get(i).visible) displayItems.remove(i);
                else if(!bLogin) displayItems.remove(i);
            }

            displayItems.addAll(buildSection(false, "推荐球吧",2, datas[0], 0));
            displayItems.addAll(buildSection(false,"足彩推荐",3, datas[1], 0));
            displayItems.addAll(buildSection(false,"篮彩推荐",4, datas[2], 0));
            setCurrentBaName(datas[3]);

            // 缓存主场球吧ID
            ScoreApplication.putSharedString(ScoreApplication.getAppContext(), "Key_Host_Ba", datas[4]);
        }
    }

    /**
     * Keeps only the rows whose visible flag is false, the opposite of the logged-in filter in
     * refreshHome.
     */
    public void removeVisibleItems() {
        for(int i = displayItems.size()-1;i >= 0;i--) {
            if(displayItems.get(i).visible) displayItems.remove(i);
        }
    }

    /**
     * Drops the visible rows, then inserts the count 1 section at index 0 so it sits above the
     * others. datas[1] is parsed into the header's current value.
     */
    public void appendMyBas(String[] datas) {
        if (datas.length >= 2) {
            for(int i = displayItems.size()-1;i >= 0;i--) {
                if(displayItems.get(i).visible) displayItems.remove(i);
            }

            // 将 我的球吧 放到列表顶部
            displayItems.addAll(0, buildSection(true, "我的球吧",1, datas[0], CommonUtils.parseIntSafe(datas[1])));
        }
    }

    /**
     * Returns a new list with its header at index 0. When mine is set, field 6 goes into the first
     * text slot, otherwise into the second. A count 1 section is marked full only if it has 6 or
     * more raw records, which also adds a trailer row. Other counts are always full. For example,
     * count 1 with 4 records gives no trailer and bFull false.
     */
    private List<DetailRow> buildSection(boolean mine, String label, int count, String itemList, int current)
    {
        boolean bFull = count != 1;

        List<DetailRow> items = new ArrayList<>();
        String[] data = itemList.split("\\!", -1);
        boolean b1 = false, b2 = false;
        String[] part2 = null;
        for (int j=0;j<data.length;j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);

            b1 = (part.length >= 7);
            b2 = false;
            if(j+1 < data.length) {
                String[] part2a = data[j+1].split("\\^", -1);
                b2 = (part2a.length >= 7);
                if(b2) part2 = part2a;
            }
            if(b1) {
                if (b2) {
                    DetailRow row = new DetailRow(2, 0, mine, part[0], part[1], part[2], part[3], part[4], part[5], mine?part[6] : "", mine?"":part[6], part2[0], part2[1], part2[2], part2[3], part2[4], part2[5], mine?part2[6]:"", mine?"":part2[6]);
                    items.add(row);
                    j++;
                }
                else {
                    DetailRow row = new DetailRow(2, 0, mine, part[0], part[1], part[2], part[3], part[4], part[5], mine?part[6] : "", mine?"":part[6], "", "", "", "", "", "", "", "");
                    items.add(row);
                }
            }
        }

        if(count == 1 && data.length >= 6) {
            bFull = true;
            items.add(new DetailRow(mine, 1));
        }
        items.add(0, new DetailRow(mine, count, label, bFull, current));
        return items;
    }


    /**
     * The URL is fixed, with 0 and the tag "QiuBaIndex" passed as the task's second and third
     * arguments.
     */
    public void loadQiuBaIndex(UploadInfoCallback callback) {
        String url = ApiUrls.getBallpubIndexUrl();
        new CachedTextNetworkTask(callback, 0,"QiuBaIndex","",url).execute();
    }

    /**
     * Type 3 builds a user-page URL from data, and type 4 a hot-list URL, so both ignore the url
     * argument. For other types, a non-empty url goes to ApiUrls.searchQiuba, and an empty one
     * means a list URL built from type, name and page. bClear becomes the task's 1 or 0.
     */
    public void loadPage(boolean bClear, UploadInfoCallback callback, int type, String name, String data, int page, String url) {
        if(type == 3) {
            url = ApiUrls.getUserPageUrl(false, data, 4, page);
            new CachedTextNetworkTask(callback, bClear?1:0,"","",url).execute();
        }
        else if(type == 4) {
            url = ApiUrls.getAllHotBallpubUrl();
            new CachedTextNetworkTask(callback, bClear?1:0,"","",url).execute();
        }
        else if(!url.equals("")) {
            ApiUrls.searchQiuba(bClear, callback, url, page, false);
        }
        else {
            url = ApiUrls.getPubListUrl(type, name, page);
            new CachedTextNetworkTask(callback, bClear?1:0,"","",url).execute();
        }
    }

    /**
     * Replaces the whole list and keeps only records with at least 26 fields.
     */
    public void parseMatches(String itemList) {
        matches.clear();
        String[] data = itemList.split("\\!", -1);
        for (int j = 0; j < data.length; j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);
            if (part.length >= 26) {
                WideRow row = new WideRow(part[0], part[1], part[2], part[3], part[4], part[5], part[6],
                        part[7], part[8], part[9], part[10], part[11], part[12], part[13],
                        part[14], part[15], part[16], part[17], part[18], part[19], part[20], part[21], part[22], part[23], part[24], part[25]);
                matches.add(row);
            }
        }
    }

    // 找到第一条未读的索引
    public int findFirstUnreadIndex() {
        // Returns the first index whose text17 is not "1". It returns 0 both for an empty list and
        // when every row has "1". For text17 values "1","1","0" the result is 2.
        int ret = 0;
        for (int i = 0; i < matches.size(); i++) {
            if(!matches.get(i).text17.equals("1")) {
                ret = i;
                break;
            }
        }
        return ret;
    }

}
