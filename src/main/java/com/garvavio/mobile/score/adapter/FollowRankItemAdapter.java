/*
 * Renders the same ranking row layout as FollowRankAdapter: avatar, optional index, username, red
 * fan count and follow-state label. This adapter takes no ObjectCallback and sets no click
 * handlers. getView routes data rows to getItemView, which builds a FollowRankItemHolder or
 * recovers one from the recycled view before bindView fills it. The follow label always uses the
 * plain drawables whatever ClientSettings.isExtraModeOn returns, and the follow view's visibility
 * is never changed here.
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
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ListRow;

import java.util.List;

public class FollowRankItemAdapter extends com.handmark.pulltorefresh.library.f_2<ListRow> {

    public FollowRankItemAdapter(List<ListRow> data, Context context,
                                 com.handmark.pulltorefresh.library.m listener2) {
        super(data, context, listener2);

    }

    /**
     * This must match the number of distinct values getItemViewType returns, because ListView
     * keeps one recycling pool per type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // View type 1 is a data row; any other row shows the base adapter's footer view.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemViewType(position) == 1 ? getItemView(
                position, convertView) : ʿ();
    }

    /**
     * Reuse keeps findViewById out of scrolling. bindView then overwrites each text, visibility
     * and background it manages, so stale values from an earlier row do not carry over.
     */
    public View getItemView(int position, View convertView) {
        FollowRankItemHolder holder;

        if (convertView == null) {
            holder = createHolder();
        } else {
            holder = getHolder(convertView);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    private FollowRankItemHolder createHolder() {
        int layoutId = ClientSettings.isExtraModeOn()
                ? R.layout.qiuba_follow_rank_item
                : R.layout.qiuba_follow_rank_item;
        View rootView = LayoutInflater.from(ˈ).inflate(layoutId, null);
        FollowRankItemHolder holder = new FollowRankItemHolder(rootView);
        holder.avatarView = (ImageView) rootView.findViewById(R.id.img_user);
        holder.indexView = (TextView) rootView.findViewById(R.id.tv_index);
        holder.usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        holder.fansCountView = (TextView) rootView.findViewById(R.id.tv_fanscount);
        holder.followView= (TextView) rootView.findViewById(R.id.tv_follow);
        return holder;
    }

    private void bindView(FollowRankItemHolder holder, int position) {

        ListRow item = ʽ(position);

        CommonUtils.loadImage(holder.avatarView, ServerConfig.getPicUrl() + item.getAvatar());
        // getIndex() must not be null. An empty string hides the index view, while a value such as
        // "5" makes it visible with that text.
        if(item.getIndex().equals(""))
        {
            holder.indexView.setVisibility(View.GONE);
        }
        else {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(item.getIndex());
        }
        holder.usernameView.setText(item.getUsername());
        // HtmlColors.wrapObject wraps the fan count in red markup, and Html.fromHtml turns that
        // into styled text after the fans label.
        holder.fansCountView.setText(Html.fromHtml("粉丝："+ HtmlColors.wrapObject(HtmlColors.ResultColor.red,item.getFansCount())));
        // Follow state "2" means followed, "3" means mutual follow.
        if(item.getFollowState().equals("2")||item.getFollowState().equals("3")) {
            // For example, "3" gives the mutual-follow text and "2" the followed text. Both share
            // the done background.
            holder.followView.setText(item.getFollowState().equals("3")?"相互关注":"已关注");
            holder.followView.setBackgroundResource(R.drawable.bg_qiuba_follow_done);
        }
        else
        {
            // Any other state, including an empty string, shows the follow prompt.
            // getFollowState() must not be null.
            holder.followView.setText("+关注");
            holder.followView.setBackgroundResource(R.drawable.bg_qiuba_follow);
        }



    }

    /**
     * The cast assumes that convertView came from createHolder in this adapter.
     */
    private FollowRankItemHolder getHolder(View convertView) {

        return (FollowRankItemHolder) ViewHolder.fromView(convertView);


    }

    /**
     * Holds the child views found once in createHolder, so recycled rows skip findViewById.
     */
    class FollowRankItemHolder extends com.garvavio.mobile.score.common.ViewHolder {

        ImageView avatarView;
        TextView indexView;
        TextView usernameView;
        TextView fansCountView;
        TextView followView;

        public FollowRankItemHolder(View rootView) {
            super(rootView);

        }
    }

}
