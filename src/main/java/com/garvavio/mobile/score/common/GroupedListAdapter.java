/*
 * Expandable-list adapter over a list of ListGroup objects: each group's title becomes a header
 * row and its items list supplies the children. Counts and child lookups index straight into
 * groups and their items, so positions must stay inside those lists. A header view is inflated
 * only when no recycled view is given, and it is tagged with a holder. The isRealtime flag picks
 * one of two header layouts, and the expanded state picks the background. getChildView builds no
 * view here.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;

import java.util.List;

//带分组标题

public class GroupedListAdapter<T> extends BaseExpandableListAdapter {
    /**
     * Read only when a header is first inflated, so changing it later leaves already-built
     * recycled headers on their old layout.
     */
    protected boolean isRealtime = true;
    protected Context context;
    protected List<ListGroup<T>> groups;

    public GroupedListAdapter(List<ListGroup<T>> groups, Context context) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Swaps the reference only; the list view is not notified here.
     */
    public void setGroups(List<ListGroup<T>> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id follows the position,
        // not the item, when lists are reordered.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // A recycled view carries the holder stored by the inflate branch below, so it must have
        // come from this method.
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            holder = new GroupViewHolder();
            if (isRealtime) {
                convertView = LayoutInflater.from(context).inflate(R.layout.realtime_match_group_title_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.leagueName);
            }

            else {
                convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
            }
            convertView.setTag(holder);
        }
        // Title and background are set on every call, recycled views included, since a reused
        // header may belong to another group or state.
        ListGroup<T> group = groups.get(groupPosition);
        holder.titleView.setText(group.title);

        if (isExpanded) {
            // setBackgroundByTheme receives two drawables and chooses between them by theme; the
            // "on" pair marks an expanded group.
            CommonUtils.setBackgroundByTheme((View) holder.titleView, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme((View) holder.titleView, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
        }
        return convertView;
    }

    //	 头部View 用来显示头部分组标题
    class GroupViewHolder {
        /**
         * Found once at inflation, so rebinding a recycled header needs no findViewById.
         */
        TextView titleView;
    }
}
