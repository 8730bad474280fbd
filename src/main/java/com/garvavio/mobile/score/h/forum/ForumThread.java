/*
 * Holds a parsed forum thread in two lists and starts thread actions as network tasks. posts holds
 * the main post, header groups and replies, and details holds scored sub-rows. On page 1,
 * parseReplies removes every post except itemType 1 entries, so parseMainPost's result survives a
 * reload of the replies. parseMainPost clears posts itself when its row is valid. The action
 * methods only build and execute a CachedTextNetworkTask with the given callback and a URL from
 * ApiUrls, and leave the reply to that callback.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.DetailGroup;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.SubItem;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class ForumThread extends DataCache {
    /**
     * Mixed list: the main post has itemType 1, replies are built with 2, and headers use the
     * single-string constructor.
     */
    List<DetailGroup> posts = new ArrayList<>();
    List<SubItem> details = new ArrayList<>();

    public List<DetailGroup> getPosts() {
        return posts;
    }

    public List<SubItem> getDetails() {
        return details;
    }

    public void clearDetails() {
        details.clear();
    }

    // Records are separated by '!' and fields by '^'.
    public void parseMainPost(String postId, String[] fields, String extra) {
        // With fewer than 30 fields nothing changes, so a prior main post is kept. Fields 17 to
        // 21, 26 and 27 are not read, field 28 goes through getArrayItem, and the boolean is true
        // only when field 29 parses to 1.
        if (fields.length >= 30) {
            posts.clear();
            DetailGroup detailGroup = new DetailGroup(1, postId,
                    fields[0], fields[1], fields[2], fields[3], fields[4],
                    fields[5], fields[6], fields[7], fields[8], fields[9],
                    fields[10], fields[11], fields[12], fields[13], fields[14],
                    fields[15], fields[16], fields[22], fields[23],
                    fields[24], fields[25], CommonUtils.getArrayItem(fields, 28), CommonUtils.parseIntSafe(fields[29]) == 1);
            // A non-empty extra adds a sub-list: a SubItem(1), then a summary row from fields[6]
            // and fields[7] in red, then one type-3 row per reward record with at least four
            // fields.
            if (!extra.equals("")) {
                List<SubItem> subItems = new ArrayList<>();
                subItems.add(new SubItem(1));
                subItems.add(new SubItem(2,
                        "参与人数 " + HtmlColors.wrapText(HtmlColors.ResultColor.red, fields[6]),
                        "打赏 " + HtmlColors.wrapText(HtmlColors.ResultColor.red, fields[7]),
                        "理由"));
                String[] rewardRows = extra.split("\\!", -1);
                for (int i = 0; i < rewardRows.length; i++) {
                    String[] rewardFields = rewardRows[i].split("\\^", -1);
                    if (rewardFields.length >= 4) {
                        // A positive value gets a "+" prefix before being coloured red, so "5"
                        // shows as "+5" while "0" and "-3" are kept as given. rewardFields[0] is
                        // not used.
                        int cell2Int = CommonUtils.parseIntSafe(rewardFields[2]);
                        subItems.add(new SubItem(3, rewardFields[1], HtmlColors.wrapText(HtmlColors.ResultColor.red, cell2Int > 0 ? "+" + rewardFields[2] : rewardFields[2]), rewardFields[3]));
                    }
                }
                detailGroup.setSubItems(subItems);
            }
            posts.add(detailGroup);
        }
    }

    /**
     * Only the first itemType 1 entry changes, to "2" when active and "1" otherwise.
     */
    public void setFirstPostState(boolean active) {
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).itemType == 1) {
                posts.get(i).setState(active ? "2" : "1");
                break;
            }
        }
    }

    public void parseReplies(String replies, String hotReplies, int page) {
        // On the first page keep only the main post.
        if (page == 1) {
            // Walking backward keeps removals from shifting indices still to be visited.
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (posts.get(i).itemType != 1) {
                    posts.remove(i);
                }
            }
        }
        String[] hotRows = hotReplies.split("\\!", -1);
        // The hot header is added on every page whenever hotReplies is not blank, while the user
        // header below is added on page 1 only.
        if ((!hotReplies.trim().equals("")) && (hotRows.length > 0)) {
            posts.add(new DetailGroup("热门评论"));
        }
        for (int i = 0; i < hotRows.length; i++) {
            String[] hotFields = hotRows[i].split("\\^", -1);
            if (hotFields.length >= 16) {
                // Hot and normal replies share one layout of at least 16 fields. Field 13 is
                // passed ahead of fields 0 to 12, then 14 and 15 follow.
                DetailGroup detailGroup = new DetailGroup(2, hotFields[13], hotFields[0],
                        hotFields[1], hotFields[2], hotFields[3], hotFields[4],
                        hotFields[5], hotFields[6], hotFields[7], hotFields[8], hotFields[9],
                        hotFields[10], hotFields[11], hotFields[12], hotFields[14], hotFields[15]);
                posts.add(detailGroup);
            }
        }
        String[] replyRows = replies.split("\\!", -1);
        // On later pages the replies are appended under the header added on page 1.
        if ((page == 1) && (!replies.trim().equals("")) && (replyRows.length > 0)) {
            posts.add(new DetailGroup("用户评论"));
        }
        for (int i = 0; i < replyRows.length; i++) {
            String[] replyFields = replyRows[i].split("\\^", -1);
            if (replyFields.length >= 16) {
                DetailGroup detailGroup = new DetailGroup(2, replyFields[13], replyFields[0],
                        replyFields[1], replyFields[2], replyFields[3], replyFields[4],
                        replyFields[5], replyFields[6], replyFields[7], replyFields[8], replyFields[9],
                        replyFields[10], replyFields[11], replyFields[12], replyFields[14], replyFields[15]);
                posts.add(detailGroup);
            }
        }
    }

    public void parseDetails(String data, int page) {
        if (page == 1) {
            details.clear();
        }
        // Rows need six fields. Field 2 gets the same "+" prefix rule as reward rows, so "3"
        // becomes "+3".
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++) {
            String[] fields = rows[i].split("\\^", -1);
            if (fields.length >= 6) {
                int cell2Int = CommonUtils.parseIntSafe(fields[2]);
                SubItem subItem = new SubItem(2, fields[0],
                        fields[1], HtmlColors.wrapText(HtmlColors.ResultColor.red, cell2Int > 0 ? "+" + fields[2] : fields[2]),
                        fields[3], fields[4], fields[5]);
                details.add(subItem);
            }
        }
        // The SubItem(1) goes in front only on page 1 and only if at least one row parsed, so an
        // empty first page leaves details empty.
        if ((details.size() > 0) && (page == 1)) {
            details.add(0, new SubItem(1));
        }
    }

    public void joinActivity(UploadInfoCallback callback, String id) {
        new CachedTextNetworkTask(callback, 0, "", "join", ApiUrls.getPubUserDoneUrl(id, false)).execute(new String[0]);
    }

    public void payActivity(UploadInfoCallback callback, String id) {
        new CachedTextNetworkTask(callback, 0, "", "pay", ApiUrls.getThemeUserDoneUrl(id)).execute(new String[0]);
    }

    public void submitAction(UploadInfoCallback callback, String id, boolean checked, int type, String value) {
        // type becomes the string tag, and the numeric argument is 1 here, unlike most other
        // actions.
        new CachedTextNetworkTask(callback, 1, "", String.valueOf(type), ApiUrls.getUserDoneNoteUrl(id, checked, type, value)).execute(new String[0]);
    }

    public void submitMultiSet(UploadInfoCallback callback, String id, int option1, int option2, int option3, int option4) {
        new CachedTextNetworkTask(callback, 0, "", "MultiSet", ApiUrls.getThemeSetUrl(id, option1, option2, option3, option4)).execute(new String[0]);
    }

    public void submitText(UploadInfoCallback callback, String text) {
        new CachedTextNetworkTask(callback, 0, "", "", ApiUrls.getThemeSetQt5Url(text)).execute(new String[0]);
    }

    public void requestByType(UploadInfoCallback callback, String type) {
        new CachedTextNetworkTask(callback, 1, "", type, ApiUrls.getGuessTypeUrl(type)).execute(new String[0]);
    }

    public void setFavorite(UploadInfoCallback callback, boolean add, String id) {
        new CachedTextNetworkTask(callback, 0, "", add ? "addfavorit" : "cancelfavorit", ApiUrls.getThemeFollowUrl(add, id)).execute(new String[0]);
    }

    public void loadPage(boolean refresh, UploadInfoCallback callback, String id, int page) {
        new CachedTextNetworkTask(callback, refresh ? 1 : 0, "", "load", ApiUrls.getThemeInfoPageUrl(id, page)).execute(new String[0]);
    }

    public void sendCommand(UploadInfoCallback callback, String id, String command) {
        new CachedTextNetworkTask(callback, 1, "", command, ApiUrls.getPayThemeUrl(id, command)).execute(new String[0]);
    }

    public void sendReply(UploadInfoCallback callback, String reply) {
        // The reply text is both the fourth argument and the input to the URL builder, with
        // numeric argument 2.
        new CachedTextNetworkTask(callback, 2, "", reply, ApiUrls.getCommentDeleteUrl(reply)).execute(new String[0]);
    }

    public void upvote(UploadInfoCallback callback, int target, String id) {
        // target 1 tags the task "UpMain", and any other value tags it "UpReply". The id is the
        // fourth argument.
        new CachedTextNetworkTask(callback, 0, target == 1 ? "UpMain" : "UpReply", id, ApiUrls.getUserDoneTypeUrl(target, id)).execute(new String[0]);
    }

    public void setFollow(UploadInfoCallback callback, String userId, boolean following) {
        // Same request as FollowList.setFollowState: following=true sends "unfollow".
        new CachedTextNetworkTask(callback, 0, "", following ? "unfollow" : "follow", ApiUrls.getUserDoneUidUrl(userId, following)).execute(new String[0]);
    }
}
