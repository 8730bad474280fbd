/*
 * Holds any row of the qiuba screens in one class. itemType, set by whichever constructor is used,
 * tells the adapter which fields matter. Fields a constructor does not touch keep their defaults:
 * "" for strings, false, 0, or null inside the side arrays. Two-column rows keep each side in an
 * eight-slot array, and the paired getters read those slots back. checked and enabled are the only
 * state changed after construction. Several getters read fields under other names, so one field
 * can mean different things on different row types.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

/**
 * Row of the qiuba (forum) index and lists. itemType 1 is a section header (level picks the
 * section, extraText/label its count text), 2 and 6 a two-column qiuba row, 3 a "more" row,
 * 4 a topic row, 5 a spacer; hot topic rows are type 1 too, in a list of their own. visible marks the
 * rows of the user's own section. A qiuba side holds id, name, image, user count, topic count,
 * verified flag, owner type and promotion (tg) flag; checked/enabled select the left/right side.
 */
public class DetailRow extends e_2 {
    public int level;
    public boolean visible;
    public String extraText = "";
    public int position;
    public boolean highlighted;
    /**
     * Slot i of each array matches getter i: 0 id, 1 name, 2 image, 3 user count, 4 topic count, 5
     * verified flag, 6 owner type, 7 tg flag. Rows built by other constructors leave all eight
     * slots null, so their side getters return null.
     */
    final String[] left = new String[8];
    final String[] right = new String[8];
    boolean checked, enabled;
    public String topicId = "", title = "", content = "", imageUrls = "", tag = "", from = "";
    public String qiubaId = "", qiubaName = "", userId = "", userName = "", replyCount = "", viewCount = "";
    String titleFlag = "", userImageId = "";

    /**
     * Used for rows that carry no data, so level, extraText and the side arrays keep their
     * defaults.
     */
    public DetailRow(int itemType) {
        this.itemType = itemType;
    }

    public DetailRow(int itemType, int level, String label) {
        this.itemType = itemType;
        this.level = level;
        this.extraText = label;
    }

    /**
     * Two-column qiuba row; each side is id, name, image, user count, topic count, verified
     * flag, owner type, tg flag ("" for an empty side).
     */
    public DetailRow(int itemType, int level, boolean visible, String l0, String l1, String l2, String l3, String l4,
                     String l5, String l6, String l7, String r0, String r1, String r2, String r3, String r4,
                     String r5, String r6, String r7) {
        this.itemType = itemType;
        this.level = level;
        this.visible = visible;
        // The parameters are gathered first so the copy fills the final arrays in slot order.
        // Passing "" for all eight of one side gives the empty side.
        String[] l = {l0, l1, l2, l3, l4, l5, l6, l7};
        String[] r = {r0, r1, r2, r3, r4, r5, r6, r7};
        System.arraycopy(l, 0, left, 0, 8);
        System.arraycopy(r, 0, right, 0, 8);
    }

    /**
     * Topic row of a qiuba member list.
     */
    public DetailRow(int itemType, String topicId, String title, String titleFlag, String userId, String userName,
                     String userImageId, String qiubaId, String qiubaName, String replyCount, String viewCount) {
        // The parameter order differs from the hot topic constructor: titleFlag comes third, and
        // userImageId sits between userName and qiubaId.
        this.itemType = itemType;
        this.topicId = topicId;
        this.title = title;
        this.titleFlag = titleFlag;
        this.userId = userId;
        this.userName = userName;
        this.userImageId = userImageId;
        this.qiubaId = qiubaId;
        this.qiubaName = qiubaName;
        this.replyCount = replyCount;
        this.viewCount = viewCount;
    }

    /**
     * Hot topic of the user's qiubas. imageUrls is a comma list; relative ones are loaded below
     * tag (the forum host). host marks a promoted topic.
     */
    public DetailRow(String topicId, String title, String content, String imageUrls, String qiubaId, String qiubaName,
                     String userId, String userName, String replyCount, String viewCount, String from,
                     boolean host, String tag) {
        this.itemType = 1;
        this.topicId = topicId;
        this.title = title;
        this.content = content;
        this.imageUrls = imageUrls;
        this.qiubaId = qiubaId;
        this.qiubaName = qiubaName;
        this.userId = userId;
        this.userName = userName;
        this.replyCount = replyCount;
        this.viewCount = viewCount;
        this.from = from;
        // The host flag is kept in visible, so isVisible on a hot topic row reports a promoted
        // topic, not section membership.
        this.visible = host;
        this.tag = tag;
    }

    /**
     * "More" row closing a section.
     */
    public DetailRow(boolean visible, int level) {
        this.itemType = 3;
        this.visible = visible;
        this.level = level;
    }

    /**
     * Section header: full shows the "more" link, current is the count shown after the title.
     */
    public DetailRow(boolean visible, int level, String label, boolean full, int current) {
        this.itemType = 1;
        this.visible = visible;
        this.level = level;
        this.extraText = label;
        // full is kept in highlighted and current in position; neither has a getter here, so
        // readers use the public fields.
        this.highlighted = full;
        this.position = current;
    }

    /**
     * Returns level, not position: on section headers this is the section selector, while the
     * count shown after the title is in position.
     */
    public int getCount() {
        return level;
    }

    public String getLabel() {
        return extraText;
    }

    public void setLabel(String label) {
        this.extraText = label;
    }

    /**
     * On most rows this means membership of the user's own section, but on hot topic rows it holds
     * the promoted flag.
     */
    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLeftId() {
        return left[0];
    }

    public String getLeftName() {
        return left[1];
    }

    public String getLeftImage() {
        return left[2];
    }

    public String getLeftUserCount() {
        return left[3];
    }

    public String getLeftTopicCount() {
        return left[4];
    }

    public String getLeftVerifiedFlag() {
        return left[5];
    }

    public String getLeftOwnerType() {
        return left[6];
    }

    public String getLeftTgFlag() {
        return left[7];
    }

    public String getRightId() {
        return right[0];
    }

    public String getRightName() {
        return right[1];
    }

    public String getRightImage() {
        return right[2];
    }

    public String getRightUserCount() {
        return right[3];
    }

    public String getRightTopicCount() {
        return right[4];
    }

    public String getRightVerifiedFlag() {
        return right[5];
    }

    public String getRightOwnerType() {
        return right[6];
    }

    public String getRightTgFlag() {
        return right[7];
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleFlag() {
        return titleFlag;
    }

    /**
     * The owner name is the userName field, which the hot topic constructor fills with the
     * poster's name.
     */
    public String getOwnerName() {
        return userName;
    }

    public String getBarName() {
        return qiubaName;
    }

    public String getUserImageId() {
        return userImageId;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getViewCount() {
        return viewCount;
    }
}
