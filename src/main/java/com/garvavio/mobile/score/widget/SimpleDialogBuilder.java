/*
 * Builds a TaggedDialog from chained setters. create sets the layout, fills in the title, icon and
 * message, adds a custom view or choice list, then a row of buttons, and finally wires up cancel
 * and back-key handling. Button texts and listeners sit in two parallel lists, and the list index
 * becomes the which value passed to each listener. The item-list methods build their ListView at
 * once into customView, but its click listener is attached only in create through
 * ItemClickDelegate, because the dialog it reports exists only then. All settings stay in the
 * builder until create runs.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;

import java.util.ArrayList;
import java.util.List;

public class SimpleDialogBuilder {
    /**
     * create assigns these ids to the custom view and the button bar, so callers can find those
     * views in the dialog later.
     */
    public final static int LINE_TITLE_VIEW_ID = 100001;
    public final static int BUTTON_BAR_ID = 100002;

    private Context context;
    /**
     * A replacement layout must supply the ids create looks up: simple_dialog as a LinearLayout,
     * line_title, line_title_span, simple_dialog_icon and simple_dialog_title.
     */
    private int layoutResId = R.layout.simple_dialog;
    private int iconResId;
    /**
     * Shown unless setTitle(null) is called, which leaves the layout's own title text untouched.
     */
    private CharSequence titleText = "提示";
    private String message;
    /**
     * A value of 0 means unset: the title keeps the layout's gravity, and the message falls back
     * to CENTER.
     */
    private int titleGravity;
    private int messageGravity;
    private View customView;
    /**
     * A height in pixels, applied in create only when positive; it requires a custom view or item
     * list to be set.
     */
    private int customViewHeight;

    public SimpleDialogBuilder setTag(String value) { this.tag = value; return this; }
    public SimpleDialogBuilder setData(Object value) { this.data = value; return this; }
    public SimpleDialogBuilder setMessage(String value) { this.message = value; return this; }
    private String tag;
    private Object data;

    public SimpleDialogBuilder(Context context) { this.context = context; }
    /**
     * Ids of zero or below are ignored, so the default layout stays.
     */
    public SimpleDialogBuilder setLayoutResId(int value) { if (value > 0) { this.layoutResId = value; } return this; }
    public SimpleDialogBuilder setIcon(int value) { this.iconResId = value; return this; }
    public SimpleDialogBuilder setTitle(CharSequence value) { this.titleText = value; return this; }
    public SimpleDialogBuilder setTitleGravity(int value) { this.titleGravity = value; return this; }
    public SimpleDialogBuilder setMessageGravity(int value) { this.messageGravity = value; return this; }
    public SimpleDialogBuilder setCustomView(View value) { this.customView = value; return this; }
    public SimpleDialogBuilder setCustomViewHeight(int value) { this.customViewHeight = value; return this; }
    public SimpleDialogBuilder setShowTitle(boolean value) { this.showTitle = value; return this;}
    public SimpleDialogBuilder setCancelCallsFirstButton(boolean value) { this.cancelCallsFirstButton = value; return this;}
    /**
     * When false, create hides both the line_title row and line_title_span.
     */
    public boolean showTitle = true;
    /**
     * If true, cancelling calls the first button's listener with which 0; at least one button is
     * needed.
     */
    private boolean cancelCallsFirstButton = false;
    /**
     * When false, create also installs keyListener, so the dialog cancels neither on an outside
     * touch nor on back.
     */
    private boolean cancelableOnTouchOutside = true;
    public SimpleDialogBuilder setCancelableOnTouchOutside(boolean value) { this.cancelableOnTouchOutside = value; return this;}
    /**
     * Shared by every dialog that this builder creates.
     */
    DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

    /**
     * Parallel lists: index i holds button i's text and listener. addButton always appends to
     * both, so their sizes stay equal.
     */
    private List<String> buttonTexts = new ArrayList<String>(2);
    private List<DialogInterface.OnClickListener> buttonListeners = new ArrayList<DialogInterface.OnClickListener>(2);

    public SimpleDialogBuilder addButton(String text, DialogInterface.OnClickListener listener) {
        this.buttonTexts.add(text);
        // A null listener becomes one that only dismisses. Every such button closes the dialog,
        // and later reads of the list never see null.
        if (listener == null) { listener = new DismissClickListener(this); }
        this.buttonListeners.add(listener);
        return this;
    }

    //region setSingleChoiceItems/setMultiChoiceItems
    public interface DialogItemClickListener {
        void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id);
    }
    /**
     * Set by the item-list methods. create attaches it only if customView is still a ListView at
     * that point.
     */
    DialogItemClickListener itemClickListener;

    /**
     * Wraps the one checked position in a one-element list.
     */
    public SimpleDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogItemClickListener listener) {
        List<Integer> checkedItems = new ArrayList<Integer>();
        checkedItems.add(checkedItem);
        return buildItemList(true, adapter, checkedItems, listener, 1);
    }

    /**
     * checkedItems must not be null. An empty list checks nothing and skips the initial scroll.
     */
    public SimpleDialogBuilder setMultiChoiceItems(ListAdapter adapter, List<Integer> checkedItems, DialogItemClickListener listener) {
        return buildItemList(false, adapter, checkedItems, listener, 1);
    }

    /**
     * Replaces any earlier custom view with a new ListView. Both callers pass dividerHeight 1, so
     * the themed-divider branch is the one taken.
     */
    private SimpleDialogBuilder buildItemList(boolean singleChoice, ListAdapter adapter, List<Integer> checkedItems, DialogItemClickListener listener, int dividerHeight) {
        ListView listView = new ListView(this.context);
        if (dividerHeight > 0) {
            // The divider colour depends on ClientSettings.isExtraModeOn().
            listView.setDivider(new ColorDrawable(this.context.getResources().getColor(ClientSettings.isExtraModeOn() ? R.color.list_spanline_skin_yj : R.color.list_spanline)));
            listView.setDividerHeight(dividerHeight);
        } else {
            // For a non-positive height, the default divider drawable is kept with that height.
            listView.setDividerHeight(dividerHeight);
        }
        listView.setBackgroundDrawable(null);
        // A transparent selector and a zero cache colour hint keep rows from showing a highlight
        // or a dark cache colour when pressed or scrolled.
        listView.setSelector(new ColorDrawable(0));
        listView.setCacheColorHint(0);
        listView.setChoiceMode(singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        for(int i = 0; i < checkedItems.size(); i++) {
            listView.setItemChecked(checkedItems.get(i), true);
        }
        if (checkedItems.size() > 0) {
            // Scrolls so the first checked position is visible; for checkedItems [5, 2] that is
            // row 5.
            listView.setSelection(checkedItems.get(0));
        }

        setCustomView(listView);
        this.itemClickListener = listener;

        return this;
    }
    //#endregion

    //region create
    public TaggedDialog create() {
        // Each call builds a new dialog but reuses the same customView, and a view can have only
        // one parent. With a custom view or list set, call create once per builder.
        TaggedDialog dialog = new TaggedDialog(this.context, R.style.dialog_simple);
        dialog.setContentView(this.layoutResId);
        dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);

        // An empty tag is treated as absent.
        if (this.tag != null && !this.tag.equals("")) { dialog.setTag(this.tag); }
        if (this.data != null) { dialog.setData(this.data); }

        LinearLayout mdLayout = (LinearLayout) dialog.findViewById(R.id.simple_dialog);
        LinearLayout lineTitle = (LinearLayout) dialog.findViewById(R.id.line_title);
        View lineTitleSpan = (View) dialog.findViewById(R.id.line_title_span);
        if (!showTitle) {
            lineTitle.setVisibility(View.GONE);
            lineTitleSpan.setVisibility(View.GONE);
        }

        //icon
        if (this.iconResId > 0) {
            ImageView accountIcon = (ImageView) dialog.findViewById(R.id.simple_dialog_icon);
            accountIcon.setImageResource(this.iconResId);
        }

        //title
        if (this.titleText != null) {
            TextView tvTitle = (TextView) dialog.findViewById(R.id.simple_dialog_title);
            tvTitle.setText(this.titleText);
            if (this.titleGravity > 0) {
                tvTitle.setGravity(this.titleGravity);
            }
        }

        //message
        if (this.message != null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // Only the tv_content view is added to the dialog, so it must be the root of that
            // layout, because a view that already has a parent cannot be added elsewhere.
            View lytTextView = inflater.inflate(R.layout.simple_dialog_textview, null);
            TextView tv = (TextView)lytTextView.findViewById(R.id.tv_content);
            tv.setText(this.message);
            tv.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
            if (this.messageGravity > 0) { tv.setGravity(this.messageGravity); } else { tv.setGravity(Gravity.CENTER); }
            // Weight 1, shared with the custom view, lets both take part of the layout's spare
            // space.
            mdLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }

        //custom
        if (this.customView != null) {
            // Overwrites the custom view's own id with LINE_TITLE_VIEW_ID.
            this.customView.setId(LINE_TITLE_VIEW_ID);
            // The delegate wraps the dialog built above, so the item callback receives the same
            // TaggedDialog that create returns.
            if (this.itemClickListener != null && (this.customView instanceof ListView)) {
                ((ListView) this.customView).setOnItemClickListener(new ItemClickDelegate(this, dialog));
            }
            mdLayout.addView(
                    this.customView,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            );
        }

        //buttons
        if (this.buttonTexts != null && this.buttonTexts.size() > 0) {
            // The bar is added after the message and custom view, so the buttons sit below them.
            LinearLayout lineBtnBar = new LinearLayout(this.context);
            lineBtnBar.setId(BUTTON_BAR_ID);
            lineBtnBar.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin is 20 raw pixels, not dp.
            lps.setMargins(0, 20, 0, 0);
            mdLayout.addView(lineBtnBar, lps);

            DisplayMetrics dm = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

            //button sizes in px
            int btnMargin = CommonUtils.dpToPx(this.context, 10);
            int btnWidth = CommonUtils.dpToPx(this.context, 95);
            int btnHeight = CommonUtils.dpToPx(this.context, 35);

            int btnCount = this.buttonTexts.size();
            // The buttons sit centred in one row. Two buttons span 95 + 10 + 95 dp, because the 10
            // dp margin goes only before buttons after the first.
            for (int i = 0; i < btnCount; i++) {
                Button btn = new Button(this.context);
                btn.setText(this.buttonTexts.get(i));
                btn.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.white));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn.setPadding(0, 0, 0, 0);
                // The button background also depends on isExtraModeOn().
                btn.setBackgroundResource(ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_button_dialog_skin_yj : R.drawable.simple_btn_selector);

                final DialogInterface.OnClickListener btnListener = this.buttonListeners.get(i);
                // Never null, because addButton substitutes a dismiss listener for null.
                if (btnListener != null) {
                    // A click does not dismiss the dialog by itself; only the listener can close
                    // it.
                    btn.setOnClickListener(new ButtonClickListener(this, btnListener, dialog, i));
                }

                btn.setWidth(btnWidth);
                btn.setHeight(btnHeight);

                // Height is fixed to btnHeight pixels, while width wraps the size set by setWidth.
                LinearLayout.LayoutParams btnLtpm = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, btnHeight);
                if (i > 0) {
                    btnLtpm.setMargins(btnMargin, 0, 0, 0);
                }

                lineBtnBar.addView(btn, btnLtpm);
            }
        }//end buttons

        // Applied after addView, whose layout params would otherwise replace these. This also
        // drops the weight of 1 set earlier.
        if (this.customViewHeight > 0) {
            this.customView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            this.customViewHeight));
        }

        if (!this.cancelableOnTouchOutside) {
            // Back is blocked only when touch-outside cancelling is off.
            dialog.setOnKeyListener(keyListener);
        }

        //cancel calls the first button's listener
        if (this.cancelCallsFirstButton && this.buttonListeners.size() > 0) {
            // Cancel passes which 0, the same value a tap on the first button reports, so the
            // listener cannot tell the two apart.
            DialogInterface.OnClickListener listener = this.buttonListeners.get(0);
            dialog.setOnCancelListener(new CancelClickListener(this, listener));
        }

        // Returned without being shown; the caller must call show().
        return dialog;
    }//end create
    //#endregion
}
