/*
 * Feeds a ranked user list of CompactRow items to a list view. getView sends view type 1 to a new
 * RankItemProvider: its createHolder inflates vcai_rank_item, and its bindView fills that holder
 * from the row at childPosition. Other types return ʿ(). Each bound row gets a FollowClickListener
 * and a UserCenterClickListener, and both report taps only through actionListener.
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

public class RankAdapter extends f_2<CompactRow> {
    /**
     * Receives every row action from the listeners through RankItemProvider.adapter. It is
     * assigned only in the constructor.
     */
    ObjectCallback actionListener;

    public RankAdapter(List<CompactRow> data, Context context,
                       ObjectCallback listener, m pageListener) {
        super(data, context, pageListener);
        this.actionListener = listener;
    }

    @Override
    public int getViewTypeCount() { return 2; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Two view types are declared: type 1 becomes a rank row, and any other type returns ʿ().
        switch (getItemViewType(position)) {
            case 1:
                RankItemProvider provider = new RankItemProvider();
                return provider.getView2(0, position, convertView);
            default:
                return ʿ();
        }
    }

    class RankItemProvider extends ZebraRowRenderer {
        // Lets the click listeners reach the outer adapter.
        final RankAdapter adapter = RankAdapter.this;

        @Override
        public void bindView(ViewHolder holder, int groupPosition, int childPosition) {
            // The cast holds only for holders made by createHolder below; any other ViewHolder
            // subclass throws ClassCastException.
            bindRankItem((RankViewHolder) holder, groupPosition, childPosition);
        }

        @Override
        public ViewHolder createHolder() {
            return inflateViewHolder();
        }

        public RankViewHolder inflateViewHolder() {
            // Each id must exist in vcai_rank_item with the matching view type, or binding fails
            // on a null or mistyped field.
            View view = RankAdapter.this.ʾ(R.layout.vcai_rank_item);
            RankViewHolder holder = new RankViewHolder(view);
            holder.indexView = view.findViewById(R.id.tv_index);
            holder.usernameView = view.findViewById(R.id.tv_username);
            holder.viewCountView = view.findViewById(R.id.tv_viewcount);
            holder.descView = view.findViewById(R.id.tv_desc);
            holder.followView = view.findViewById(R.id.tv_follow);
            holder.avatarView = view.findViewById(R.id.img_user);
            holder.userTypeView = view.findViewById(R.id.img_userType);
            return holder;
        }

        public void bindRankItem(RankViewHolder vh, int groupPosition, int childPosition) {
            final CompactRow item = RankAdapter.this.ʽ(childPosition);

            vh.indexView.setText(item.text12);
            vh.usernameView.setText(item.text2);

            // Badge type "0" hides the badge, "1" sets the yellow icon and "2" the blue one. Any
            // value other than "0" shows it. text4 must not be null.
            if (item.text4.equals("0")) {
                vh.userTypeView.setVisibility(View.GONE);
            } else {
                if (item.text4.equals("1")) vh.userTypeView.setBackgroundResource(R.drawable.icon_vcai_v_yellow);
                else if (item.text4.equals("2")) vh.userTypeView.setBackgroundResource(R.drawable.icon_vcai_v_blue);
                vh.userTypeView.setVisibility(View.VISIBLE);
            }

            // Html.fromHtml turns the red markup into styled text, so text9 "120" reads 查看:120
            // (views) with 120 in red.
            vh.viewCountView.setText(Html.fromHtml("查看:" + HtmlColors.wrapText(HtmlColors.ResultColor.red, item.text9)));
            vh.descView.setText(item.text5);

            CommonUtils.loadImage(vh.avatarView, item.text3);

            // text10 "1" means followed: then text11 "1" shows 相互关注 (mutual) and any other value
            // shows 已关注 (following). Any other text10 shows +关注. Both branches set text, colour
            // and background, so no earlier styling survives.
            if (item.text10.equals("1")) {
                if (item.text11.equals("1")) vh.followView.setText("相互关注");
                else vh.followView.setText("已关注");
                CommonUtils.setTextColorByTheme(vh.followView, R.color.white, R.color.black_skin_yj);
                CommonUtils.setBackgroundByTheme(vh.followView, R.drawable.shape_rect_vcai_follow_on, R.drawable.shape_tab_button_on_skin_yj);
            } else {
                vh.followView.setText("+关注");
                CommonUtils.setTextColorByTheme(vh.followView, R.color.black_gray_666666, R.color.black_skin_yj);
                CommonUtils.setBackgroundByTheme(vh.followView, R.drawable.shape_rect_vcai_follow, R.drawable.shape_tab_button_skin_yj);
            }

            // Listeners are replaced on each bind so they carry this row's item; a tap on the root
            // reports ToUserCenter with text1.
            vh.followView.setOnClickListener(new FollowClickListener(this, item));
            vh.rootView.setOnClickListener(new UserCenterClickListener(this, item));
        }
    }

    class RankViewHolder extends ViewHolder {
        CircleImageView avatarView;
        TextView usernameView, indexView, viewCountView, descView;
        ImageView userTypeView;
        TextView followView;

        public RankViewHolder(View root) { super(root); }
    }
}
