/*
 * Keeps two lists, forum threads and ranked members, filled from text where records are split on
 * "!" and fields on "^". The other methods build ApiUrls URLs and start CachedTextNetworkTask
 * requests. Each request gets its own second argument (lineOfPage, or 0 to 5) and a tag string
 * that carries flags or payload back to the callback. parseMembers appends rows and then rebuilds
 * the group headers and sorts. parseAdmins and parseOnlineMembers only append.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.model.RankedItem;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaMemberManager {

        List<MatchDetail> threads = new ArrayList<>();
        List<RankedItem> members = new ArrayList<>();

        public BaMemberManager() {
        }

        public List<MatchDetail> getThreads() {
                return threads;
        }

        /**
         * Page 1 resets the list and puts the header record (needs at least 9 fields) first, while
         * later pages append. A record of at least 20 fields is skipped when its first field
         * appears in adminsUserID wrapped in commas. So ",12,34," skips id 12, but "12,34" matches
         * neither end.
         */
        public void parseThreads(String adminsUserID, String ba, String threadList, int page) {
                if(page == 1) {
                        threads.clear();
                        String[] part1 = ba.split("\\^", -1);

                        if(part1.length > 8) {
                                MatchDetail detail = new MatchDetail(part1[0], part1[1], part1[2], part1[3], part1[4], part1[5], part1[6], part1[7], part1[8]);
                                threads.add(detail);
                        }
                }

                String[] data = threadList.split("\\!", -1);
                for (int j=0;j<data.length;j++) {
                        String line = data[j];
                        String[] part = line.split("\\^", -1);
                        if(part.length >= 20) {
                                if( adminsUserID.contains("," + part[0] + ",")) continue;
                                MatchDetail detail = new MatchDetail(part[0], part[1],part[ 2], part[3], part[4], part[5], part[6], part[7], part[8], part[9], part[10], part[11], part[12], part[13], part[14], part[15], part[16], part[17], part[18], part[19]);
                                threads.add(detail);
                        }
                }
        }

        /**
         * Only the first itemType 3 thread gets the note. Without one, nothing changes.
         */
        public void setNoticeText(String note) {
                for (int j = 0; j < threads.size(); j++) {
                        if(threads.get(j).itemType == 3) {
                                threads.get(j).substitutes = note;
                                break;
                        }
                }
        }

        public void clearThreads() {
                threads.clear();
        }

        /**
         * lineOfPage is used both in the URL and as the task's second argument. reloadPage becomes
         * the tag "load1" or "load0".
         */
        public void loadThreads(boolean reloadPage, UploadInfoCallback callback, String ba,  int lineOfPage, int page, int option) {
                String url = ApiUrls.getPubInfoUrl(ba,  lineOfPage, option, page);
                new CachedTextNetworkTask(callback, lineOfPage,"","load"+(reloadPage?"1":"0"),url).execute();
        }

        // 设置 关注/取消关注
        public void updateOption(boolean likeOrUnlike, UploadInfoCallback callback, String ba) {
                String url = ApiUrls.getPubLimitUrl(ba);
                // The like flag only becomes the tag "1" or "0", because the URL depends on ba
                // alone.
                new CachedTextNetworkTask(callback, 1,"",likeOrUnlike?"1":"0",url).execute();
        }

        public void sendPost(boolean sent, UploadInfoCallback callback,  String ba, int lineOfPage, int page, String content) {
                // content goes into the URL. sent only sets the tag, and 2 is the fixed second
                // argument.
                String url = ApiUrls.getPubUserListUrl(ba, lineOfPage, page, content);
                new CachedTextNetworkTask(callback,2,"",sent?"1":"0",url).execute();
        }

        public void loadMemberList(boolean reloadPage, UploadInfoCallback callback, String ba, int page) {
                String url = ApiUrls.getPubMessageUrl(ba, page);
                new CachedTextNetworkTask(callback, 3,"",reloadPage?"1":"0",url).execute();
        }

        public void loadRankList(boolean reloadPage, UploadInfoCallback callback, String ba, int page) {
                String url = ApiUrls.getPubLogUrl(ba, page);
                new CachedTextNetworkTask(callback, 4,"",reloadPage?"1":"0",url).execute();
        }

        //--------球吧会员列表 开始

        public List<RankedItem> getMembers() {
        return members;
        }

        public void clearMembers() {
        members.clear();
        }

        /**
         * Appends type 2 rows without clearing, so callers clear first to avoid duplicates, then
         * rebuilds the headers.
         */
        public void parseMembers(String itemList) {
        String[] data = itemList.split("\\!", -1);
        for (int j=0;j<data.length;j++) {
        String line = data[j];
        String[] part = line.split("\\^", -1);
        if(part.length >= 5) {
        RankedItem row = new RankedItem(2, part[0], part[1], part[2], part[3], part[4]);
        members.add(row);
        }
        }

        buildMemberSections();
        }

        /**
         * Removes the old type 1 headers first, so running this again does not stack them. Home
         * names "1" and "2" count as leaders, "3" as members, "4" as unverified and "5" as
         * verified, and other values are not counted. For names 1, 3, 3 the headers "1" and "13"
         * are added, and Collections.sort then places them using RankedItem's ordering.
         */
        public void buildMemberSections() {
        int leaderCount=0;	// 吧主、副吧主
        int vipCount=0;		// 认证用户
        int memberCount=0;	// 吧员
        int newbieCount=0;	// 未验证

        for(int i = members.size()-1;i >= 0;i--) {
        RankedItem row = members.get(i);
        if(row.itemType == 1)  members.remove(i);
        else {
        if(!row.getHomeName().equals("1") && !row.getHomeName().equals("2")) {
        if(row.getHomeName().equals("3")) memberCount++;
        else if(row.getHomeName().equals("4")) newbieCount++;
        else if(row.getHomeName().equals("5")) vipCount++;
        }
        else leaderCount++;
        }
        }

        if(leaderCount > 0)  members.add(new RankedItem(1, "1","吧主、副吧主"));
        if(vipCount > 0)  members.add(new RankedItem(1, "5",  "认证用户"));
        if(memberCount > 0)  members.add(new RankedItem(1, "13", "吧员"));
        if(newbieCount > 0)  members.add(new RankedItem(1, "14","未验证"));

        Collections.sort(members);
        }

        /**
         * Appends type 3 rows for records of at least 5 fields, with no header rebuild or sort.
         */
        public void parseAdmins(String itemList) {
        String[] data = itemList.split("\\!", -1);
        for (int j=0;j<data.length;j++) {
        String line = data[j];
        String[] part = line.split("\\^", -1);
        if(part.length >= 5) {
        RankedItem row = new RankedItem(3, 0, part[0], part[1], part[2], part[3], part[4]);
        members.add(row);
        }
        }
        }

        /**
         * Appends type 4 rows for records of at least 3 fields, also unsorted.
         */
        public void parseOnlineMembers(String itemList) {
        String[] data = itemList.split("\\!", -1);
        for (int j=0;j<data.length;j++) {
        String line = data[j];
        String[] part = line.split("\\^", -1);
        if(part.length >= 3) {
        RankedItem row = new RankedItem(4, part[0], part[1], part[2]);
        members.add(row);
        }
        }
        }

    public void joinOrLeave(UploadInfoCallback callback, String ba, boolean unjoin) {
        String url = ApiUrls.getPubUserDoneUrl(ba, unjoin);
        // unjoin picks both the URL variant and the tag "unjoin" or "join".
        new CachedTextNetworkTask(callback, 0,"",unjoin?"unjoin":"join",url).execute();
    }

    // 保存球吧设置：加入、发帖、浏览、回复方式及禁言时长
    public void updateSetting(UploadInfoCallback callback, String ba, int join, int post, int view, int reply, int postHours, int replyHours) {
        // All six values go into the URL, and the tag "updatesetting" marks the reply.
        String url = ApiUrls.getPubSettingUrl(ba, join, post, view, reply, postHours, replyHours);
        new CachedTextNetworkTask(callback, 0,"","updatesetting",url).execute();
    }

    public void sendMessage(UploadInfoCallback callback, String ba, String linkster, int flag, String content) {
        String url = ApiUrls.getPubSetUidUrl(ba, linkster, flag);
        // content is not in the URL and travels only in the tag, joined to linkster and flag with
        // "^". A content containing "^" therefore adds more fields to that tag.
        new CachedTextNetworkTask(callback, 5,"",linkster + "^" + flag + "^" + content,url).execute();
    }

}
