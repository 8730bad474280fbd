/*
 * Shows SoftItem entries in a list through an ArrayAdapter built from the caller's layout id and
 * item list. getView inflates that layout only when no view is recycled, caches the title, message
 * and image views in a holder stored as the tag, and binds the entry at the position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

public class SoftListAdapter extends ArrayAdapter<SoftListAdapter.SoftItem> {

    ListView listView;

    /**
     * Holds one entry's four strings, set once in the constructor. Outside the package, only the
     * url can be read, through getUrl.
     */
    public static class SoftItem {
        String title, message, image, url;

        public String getUrl() {
            return url;
        }

        public SoftItem(String title, String message, String image, String url) {
            this.title = title;
            this.message = message;
            this.image = image;
            this.url = url;
        }
    }

    class SoftViewHolder {
        TextView titleView, messageView;
        ImageView imageView;
    }

    private int layoutResId;
    /**
     * The same list passed to the ArrayAdapter constructor, kept so getView can read the fields by
     * position.
     */
    private List<SoftItem> items;

    public SoftListAdapter(Context context, int textViewResourceId, List<SoftItem> items, ListView listView) {
        super(context, textViewResourceId, items);
        this.layoutResId = textViewResourceId;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoftViewHolder holder;
        if (convertView != null) {
            holder = (SoftViewHolder) convertView.getTag();
        } else {
            holder = new SoftViewHolder();
            // The layout given to the constructor must contain soft_title, soft_message and
            // soft_img, since findViewById returns null for an id it cannot find.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.soft_title);
            holder.messageView = (TextView) convertView.findViewById(R.id.soft_message);
            holder.imageView = (ImageView) convertView.findViewById(R.id.soft_img);
            convertView.setTag(holder);
        }
        holder.titleView.setText(items.get(position).title);
        holder.messageView.setText(items.get(position).message);
        // The image string and the target ImageView are handed to CommonUtils.loadImage on every
        // bind, including for recycled rows.
        CommonUtils.loadImage(holder.imageView, items.get(position).image);
        return convertView;
    }
}
