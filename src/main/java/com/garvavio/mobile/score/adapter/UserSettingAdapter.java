/*
 * Shows RankedItem rows in forms chosen by view type: 1 is a title row, 2 and 3 share a user
 * layout, 4 is a log row, and anything else returns ʿ(). Each form follows the same steps: reuse
 * the holder of a recycled view or inflate a new one, then bind the item's getters onto its views.
 * User rows vary with itemType and with mode, which setMode can change at any time; the new mode
 * is read on the next bind. Mode decides whether the settings icon appears and gets a
 * UserSettingMsgClickListener, while every user row gets a UserSettingViewClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.RankedItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class UserSettingAdapter extends f_2<RankedItem> {
    ObjectCallback listener;
    /**
     * Starts at 0, where no settings icon is shown; only modes 1 and 2 turn it on.
     */
    int mode = 0;

    public UserSettingAdapter(List<RankedItem> list, Context mContext, ObjectCallback listener, m listener2) {
        super(list, mContext, listener2);
        this.listener = listener;
    }

    public void setMode(int mode) { this.mode = mode; }

    @Override
    public int getViewTypeCount() {
        // View types 1 to 4 are used, so the count of 5 covers types 0 through 4.
        return 5;
    }

    @Override
    public View getView(int childID, View reuseView, ViewGroup root) {
        int viewType = getItemViewType(childID);
        if (viewType == 1)
            return getTitleView(childID, reuseView);
        else if (viewType == 2 || viewType == 3)
                return getUserView(childID, reuseView);
        else if (viewType == 4)
                return getLogView(childID, reuseView);
        else
            return ʿ();
    }

    public View getTitleView(int childID, View reuseView) {
        TitleHolder holder = null;
        if (reuseView == null) {
            holder = createTitleHolder();
        }
        else {
            holder = (TitleHolder) ViewHolder.fromView(reuseView);
        }
        bindTitleHolder(holder, childID);
        return holder.rootView;
    }

    private TitleHolder createTitleHolder() {
        if (ClientSettings.isExtraModeOn()) {}
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_setting_user_title, null);
        TitleHolder holder = new TitleHolder(rootView);
        holder.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        return holder;
    }

    private void bindTitleHolder(TitleHolder holder, int childID) {
        RankedItem item = ʽ(childID);
        holder.titleView.setText(item.getTeamCode());
    }

    public View getUserView(int childID, View reuseView) {
        UserHolder holder = null;
        if (reuseView == null) {
            holder = createUserHolder();
        }
        else {
            // As with the other forms, the cast holds because ListView recycles views only within
            // one view type, and types 2 and 3 both come from createUserHolder.
            holder = (UserHolder) ViewHolder.fromView(reuseView);
        }
        bindUserHolder(holder, childID);
        return holder.rootView;
    }

    private UserHolder createUserHolder() {
        if (ClientSettings.isExtraModeOn()) {}
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_setting_user_item, null);
        UserHolder holder = new UserHolder(rootView);
        holder.avatar = (ImageView)rootView.findViewById(R.id.img_user);
        holder.settingIcon = (ImageView) rootView.findViewById(R.id.img_setting);
        holder.nameView = (TextView)rootView.findViewById(R.id.tv_user);
        holder.roleView = (TextView)rootView.findViewById(R.id.tv_rolevalue);
        holder.contentView = (TextView)rootView.findViewById(R.id.tv_content);
        holder.timeView = (TextView)rootView.findViewById(R.id.tv_time);
        return holder;
    }

    private void bindUserHolder(UserHolder holder, int childID) {
        RankedItem item = ʽ(childID);
        CommonUtils.loadImage(holder.avatar, ServerConfig.getPicUrl() + item.getDateText());
        // The itemType check runs first, so getAwayName() is only read for type 2 rows, and it
        // must then be non-null. A value of "1" appends a red bracketed label, rendered through
        // Html.
        if(item.itemType == 2 && item.getAwayName().equals("1"))
            holder.nameView.setText(Html.fromHtml(item.getRoundName() + " " + HtmlColors.wrapText(HtmlColors.ResultColor.red, "[禁言]")));
        else
            holder.nameView.setText(item.getRoundName());
        // Type 2 rows hide the content and time and let setQiubaTag fill the role view from
        // getHomeName(). Other rows show both views again, which matters when a recycled type 2
        // view is reused.
        if(item.itemType == 2) {
            holder.contentView.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.GONE);
            CommonUtils.setQiubaTag(ˈ, item.getHomeName(), holder.nameView, holder.roleView);
        }
        else
        {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.getScoreText());
            // The time pattern puts month and day on one line and hours and minutes on a second.
            holder.timeView.setText(CommonUtils.reformatDate(item.getStatusText(), "MM-dd\nHH:mm"));
        }
        // Example in these modes: a type 2 row with getHomeName() "2" shows the icon in mode 1 but
        // hides it in mode 2, while "1" hides it in both. A type 3 row always shows it without
        // reading getHomeName().
        if(mode == 1 || mode == 2) {
            if(item.itemType == 3)
                holder.settingIcon.setVisibility(View.VISIBLE);
            else if(item.getHomeName().equals("1") || (item.getHomeName().equals("2") && mode != 1))
                holder.settingIcon.setVisibility(View.GONE);
            else
                holder.settingIcon.setVisibility(View.VISIBLE);
            // Set on each bind so the icon reports the current item; the listener's tag depends on
            // itemType.
            holder.settingIcon.setOnClickListener(new UserSettingMsgClickListener(this, item));
        }
        else
        {
            // Outside modes 1 and 2 the icon is hidden and no new listener is attached.
            holder.settingIcon.setVisibility(View.GONE);
        }
        // Every user row reports taps with "viewuser", whatever the mode.
        holder.rootView.setOnClickListener(new UserSettingViewClickListener(this, item));
    }

    public View getLogView(int childID, View reuseView) {
        LogHolder holder = null;
        if (reuseView == null) {
            holder = createLogHolder();
        }
        else {
            holder = (LogHolder) ViewHolder.fromView(reuseView);
        }
        bindLogHolder(holder, childID);
        return holder.rootView;
    }

    private LogHolder createLogHolder()
    {
        if (ClientSettings.isExtraModeOn()) {}
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_setting_log_item, null);
        LogHolder holder = new LogHolder(rootView);
        holder.userView = (TextView)rootView.findViewById(R.id.tv_user);
        holder.contentView = (TextView)rootView.findViewById(R.id.tv_content);
        holder.timeView = (TextView)rootView.findViewById(R.id.tv_time);
        return holder;
    }

    private void bindLogHolder(LogHolder holder, int childID) {
        RankedItem item = ʽ(childID);
        holder.userView.setText(item.getRoundName());
        holder.contentView.setText(item.getScoreText());
        // Log rows use the same two-line time pattern as user rows.
        holder.timeView.setText(CommonUtils.reformatDate(item.getStatusText(), "MM-dd\nHH:mm"));
    }

    class TitleHolder extends ViewHolder {
        TextView titleView;

        public TitleHolder(View itemView)
        {
            super(itemView);
        }
    }

    class UserHolder extends ViewHolder {
        ImageView avatar;
        ImageView settingIcon;
        TextView nameView;
        TextView roleView;
        TextView contentView;
        TextView timeView;

        public UserHolder(View itemView)
        {
            super(itemView);
        }
    }

    class LogHolder extends ViewHolder {
        TextView userView;
        TextView contentView;
        TextView timeView;

        public LogHolder(View itemView)
        {
            super(itemView);
        }
    }
}
