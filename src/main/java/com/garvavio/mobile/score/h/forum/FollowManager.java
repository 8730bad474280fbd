/*
 * Keeps one ListRow list parsed from text where records are split on "!" and fields on "^". It
 * adjusts the follow state and fan count of a loaded row locally, and starts CachedTextNetworkTask
 * requests for follow lists and for follow or unfollow actions.
 */
package com.garvavio.mobile.score.h.forum;

import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.ListRow;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class FollowManager {
    List<ListRow> items = new ArrayList<>();
    public FollowManager() {
    }

    public List<ListRow> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear()
        ;
    }

    /**
     * A non-zero userType needs 5 fields and passes "" as the first text value. userType 0 needs 6
     * fields and uses them all. The list is replaced only when clear is 1.
     */
    public void parseItems(int userType, String itemList, int clear) {
        if(clear == 1) items.clear();
        String[] data = itemList.split("\\!", -1);
        for (int j=0;j<data.length;j++) {
            String line = data[j];
            String[] part = line.split("\\^", -1);
            if(userType != 0) {
                if(part.length >= 5) {
                    ListRow row = new ListRow(1,"",part[0], part[1], part[2], part[3], part[4]);
                    items.add(row);
                }
            } else {
                if(part.length >= 6) {
                    ListRow row = new ListRow(1, part[0], part[1], part[2], part[3], part[4], part[5]);
                    items.add(row);
                }
            }
        }

    }

    /**
     * Only the first row whose user id equals linkster is changed.
     */
    public void updateItemState(String linkster, String state) {
        for (int i =0;i<items.size();i++) {
            ListRow row = items.get(i);
            if (row.getUserId().equals(linkster)) {
                row.setFollowState(state);
                // State "1" subtracts one and "2" adds one, while other states only change the
                // state. A negative result is stored as "0", so "0" with state "1" stays "0".
                int score = CommonUtils.parseIntSafe(row.getFansCount());

                if(state.equals("1")) score--;
                else if(state.equals("2")) score++;
                row.setFansCount(score >= 0? "" + score:"0");
                break;
            }
        }
    }

    // 获取关注用户列表
    public void loadFollowList(boolean isUser, int page, UploadInfoCallback callback) {
        String url = ApiUrls.getUserListUrl(page);
        // isUser sets both the task's second argument (1 or 0) and the tag "load1" or "load0". The
        // URL depends on page alone.
        int clear = isUser? 1:0;
        new CachedTextNetworkTask(callback, clear,"","load"+(isUser?"1":"0"),url).execute();
    }

    // 添加或取消关注
    public void setFollowState(UploadInfoCallback callback, String userID, boolean unFollow) {
        // The tag carries the action and the user id, for example "follow^42", so the callback can
        // tell which row to update.
        String param = (unFollow? "unfollow":"follow") + "^" + userID;
        String url = ApiUrls.getUserDoneUidUrl(userID, unFollow);
        new CachedTextNetworkTask(callback, 0,"",param,url).execute();
    }

    // 获取关注/被关注 用户列表
    public void loadFollowers(boolean follower, UploadInfoCallback callback, int num, int page) {
        // follower changes only the tag, because the URL always uses the true variant with an
        // empty user id.
        String url = ApiUrls.getUserPageUrl(true, "", num, page);
        new CachedTextNetworkTask(callback, 0,"","load"+(follower?"1":"0"),url).execute();
    }

    public void loadFollowedBy(UploadInfoCallback callback, String userID, int num, int page) {
        String url = ApiUrls.getUserPageUrl(false, userID, num, page);
        new CachedTextNetworkTask(callback, 0,"","load",url).execute();
    }

}
