/*
 * Renders hot-topic rows from DetailRow items. Each row has up to three thumbnails taken from a
 * comma-separated URL list, plus a title, content, author, the bracketed qiuba name, reply and
 * view counts, a source line and an optional tg icon. getView sends data rows to getItemView. That
 * method either builds a HotTopicHolder whose square image views are sized from imageSize and
 * imageMargin, or reuses one after clearing its bitmaps, and then calls bindView. Taps on the
 * qiuba name, the user name and the whole row reach the ObjectCallback in listener through
 * QiubaDetailClickListener, UserDetailClickListener and TopicDetailClickListener, each passing the
 * matching id.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.model.DetailRow;

import java.util.List;

public class HotTopicAdapter extends com.handmark.pulltorefresh.library.f_2<DetailRow> {
    /**
     * Package-visible because the three detail click listeners read it directly when a tap
     * happens.
     */
    ObjectCallback listener;
    /**
     * Width and height of each thumbnail in pixels. imageMargin is applied as the left and right
     * margin of each thumbnail.
     */
    int imageSize;
    int imageMargin;

    public HotTopicAdapter(List<DetailRow> data, Context context,
                           ObjectCallback listener,
                           com.handmark.pulltorefresh.library.k listener2,int imageSize,int imageMargin) {
        super(data, context, listener2);
        this.listener = listener;
        this.imageSize = imageSize;
        this.imageMargin = imageMargin;
    }

    /**
     * This must equal the number of distinct values getItemViewType returns, because ListView
     * sizes its view recycling from it.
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

    public View getItemView(int position, View convertView) {
        HotTopicHolder holder;

        if (convertView == null) {
            holder = createHolder();
        } else {
            holder = getHolder(convertView);
            // Clear recycled images and mark the views with the row they now belong to.
            holder.imageView1.setImageBitmap(null);
            holder.imageView2.setImageBitmap(null);
            holder.imageView3.setImageBitmap(null);
            // The row tag is set only on this recycled path. The position is also passed on to
            // CommonUtils.loadImageWithPlaceholder in bindView.
            holder.imageView1.setTag(R.id.image_item4, position);
            holder.imageView2.setTag(R.id.image_item4, position);
            holder.imageView3.setTag(R.id.image_item4, position);
        }
        bindView(holder, position);
        return holder.rootView;
    }

    private HotTopicHolder createHolder() {
        View rootView = LayoutInflater.from(ˈ).inflate(R.layout.qiuba_hot_topic_item, null);
        HotTopicHolder holder = new HotTopicHolder(rootView);
        holder.imageContainer = (LinearLayout) rootView.findViewById(R.id.line_image);
        holder.imageView1 = (ImageView) rootView.findViewById(R.id.img1);
        holder.imageView2 = (ImageView) rootView.findViewById(R.id.img2);
        holder.imageView3 = (ImageView) rootView.findViewById(R.id.img3);
        holder.tgImageView = (ImageView) rootView.findViewById(R.id.img_tg);
        // One params object is shared by this holder's three views. For example, with imageSize
        // 100 and imageMargin 8, each thumbnail takes 116 px across, or 348 px for all three.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        params.setMargins(imageMargin, 0, imageMargin, 0);
        holder.imageView1.setLayoutParams(params);
        holder.imageView2.setLayoutParams(params);
        holder.imageView3.setLayoutParams(params);

        holder.fromView = (TextView) rootView.findViewById(R.id.tv_from);
        holder.titleView = (TextView) rootView.findViewById(R.id.tv_title);
        holder.contentView = (TextView) rootView.findViewById(R.id.tv_content);
        holder.userView = (TextView) rootView.findViewById(R.id.tv_user);
        holder.qiubaView = (TextView) rootView.findViewById(R.id.tv_qiuba);
        holder.replyCountView = (TextView) rootView.findViewById(R.id.tv_replycount);
        holder.viewCountView = (TextView) rootView.findViewById(R.id.tv_viewcout);
        return holder;
    }

    // Absolute URLs load as they are; relative paths get the item's prefix.
    private void loadImage(String url, String tag, ImageView holderView, int position) {

        // url must not be null. The prefix check is case-sensitive and also matches "https". A
        // relative value such as "a.jpg" with tag "T" loads "Ta.jpg".
        if (url.startsWith("http")) {
            CommonUtils.loadImageWithPlaceholder(holderView, url, position);
        } else
            CommonUtils.loadImageWithPlaceholder(holderView, tag + url, position);

    }

    private void bindView(HotTopicHolder holder, int position) {

        DetailRow item = ʽ(position);

        // imageUrls must not be null. An empty string hides the whole thumbnail strip.
        if (!item.imageUrls.equals("")) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // The -1 limit keeps trailing empty fields. For example, "a,b," splits into "a", "b"
            // and "", so the third view gets an empty URL, which loadImage turns into the tag
            // alone.
            String[] tmp = item.imageUrls.split("\\,", -1);

            // Only the first three entries are used. With fewer than three, the remaining views
            // are not loaded; on the recycled path they stay cleared.
            if (tmp.length > 0)
                loadImage(tmp[0], item.tag, holder.imageView1, position);
            if (tmp.length > 1)
                loadImage(tmp[1], item.tag, holder.imageView2, position);
            if (tmp.length > 2)
                loadImage(tmp[2], item.tag, holder.imageView3, position);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);
        holder.userView.setText(item.userName);
        holder.qiubaView.setText("【" + item.qiubaName + "】");
        holder.replyCountView.setText(item.replyCount);
        holder.viewCountView.setText(item.viewCount);
        holder.fromView.setText(item.from + " 发表于 ");
        // Only the tg icon depends on isVisible(). When it returns false, the icon is set to GONE,
        // so it also takes no space.
        holder.tgImageView.setVisibility((!item.isVisible()?View.GONE:View.VISIBLE));
        // Listeners are rebuilt on each bind so that a recycled row reports the DetailRow it now
        // shows.
        holder.qiubaView.setOnClickListener(new QiubaDetailClickListener(this, item));
        holder.userView.setOnClickListener(new UserDetailClickListener(this, item));
        holder.rootView.setOnClickListener(new TopicDetailClickListener(this, item));
    }

    /**
     * The cast assumes that convertView was built by createHolder in this adapter.
     */
    private HotTopicHolder getHolder(View convertView) {

        return (HotTopicHolder) ViewHolder.fromView(convertView);

    }

    /**
     * Caches the row's child views, so recycled rows skip findViewById. The three thumbnails carry
     * the shared size params set in createHolder.
     */
    class HotTopicHolder extends com.garvavio.mobile.score.common.ViewHolder {
        LinearLayout imageContainer;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        TextView titleView;
        TextView contentView;
        TextView userView;
        TextView fromView;
        TextView qiubaView;
        TextView viewCountView;
        TextView replyCountView;
        ImageView tgImageView;

        public HotTopicHolder(View rootView) {
            super(rootView);

        }


    }


}
