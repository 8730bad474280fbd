/*
 * Collects settings for a filter popup: a layout id, a tag, data, a custom view and an item-click
 * listener. setItems turns an adapter into a styled ListView, stores it as the custom view and
 * keeps the listener beside it. build returns a new TaggedPopupWindow made from the stored
 * context.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;

//弹出筛选
public class SimpleFilterBuilder {
    public static final int FILTER_LIST_ID = 200001;
    private int layoutResId = R.layout.simple_filter;
    private View customView;
    private Context context;
    public SimpleFilterBuilder setTag(String value) { this.tag = value; return this; }
    public SimpleFilterBuilder setData(Object value) { this.data = value; return this; }
    private String tag;
    private Object data;

    public SimpleFilterBuilder(Context context) { this.context = context; }
    /**
     * Ids of zero or below are ignored, so the default simple_filter layout stays.
     */
    public SimpleFilterBuilder setLayoutResId(int value) { if (value > 0) { this.layoutResId = value; } return this; }
    public SimpleFilterBuilder setCustomView(View value) { this.customView = value; return this; }

    //region setItems
    public interface FilterItemClickListener {
        void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id);
    }
    private FilterItemClickListener itemClickListener;

    /**
     * Builds a ListView with a 1 px divider (its colour depends on isExtraModeOn), a transparent
     * selector and a zero cache colour hint. It replaces any earlier custom view.
     */
    public SimpleFilterBuilder setItems(ListAdapter adapter, FilterItemClickListener listener) {
        ListView listView = new ListView(this.context);
        listView.setDivider(new ColorDrawable(this.context.getResources().getColor(ClientSettings.isExtraModeOn() ? R.color.list_spanline_skin_yj : R.color.list_spanline)));
        listView.setDividerHeight(1);
        listView.setBackgroundDrawable(null);
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);

        setCustomView(listView);
        this.itemClickListener = listener;
        return this;
    }
    //#endregion

    //region create
    public TaggedPopupWindow build() {
        TaggedPopupWindow win = new TaggedPopupWindow(this.context);

        return win;
    }
    //#endregion
}
