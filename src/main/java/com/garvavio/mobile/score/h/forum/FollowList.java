/*
 * Turns text records into MatchDetail objects held in one shared list, and starts network requests
 * whose replies go to an UploadInfoCallback. Records are separated by '!' and fields by '^'. Both
 * parse methods fill the same list. Page 1 replaces the list and any other page appends to it, so
 * pages must be parsed in order. The request methods only build and execute a
 * CachedTextNetworkTask. Their response text is passed to the parse methods by the caller.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class FollowList {
    /**
     * Filled by both parse methods. getFollows hands out this same list, so callers see later
     * changes to it.
     */
    List<MatchDetail> follows = new ArrayList<>();

    public void clearFollows() {
        follows.clear();
    }

    public List<MatchDetail> getFollows() {
        return follows;
    }

    // The field layout depends on the list type (1, 2 or 3).
    public void parseFollows(String data, int type, String extraField, int page) {
        // Only page 1 clears the list; any other value, including 0 or a negative number, appends.
        if (page == 1) {
            follows.clear();
        }
        // The limit of -1 keeps trailing empty fields, so "a^b^" yields three fields. An empty
        // data string yields one empty row, which fails every length check and adds nothing.
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].split("\\^", -1);
            if (type == 1) {
                if (fields.length >= 10) {
                    // Type 1 needs ten fields. An eleventh is optional and passed last, so a
                    // 10-field row gets "" for both of the last two arguments.
                    MatchDetail matchDetail = new MatchDetail(1, fields[0],
                            fields[1], fields[2], fields[3], fields[4], fields[5],
                            fields[6], fields[7], fields[8], fields[9], "",
                            fields.length > 10 ? fields[10] : "");
                    follows.add(matchDetail);
                }
            } else if (type == 2) {
                if (fields.length >= 9) {
                    // Type 2 needs only nine fields. extraField takes the sixth data slot, so
                    // fields[5] to fields[8] move one place right.
                    MatchDetail matchDetail = new MatchDetail(2, fields[0], fields[1], fields[2],
                            fields[3], fields[4], extraField, fields[5],
                            fields[6], fields[7], fields[8], "", "");
                    follows.add(matchDetail);
                }
            } else if ((type == 3) && (fields.length >= 10)) {
                // Type 3 passes the same leading 1 as type 1 but moves fields[9] ahead of
                // fields[5] to fields[8]. A type other than 1, 2 or 3 adds no rows.
                MatchDetail matchBean = new MatchDetail(1, fields[0],
                        fields[1], fields[2], fields[3], fields[4], fields[9],
                        fields[5], fields[6], fields[7], fields[8], "", "");
                follows.add(matchBean);
            }
        }
    }

    public void parseFollowList(String data, int page) {
        if (page == 1) {
            follows.clear();
        }
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].split("\\^", -1);
            // Needs eleven fields and uses the constructor without a leading type number. Fields
            // past index 10 are ignored.
            if (fields.length >= 11) {
                MatchDetail matchDetail = new MatchDetail(fields[0], fields[1], fields[2],
                        fields[3], fields[4], fields[5], fields[6],
                        fields[7], fields[8], fields[9], fields[10]);
                follows.add(matchDetail);
            }
        }
    }

    public void loadFollowPage(boolean flag, UploadInfoCallback callback, boolean all, String id, int type, int page) {
        // flag picks the fourth argument, "load1" or "load0", and type is passed both as the
        // numeric argument and to the URL builder.
        new CachedTextNetworkTask(callback, type, "", "load" + (flag ? "1" : "0"), ApiUrls.getUserPageUrl(all, id, type, page)).execute(new String[0]);
    }

    public void loadFollowData(boolean refresh, UploadInfoCallback callback, int type, int page) {
        new CachedTextNetworkTask(callback, refresh ? 1 : 0, "", "", ApiUrls.getThemeActionUrl(type, page)).execute(new String[0]);
    }

    public void setFollowState(UploadInfoCallback callback, String userId, boolean following) {
        // The tag names the action to take, which is the opposite of the current state:
        // following=true sends "unfollow".
        new CachedTextNetworkTask(callback, 0, "", following ? "unfollow" : "follow", ApiUrls.getUserDoneUidUrl(userId, following)).execute(new String[0]);
    }

    public void loadFollowDefault(boolean refresh, UploadInfoCallback callback, int type, int page) {
        // Same URL builder as loadFollowPage, with all set to true and an empty id.
        new CachedTextNetworkTask(callback, refresh ? 1 : 0, "", "load", ApiUrls.getUserPageUrl(true, "", type, page)).execute(new String[0]);
    }
}
