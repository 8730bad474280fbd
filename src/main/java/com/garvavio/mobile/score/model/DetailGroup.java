/*
 * Models one row of a topic thread list, built by one of three constructors that each fill only
 * their row type's fields and leave the rest as empty strings. The main-post constructor takes the
 * topic fields, the reply constructor the floor and quoted-post fields, and the title constructor
 * sets only itemType 3 and the title. After construction only the up count, liked flag, role, mute
 * flag, state, sub items and the two public fields can change.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of a topic thread: itemType 1 the main post, 2 a reply, 3 a section title. The author
 * fields (user, role, mute flag, up count, liked) belong to the row's own post, so the main post
 * and a reply use the same ones. accessType "1" shows the content, "2"/"4" need joining the
 * qiuba, "3" paying; followState "1" means the author is not followed yet.
 */
public class DetailGroup extends e_2 {
    /**
     * The field order here matches neither constructor's parameter order; both constructors take
     * long runs of adjacent String parameters, so a swapped argument compiles and lands in the
     * wrong field.
     */
    String title = "", topicId = "", replyId = "", userId = "", userName = "", userFace = "", content = "", postTime = "";
    String upCount = "", role = "", muteFlag = "", viewCount = "", replyCount = "", accessType = "", isPaid = "";
    String paidCount = "", price = "", qiubaId = "", qiubaName = "", editTime = "", followState = "", state = "";
    String floor = "", isOwner = "", refState = "", refFloor = "", refUserName = "", refContent = "";
    /**
     * Only the reply constructor sets liked; main posts and section titles start with false.
     */
    boolean liked;
    /**
     * canSpread and headContent are public and can be changed directly, without setters.
     */
    public boolean canSpread;
    public String headContent = "";
    /**
     * Starts as an empty list; setSubItems replaces the reference, so the list passed in is the
     * one kept.
     */
    List<SubItem> subItems = new ArrayList<>();

    /**
     * Section title ("热门评论", "用户评论").
     */
    public DetailGroup(String title) {
        // Every other field keeps its empty default, so getters on a title row return "" and
        // isLiked returns false.
        this.itemType = 3;
        this.title = title;
    }

    /**
     * Main post. rewardUsers and rewardTotal only feed the reward header rows built by the
     * caller; headContent is drawn above the content, canSpread allows promoting the topic.
     * Fields 0 to 16 of the topic record follow in order, as TopicDetailActivity.bindTopicInfo reads
     * them (title 1, content 2, author 8 and 9, counts 13 and 14, qiuba 15 and 16); the places of
     * accessType (0), isPaid (3, the topic type: "2" a paid topic), price (4), paidCount (5),
     * userFace (10), postTime (11) and upCount (12) are inferred.
     */
    public DetailGroup(int itemType, String topicId, String accessType, String title, String content, String isPaid,
                       String price, String paidCount, String rewardUsers, String rewardTotal, String userId,
                       String userName, String userFace, String postTime, String upCount, String viewCount,
                       String replyCount, String qiubaId, String qiubaName, String editTime, String followState,
                       String role, String muteFlag, String headContent, boolean canSpread) {
        // itemType comes from the caller rather than being fixed; rewardUsers and rewardTotal are
        // not stored, and reply-only fields such as replyId, floor and the ref fields stay empty.
        this.itemType = itemType;
        this.topicId = topicId;
        this.userId = userId;
        this.userName = userName;
        this.userFace = userFace;
        this.title = title;
        this.content = content;
        this.postTime = postTime;
        this.viewCount = viewCount;
        this.replyCount = replyCount;
        this.upCount = upCount;
        this.accessType = accessType;
        this.isPaid = isPaid;
        this.paidCount = paidCount;
        this.price = price;
        this.qiubaId = qiubaId;
        this.qiubaName = qiubaName;
        this.editTime = editTime;
        this.followState = followState;
        this.role = role;
        this.muteFlag = muteFlag;
        this.headContent = headContent;
        this.canSpread = canSpread;
    }

    /**
     * Reply floor. refState "1" means no quoted post and "3" a deleted one; liked "1" marks a
     * reply the user has already liked.
     */
    public DetailGroup(int itemType, String replyId, String userId, String userName, String userFace, String content,
                       String postTime, String upCount, String floor, String isOwner, String role, String muteFlag,
                       String refState, String refFloor, String refUserName, String refContent, String liked) {
        // topicId, title and the count, price and qiuba fields stay empty for replies.
        this.itemType = itemType;
        this.replyId = replyId;
        this.userId = userId;
        this.userName = userName;
        this.userFace = userFace;
        this.content = content;
        this.postTime = postTime;
        this.upCount = upCount;
        this.floor = floor;
        this.isOwner = isOwner;
        this.role = role;
        this.muteFlag = muteFlag;
        this.refState = refState;
        this.refFloor = refFloor;
        this.refUserName = refUserName;
        this.refContent = refContent;
        // Only the exact text "1" counts as liked; a null liked throws NullPointerException here.
        this.liked = liked.equals("1");
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public String getContent() {
        return content;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getUpCount() {
        return upCount;
    }

    /**
     * The up count is kept as text, so any increment has to be done by the caller on the parsed
     * number.
     */
    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMuteFlag() {
        return muteFlag;
    }

    public void setMuteFlag(String muteFlag) {
        this.muteFlag = muteFlag;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getPaidCount() {
        return paidCount;
    }

    public String getPrice() {
        return price;
    }

    public String getQiubaId() {
        return qiubaId;
    }

    public String getQiubaName() {
        return qiubaName;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getFollowState() {
        return followState;
    }

    /**
     * "2" while the topic is active (e.g. promoted), "1" otherwise.
     */
    public void setState(String state) {
        // state starts as "", which matches neither "1" nor "2", until setState is called.
        this.state = state;
    }

    public String getFloor() {
        return floor;
    }

    public String getIsOwner() {
        return isOwner;
    }

    public String getRefState() {
        return refState;
    }

    public String getRefFloor() {
        return refFloor;
    }

    public String getRefUserName() {
        return refUserName;
    }

    public String getRefContent() {
        return refContent;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }

    /**
     * A null list is stored as null, replacing the empty default.
     */
    public void setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;
    }
}
