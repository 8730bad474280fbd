/*
 * Turns a list of SubItem prize entries into list rows, with getView dispatching on
 * getItemViewType: type 1 gets the title layout, type 2 gets a prize row, and any other type falls
 * through to ʿ(). A prize row's holder is built once for each new view and recovered from recycled
 * views, then rebound on every call with the user image, name, prize and reason. Clicks go through
 * PrizeUserClickListener and PrizeItemClickListener, which read this adapter's callback only when
 * the click happens.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.SubItem;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

public class PrizeAdapter extends f_2<SubItem>
{
    ObjectCallback callback;
    /**
     * Fixed for the life of the adapter; only the value 1 makes the whole prize row clickable, and
     * any other value leaves just the user line clickable.
     */
    int displayType;

    public PrizeAdapter(List<SubItem> objects,
                        Context context,
                        ObjectCallback callback,
                        int displayType,
                        m listener)
    {
        super(objects, context, listener);
        this.displayType = displayType;

        this.callback = callback;
    }

    @Override
    public int getViewTypeCount()
    {
        // Android requires getItemViewType to stay between 0 and 2 for this count, or view
        // recycling breaks.
        return 3;
    }

    @Override
    public View getView(int i, View contextView, ViewGroup viewGroup)
    {
        int viewType = getItemViewType(i);
        if (viewType == 1) {
            return getTitleView();
        } else if (viewType == 2) {
            return getPrizeView(i, contextView);
        }

        return ʿ();
    }

    public View getTitleView()
    {
        return ʾ(R.layout.qiuba_prize_title);
    }

    public View getPrizeView(int i, View contextView)
    {
        final PrizeHolder holder;
        if (contextView == null) {
            holder = createPrizeHolder();
        } else {
            // ListView hands back a recycled view only to a position of the same view type, so a
            // non-null view here was built by createPrizeHolder and the cast holds.
            holder = (PrizeHolder) ViewHolder.fromView(contextView);
        }

        bindPrize(holder, i);

        return holder.rootView;
    }

    class PrizeHolder extends ViewHolder
    {
        RelativeLayout userLine;
        ImageView userImage;
        TextView userName;
        TextView prizeText;
        TextView reasonText;

        public PrizeHolder(View rootView)
        {
            super(rootView);
        }
    }

    private PrizeHolder createPrizeHolder()
    {
        View view = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_prize_item, null);
        PrizeHolder holder = new PrizeHolder(view);

        holder.userLine = (RelativeLayout) view.findViewById(R.id.line_user);
        holder.userImage = (ImageView) view.findViewById(R.id.img_user);
        holder.userName = (TextView) view.findViewById(R.id.tv_user);
        holder.prizeText = (TextView) view.findViewById(R.id.tv_prize);
        holder.reasonText = (TextView) view.findViewById(R.id.tv_reason);

        return holder;
    }

    private void bindPrize(PrizeHolder holder, int i)
    {
        SubItem item = ʽ(i);

        // The image URL is ServerConfig's picture base with the user's image path appended.
        CommonUtils.loadImage(holder.userImage, ServerConfig.getPicUrl() + item.getUserImage());
        holder.userName.setText(Html.fromHtml(item.getUserName()));
        holder.prizeText.setText(Html.fromHtml(item.getPrize()));
        holder.reasonText.setText(Html.fromHtml(item.getReason()));

        // Listeners are recreated on every bind so that a recycled row never reports the SubItem
        // it showed before.
        holder.userLine.setOnClickListener(new PrizeUserClickListener(this, item));
        if (displayType == 1) {
            holder.rootView.setOnClickListener(new PrizeItemClickListener(this, item));
        }
    }
}
