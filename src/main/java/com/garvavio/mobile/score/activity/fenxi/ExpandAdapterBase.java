package com.garvavio.mobile.score.activity.fenxi;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

/**
 * StatGroup 列表的可展开适配器：组头显示标题，子行由子类绘制。
 */
abstract class ExpandAdapterBase<T> extends BaseExpandableListAdapter {
    List<StatGroup<T>> groups;
    Context context;

    public ExpandAdapterBase(List<StatGroup<T>> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<T> children = groups.get(groupPosition).children;
        return children == null ? 0 : children.size();
    }

    @Override
    public StatGroup<T> getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public T getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.fenxi_group_title_item, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_group_title);
        titleView.setText(Html.fromHtml(groups.get(groupPosition).title));
        CommonUtils.setBackgroundByTheme(titleView, isExpanded ? R.drawable.bg_group_on : R.drawable.bg_group,
                isExpanded ? R.drawable.bg_group_on_skin_yj : R.drawable.bg_group_skin_yj);
        return view;
    }
}
