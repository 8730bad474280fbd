/*
 * Fills a list of CompactRow user entries, each with an avatar, name, user-type badge, counters
 * and a follow button. getView sends view types 1 through 6 to a fresh UserItemRenderer. Its
 * createHolder looks up the row's child views, and its bindView fills them from the row at that
 * position. Taps are forwarded through FollowClickListener2 and UserCenterClickListener2 to the
 * ObjectCallback kept by the adapter.
 */
package com.garvavio.mobile.score.adapter.vcai;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.row.CompactRow;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserListAdapter extends f_2<CompactRow>{
    /**
     * The callback is stored so the click listeners can reach it through UserItemRenderer.outer,
     * while rows and pageListener go to the superclass.
     */
    public UserListAdapter(List<CompactRow> rows, Context context, ObjectCallback listener, m pageListener) {
        super(rows, context, pageListener);
        this.listener = listener;
    }

    ObjectCallback listener;

    /**
     * Seven types cover the values 0 through 6, so getItemViewType must stay in that range; only 1
     * to 6 are drawn as user rows.
     */
    @Override
    public int getViewTypeCount(){
        return 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        // Any type outside 1 to 6, for example 0, is not drawn as a user row and is delegated to
        // ʿ() instead.
        if (itemType >= 1 && itemType <= 6) {
            return new UserItemRenderer().getView2(0, position, convertView);
        } else {
            return ʿ();
        }
    }

    class UserViewHolder extends ViewHolder{
        TextView indexView;
        TextView usernameView;
        TextView fansCountView;
        TextView firstTextView;
        TextView secondTextView;
        TextView thirdTextView;
        TextView followButton;
        CircleImageView avatarView;
        ImageView userTypeIcon;

        public UserViewHolder(View rootView) {
            super(rootView);
        }
    }

    class UserItemRenderer extends ZebraRowRenderer<UserViewHolder>{
        /**
         * Gives the listener classes, which only hold the renderer, a path back to the adapter's
         * callback.
         */
        final UserListAdapter outer = UserListAdapter.this;

        /**
         * Looks up every child view once and stores it in the holder, so binding only has to touch
         * fields.
         */
        @Override
        public UserViewHolder createHolder() {
            View root = ʾ(R.layout.vcai_user_item);
            UserViewHolder holder = new UserViewHolder(root);
            holder.indexView = (TextView) root.findViewById(R.id.tv_index);
            holder.usernameView = (TextView) root.findViewById(R.id.tv_username);
            holder.fansCountView = (TextView) root.findViewById(R.id.tv_fanscount);
            holder.firstTextView = (TextView) root.findViewById(R.id.tv_txt_1);
            holder.secondTextView = (TextView) root.findViewById(R.id.tv_txt_2);
            holder.thirdTextView = (TextView) root.findViewById(R.id.tv_txt_3);
            holder.followButton = (TextView) root.findViewById(R.id.tv_follow);
            holder.avatarView = (CircleImageView) root.findViewById(R.id.img_user);
            holder.userTypeIcon = (ImageView) root.findViewById(R.id.img_userType);
            return holder;
        }

        @Override
        public void bindView(UserViewHolder holder, int alternation, int position) {
            CompactRow item = ʽ(position);
            // Only type 2 rows show a position index, taken from text12; hiding it otherwise keeps
            // a reused view from showing a stale number.
            if(item.itemType == 2){
                holder.indexView.setVisibility(View.VISIBLE);
                holder.indexView.setText(item.text12);
            }else{
                holder.indexView.setVisibility(View.GONE);
            }

            holder.usernameView.setText(item.text2);

            // text4 selects the badge: "0" hides it, "1" sets the yellow drawable and "2" the blue
            // one.
            if(item.text4.equals("0")) //没有用户类型
            { holder.userTypeIcon.setVisibility(View.GONE);}
            else{
                if (item.text4.equals("1")) //黄V
                {
                    holder.userTypeIcon.setBackgroundResource(R.drawable.icon_vcai_v_yellow);
                } else if (item.text4.equals("2")) //蓝V
                {
                    holder.userTypeIcon.setBackgroundResource(R.drawable.icon_vcai_v_blue);
                }
                holder.userTypeIcon.setVisibility(View.VISIBLE);
            }
            // Types 1 and 2 show fans in their own view and text5 in the first line; every other
            // type uses three lines for following (text8), fans (text7) and viewpoint (text6)
            // counts, each value wrapped in red by HtmlColors.
            if(item.itemType != 1 && item.itemType != 2 ) {
                holder.fansCountView.setVisibility(View.GONE);
                holder.secondTextView.setVisibility(View.VISIBLE);
                holder.thirdTextView.setVisibility(View.VISIBLE);
                holder.firstTextView.setText(Html.fromHtml("关注:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, item.text8)));
                holder.secondTextView.setText(Html.fromHtml("粉丝:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, item.text7)));
                holder.thirdTextView.setText(Html.fromHtml("观点:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, item.text6)));
            }
            else{
                holder.fansCountView.setVisibility(View.VISIBLE);
                holder.fansCountView.setText(Html.fromHtml("粉丝:" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, item.text7)));
                holder.secondTextView.setVisibility(View.GONE);
                holder.thirdTextView.setVisibility(View.GONE);
                holder.firstTextView.setText(item.text5);
            }
            CommonUtils.loadImage(holder.avatarView, item.text3);

            // A text10 of "1" marks an already followed user, and a text11 of "1" then switches to
            // the mutual-follow label; each branch gives CommonUtils a pair of colour and
            // background resources.
            if (item.text10.equals("1")) {
                if (item.text11.equals("1")) //相互关注
                    holder.followButton.setText("相互关注");
                else
                    holder.followButton.setText("已关注");
                CommonUtils.setTextColorByTheme(holder.followButton, R.color.white, R.color.black_skin_yj);
                CommonUtils.setBackgroundByTheme(holder.followButton, R.drawable.shape_rect_vcai_follow_on, R.drawable.shape_tab_button_on_skin_yj);
            } else {
                holder.followButton.setText("+关注");
                CommonUtils.setTextColorByTheme(holder.followButton, R.color.black_gray_666666, R.color.black_skin_yj);
                CommonUtils.setBackgroundByTheme(holder.followButton, R.drawable.shape_rect_vcai_follow, R.drawable.shape_tab_button_skin_yj);
            }

            // New listeners are attached on every bind so they capture this position's item; a
            // reused row would otherwise report the item it was first bound to.
            holder.followButton.setOnClickListener(new FollowClickListener2(this, item));
            holder.rootView.setOnClickListener(new UserCenterClickListener2(this, item));
        }
    }
}
