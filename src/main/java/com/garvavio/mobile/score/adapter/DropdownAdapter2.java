/*
 * Shows a list of strings as dropdown rows. The row at the chosen position gets red text and every
 * other row gets black. The chosen position is set once, in the constructor. Recycled rows are
 * reused through a holder kept in the view's tag.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.model.HtmlColors;

import java.util.List;

public class DropdownAdapter2 extends SimpleListAdapter<String> {

    /**
     * Index of the row to show in red. It is compared directly with the position passed to
     * getView, so -1 or any out-of-range value leaves every row black.
     */
    int selectedPosition;

    class DropdownViewHolder {
        CheckedTextView label;
    }

    public DropdownAdapter2(List<String> items, Context context, int selectedPosition) {
        super(items, context);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        DropdownViewHolder holder;

        // A recycled view with no holder in its tag is treated like a missing view and inflated
        // again, so the cast in the else branch always finds a holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new DropdownViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.index_dropdown_item, null);
            holder.label = (CheckedTextView) convertView
                    .findViewById(R.id.tv_Title);
            convertView.setTag(holder);
        } else {
            holder = (DropdownViewHolder) convertView.getTag();
        }

        holder.label.setText(item);

        // Both branches set a colour because rows are recycled. Without the black branch, a view
        // that once showed the chosen item would stay red at its new position.
        if (position == selectedPosition)
            holder.label
                    .setTextColor(HtmlColors
                            .getColorInt(HtmlColors.ResultColor.red));
        else
            holder.label.setTextColor(HtmlColors
                    .getColorInt(HtmlColors.ResultColor.black));
        return convertView;
    }
}
