// Stands in for the pull-to-refresh fork's expandable adapter base (a_2): groups of rows (d_2).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

public abstract class a_2<T extends e_2> extends BaseExpandableListAdapter {
    /** ʾ and context: the callers use both names. */
    public Context ʾ, context;
    public List<d_2<T>> groups;
    public k listener;

    public a_2(Context context, List<d_2<T>> groups, k listener) {
        ʾ = this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    public void setItems(List<d_2<T>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public d_2<T> ʽ(int group) {
        return groups.get(group);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        List<T> items = ʽ(group).ʾ;
        return items == null ? 0 : items.size();
    }

    @Override
    public d_2<T> getGroup(int group) {
        return ʽ(group);
    }

    @Override
    public T getChild(int group, int child) {
        return getChildItem(group, child);
    }

    public T getChildItem(int group, int child) {
        return ʽ(group).ʾ.get(child);
    }

    /** An empty row for the child types the adapter does not draw. */
    public View getDefaultChildView() {
        return new View(context);
    }

    @Override
    public int getGroupType(int group) {
        return ʽ(group).itemType;
    }

    @Override
    public int getChildType(int group, int child) {
        return getChild(group, child).itemType;
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    public void ʻ(TextView view, String html) {
        view.setText(Html.fromHtml(html));
    }
}
