/*
 * Styles list rows in alternating stripes and builds row views from holders. applyRowStyle picks
 * one of four background pairs by position parity and selection and hands each pair to
 * CommonUtils.setBackgroundByTheme. getView2 creates or recovers a holder and passes it to
 * bindView.
 */
package com.garvavio.mobile.score.model;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;

public abstract class ZebraRowRenderer<T extends ViewHolder> {

    public void applyRowStyle(T holder, int position, boolean isSelected) {
        // Even positions, starting at 0, take the first set and odd positions the "2" set;
        // selected rows get selector drawables and the others plain colors.
        if (position % 2 == 0) {
            if (isSelected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white, R.color.fx_item_skin_yj);
            }
        } else {
            if (isSelected) {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
            } else {
                CommonUtils.setBackgroundByTheme(holder.rootView, R.color.white2, R.color.fx_item_skin_yj2);
            }
        }
    }

    public View getView2(final int position, int selectedId, View convertView){
        ViewHolder vh = null;
        if(convertView == null){
            vh = this.createHolder();
        }else{
            vh = ViewHolder.fromView(convertView);
        }

        // getView2 does not call applyRowStyle itself, so rows are striped only if bindView calls
        // it.
        bindView((T)vh, position, selectedId);
        return vh.rootView;
    }

    public abstract T createHolder();
    public abstract void bindView(T holder, int position, int selectedId);
}
