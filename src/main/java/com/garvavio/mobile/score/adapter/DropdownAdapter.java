/*
 * Builds the rows of a dropdown list and picks each row's kind from the item's itemType. Types 1
 * and 2 become checkable text rows, types 3 and 4 become button rows, and any other value falls
 * back to the base class's empty view. For each row type, a new holder is inflated when there is
 * no recycled view; otherwise the holder is recovered from the recycled view through
 * ViewHolder.fromView. The item's name is then bound into the holder.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.DropDownListItem;

import java.util.List;

public class DropdownAdapter extends SimpleListAdapter<DropDownListItem> {

    boolean hasButton;

    public DropdownAdapter(List<DropDownListItem> items, Context context, boolean hasButton) {
        super(items, context);
        this.hasButton = hasButton;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        // ListView expects getItemViewType to return values from 0 to count-1, so every itemType
        // must stay within 0..4.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        // For example, itemType 2 goes to the checked branch and gets the multiple-choice layout,
        // itemType 4 gets a button row, and 0 or 7 gets the empty view.
        if (itemType >= 1 && itemType <= 2) {
            return getDropdownItemView(itemType, position, convertView);
        } else if (itemType >= 3 && itemType <= 4) {
            return getButtonItemView(position, convertView);
        } else {
            return ensureEmptyView(convertView);
        }
    }

    public View getDropdownItemView(int type, int position, View convertView) {
        CheckedViewHolder holder;
        if (convertView == null) {
            holder = createCheckedHolder(type);
        } else {
            // The cast works because ListView only returns views of the same view type, so this
            // recycled view was built by createCheckedHolder for the same type.
            holder = (CheckedViewHolder) ViewHolder.fromView(convertView);
        }
        bindCheckedHolder(holder, position);
        return holder.rootView;
    }

    public View getButtonItemView(int position, View convertView) {
        ButtonViewHolder holder;
        if (convertView == null) {
            holder = createButtonHolder();
        } else {
            holder = (ButtonViewHolder) ViewHolder.fromView(convertView);
        }
        bindButtonHolder(holder, position);
        return holder.rootView;
    }

    private CheckedViewHolder createCheckedHolder(int type) {
        int layoutResId;
        // Type 2 uses the multiple-choice layout; every other value that reaches here, which in
        // practice is type 1, uses the single-choice layout.
        if (type == 2) {
            layoutResId = R.layout.dropdown_item_multiple;
        } else {
            layoutResId = R.layout.index_dropdown_item;
        }
        // The view is inflated with no parent, so layout_ attributes on the XML root are not
        // applied.
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        CheckedViewHolder holder = new CheckedViewHolder(rootView);
        holder.checkedText = (CheckedTextView) rootView.findViewById(R.id.tv_Title);
        return holder;
    }

    private ButtonViewHolder createButtonHolder() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dropdown_item_button, null);
        ButtonViewHolder holder = new ButtonViewHolder(rootView);
        holder.button = (Button) rootView.findViewById(R.id.btn_action);
        return holder;
    }

    /**
     * Only the name is set here; nothing in this method changes the checked state.
     */
    private void bindCheckedHolder(CheckedViewHolder holder, int position) {
        DropDownListItem item = items.get(position);
        holder.checkedText.setText(item.name);
    }

    private void bindButtonHolder(ButtonViewHolder holder, int position) {
        DropDownListItem item = items.get(position);
        holder.button.setText(item.name);
    }

    /**
     * Keeps the title view that was found once at creation, so rebinding a recycled row needs no
     * further findViewById.
     */
    class CheckedViewHolder extends com.garvavio.mobile.score.common.ViewHolder {
        CheckedTextView checkedText;

        public CheckedViewHolder(View rootView) {
            super(rootView);
        }
    }

    class ButtonViewHolder extends com.garvavio.mobile.score.common.ViewHolder {
        Button button;

        public ButtonViewHolder(View rootView) {
            super(rootView);
        }
    }
}
