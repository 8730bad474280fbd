/*
 * Builds the rows of a follow-ranking list, each showing an avatar, an optional rank index, a
 * username, a red fan count and a follow button whose text and background reflect the row's follow
 * state. getView sends data rows to getItemView, which either creates a FollowRankHolder or
 * recovers it from the recycled view, and then calls bindView. Because views are reused, bindView
 * must overwrite every text, visibility and background that an earlier row may have set. Taps go
 * to the ObjectCallback in listener: the whole row reports "user" through UserClickListener2, and
 * the button reports "follow" through FollowClickListener. bindView reads currentUserId, so a
 * value set later only affects rows bound after that.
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
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ListRow;

import java.util.List;

public class FollowRankAdapter extends com.handmark.pulltorefresh.library.f_2<ListRow> {
    /**
     * Package-visible because FollowClickListener and UserClickListener2 read it directly when a
     * tap happens.
     */
    ObjectCallback listener;

    /**
     * Null means no row counts as the viewer's own, so every follow button stays visible.
     */
    String currentUserId;
    public void setCurrentUserId(String value){currentUserId = value;}

    public FollowRankAdapter(List<ListRow> data, Context context, ObjectCallback listener,
                             com.handmark.pulltorefresh.library.m listener2) {
        super(data, context, listener2);
        this.listener = listener;
    }

    /**
     * This must equal the number of distinct values getItemViewType can return, because ListView
     * sizes its recycling pools from it.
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
     * A non-null convertView is a row this adapter returned earlier, so its cached holder is
     * reused instead of inflating and looking up the views again.
     */
    public View getItemView(int position, View convertView) {
        FollowRankHolder holder;

        if (convertView == null) {
            holder = createHolder();
        } else {
            holder = getHolder(convertView);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    private FollowRankHolder createHolder() {
        int layoutId = ClientSettings.isExtraModeOn()
                ? R.layout.qiuba_follow_rank_item
                : R.layout.qiuba_follow_rank_item;
        View rootView = LayoutInflater.from(ˈ).inflate(layoutId, null);
        FollowRankHolder holder = new FollowRankHolder(rootView);
        holder.avatarView = (ImageView) rootView.findViewById(R.id.img_user);
        holder.indexView = (TextView) rootView.findViewById(R.id.tv_index);
        holder.usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        holder.fansCountView = (TextView) rootView.findViewById(R.id.tv_fanscount);
        holder.followView = (TextView) rootView.findViewById(R.id.tv_follow);
        return holder;
    }

    private void bindView(FollowRankHolder holder, int position) {

        ListRow item = ʽ(position);

        CommonUtils.loadImage(holder.avatarView, ServerConfig.getPicUrl() + item.getAvatar());
        // getIndex() must not be null. An empty string hides the index view, and any other value,
        // such as "5", is shown with that text.
        if(item.getIndex().equals(""))
        {
            holder.indexView.setVisibility(View.GONE);
        }
        else
        {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(item.getIndex());
        }
        holder.usernameView.setText(item.getUsername());
        // The fan count is wrapped in red by HtmlColors.wrapObject and parsed as HTML, so the
        // number appears coloured after the fans label.
        holder.fansCountView.setText(Html.fromHtml("粉丝："+ HtmlColors.wrapObject(HtmlColors.ResultColor.red,item.getFansCount())));
        // Follow state "2" means followed, "3" means mutual follow.
        if(item.getFollowState().equals("2")||item.getFollowState().equals("3")) {
            // For example, state "3" shows the mutual-follow text and "2" shows the
            // already-followed text. Both use the same done background, which is skin-specific in
            // extra mode.
            holder.followView.setText(item.getFollowState().equals("3")?"相互关注":"已关注");
            holder.followView.setBackgroundResource(ClientSettings.isExtraModeOn()
                    ? R.drawable.bg_on_skin_yj
                    : R.drawable.bg_qiuba_follow_done);

        }
        else {
            // Every other state, including an empty string, gets the follow prompt.
            // getFollowState() must not be null.
            holder.followView.setText("+关注");
            holder.followView.setBackgroundResource(ClientSettings.isExtraModeOn()
                    ? R.drawable.bg_skin_yj
                    : R.drawable.bg_qiuba_follow);
        }


        // Users cannot follow themselves.
        if(currentUserId!=null&&currentUserId.equals(item.getUserId()))
            holder.followView.setVisibility(View.GONE);
        else
            holder.followView.setVisibility(View.VISIBLE);

        // New listeners are created on every bind so that a recycled view reports the row it
        // currently shows, not the row it was first built for.
        holder.rootView.setOnClickListener(new UserClickListener2(this,item));

        holder.followView.setOnClickListener(new FollowClickListener(this,item));

    }

    /**
     * The cast assumes that convertView was built by createHolder in this adapter.
     */
    private FollowRankHolder getHolder(View convertView) {

        return (FollowRankHolder) ViewHolder.fromView(convertView);


    }

    /**
     * Caches the row's child views, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class FollowRankHolder extends com.garvavio.mobile.score.common.ViewHolder {

        ImageView avatarView;
        TextView indexView;
        TextView usernameView;
        TextView fansCountView;
        TextView followView;

        public FollowRankHolder(View rootView) {
            super(rootView);

        }
    }

}
