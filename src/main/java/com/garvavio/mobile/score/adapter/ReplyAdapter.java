/*
 * Shows MatchDetail entries as reply rows: view type 1 builds or recycles a ReplyHolder and fills
 * it, and any other type returns ʿ(). Binding maps the item's getters onto the avatar, name, time,
 * tag and title views. It then clears the content layout and hands it to renderContent with
 * displayMode. Last, it attaches two click listeners that report the item to the ObjectCallback,
 * with "userclick" for the avatar and "itemclick" for the whole row. The m listener and the
 * activity go to the RichTextAdapter constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.RichTextAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.MatchDetail;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class ReplyAdapter extends RichTextAdapter<MatchDetail> {
    ObjectCallback listener;
    /**
     * Set once in the constructor and passed unchanged to every renderContent call.
     */
    int displayMode;

    public ReplyAdapter(List<MatchDetail> list, Activity activity, Context mContext, ObjectCallback listener, int displayMode, m listener2) {
        super(list, mContext, listener2, activity);
        this.listener = listener;
        this.displayMode = displayMode;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int childID, View reuseView, ViewGroup root) {
        int viewType = getItemViewType(childID);
        if(viewType == 1)
            return getReplyView(childID, reuseView);
        else
            return ʿ();
    }

    public View getReplyView(int childID, View reuseView)
    {
        ReplyHolder holder = null;
        if (reuseView == null) {
            holder = createReplyHolder();
        }
        else
        {
            // ListView hands back only views of the same type, so a non-null reuseView here was
            // built by createReplyHolder.
            holder = (ReplyHolder) ViewHolder.fromView(reuseView);
        }

        bindReplyHolder(holder, childID);
        return holder.rootView;
    }

    private ReplyHolder createReplyHolder()
    {
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_new_reply_item, null);
        ReplyHolder holder = new ReplyHolder(rootView);
        holder.avatar = (ImageView)rootView.findViewById(R.id.img_user);
        holder.nameView = (TextView)rootView.findViewById(R.id.tv_name);
        holder.timeView = (TextView)rootView.findViewById(R.id.tv_time);
        holder.tagView = (TextView)rootView.findViewById(R.id.tv_qiuba);
        holder.titleView = (TextView)rootView.findViewById(R.id.tv_title);
        holder.contentLayout = (LinearLayout)rootView.findViewById(R.id.line_content);
        return holder;
    }

    private void bindReplyHolder(ReplyHolder holder, int childID)
    {
        MatchDetail item = ʽ(childID);
        // The avatar URL is the server picture prefix with getAwayName() appended.
        CommonUtils.loadImage(holder.avatar, ServerConfig.getPicUrl() + item.getAwayName());
        holder.nameView.setText(item.getHomeScore());
        // The time text is getHalfScore() placed after a fixed prefix label.
        holder.timeView.setText("发表于 " + item.getHalfScore());
        holder.tagView.setText(item.getWins());
        holder.titleView.setText(Html.fromHtml(item.getAwayScore()));
        // Cleared before rendering so a recycled row does not keep the content views of the item
        // it showed earlier.
        holder.contentLayout.removeAllViews();
        String mainImgUrl = "";
        renderContent(mainImgUrl, holder.contentLayout, item.getStatus(), 20, displayMode);
        // New listeners are made on each bind, so a recycled row always reports the item it
        // currently shows.
        holder.avatar.setOnClickListener(new ReplyUserClickListener(this, item));
        holder.rootView.setOnClickListener(new ReplyItemClickListener(this, item));
    }

    class ReplyHolder extends ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView tagView;
        TextView timeView;
        TextView titleView;
        LinearLayout contentLayout;

        public ReplyHolder(View itemView)
        {
            super(itemView);
        }
    }
}
