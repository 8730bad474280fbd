/*
 * Supplies groups and their children to expandable lists from a list of ExpandableGroup. Counts,
 * lookups and ids come straight from list positions. Group headings are drawn here, with a title
 * and a background for the expanded or collapsed state. Child rows are left to subclasses such as
 * FootballFenxiAdapter, which override getChildView.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

public class GroupedExpandableAdapter<T> extends BaseExpandableListAdapter {
    protected Context context;
    protected List<ExpandableGroup<T>> groups;
    public GroupedExpandableAdapter(List<ExpandableGroup<T>> groups, Context context){
        this.context = context;
        this.groups = groups;
    }

    /**
     * This only swaps the reference; the list redraws once the caller calls notifyDataSetChanged.
     */
    public void setGroups(List<ExpandableGroup<T>> groups) {
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupTitleHolder vh;
        // A recycled view carries the GroupTitleHolder that was put in its tag when it was first
        // inflated below.
        if (convertView != null) {
            vh = (GroupTitleHolder) convertView.getTag();
        } else {
            vh = new GroupTitleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
            vh.titleText = (TextView) convertView.findViewById(R.id.tv_group_title);
            convertView.setTag(vh);
        }

        vh.titleText.setText(groups.get(groupPosition).title);
        // The background follows the expanded state. Each call passes a default and an alternative
        // resource to CommonUtils.setBackgroundByTheme.
        if (isExpanded) {
            CommonUtils.setBackgroundByTheme(vh.titleText, R.drawable.bg_group_on, R.drawable.bg_group_on_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(vh.titleText, R.drawable.bg_group, R.drawable.bg_group_skin_yj);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Children are not selectable; taps are handled by the listeners that the subclass puts on row
     * layouts.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupTitleHolder {
        TextView titleText;
    }
}
