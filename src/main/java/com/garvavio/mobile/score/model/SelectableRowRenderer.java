package com.garvavio.mobile.score.model;

import android.view.View;

import com.garvavio.mobile.score.common.ViewHolder;

/**
 * Builds a row view by creating a holder when convertView is null, or by recovering one from
 * convertView with ViewHolder.fromView. It then passes the holder, cast unchecked to T, to
 * bindView with the position and selection state, and returns its rootView.
 */
public abstract class SelectableRowRenderer<T extends ViewHolder> {
    public View getView(final int position, boolean isSelected, View convertView) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = this.createHolder();
        } else {
            holder = ViewHolder.fromView(convertView);
        }

        bindView((T) holder, position, isSelected);
        return holder.rootView;
    }

    public abstract T createHolder();

    public abstract void bindView(T holder, int position, boolean isSelected);
}
