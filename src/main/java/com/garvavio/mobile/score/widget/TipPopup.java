/*
 * Shows a short-lived tip in a PopupWindow and hides it after a delay. Both show methods first
 * dismiss any popup that is showing, create a PopupWindow if the field is empty, display it, and
 * then call scheduleDismiss. scheduleDismiss queues a message for DismissHandler, which calls
 * dismiss when the message arrives. The drop-down variant builds its own RelativeLayout with a
 * title, the message and a close icon wired to TipCloseListener. popupWindow is the state all
 * these methods share.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

public class TipPopup {
    /**
     * dismiss clears this field after closing a showing window, so the next show builds a new
     * window with fresh content.
     */
    PopupWindow popupWindow;
    String message;
    ImageView iconView;
    Activity activity;
    int durationSeconds;
    /**
     * The message code that DismissHandler checks before dismissing.
     */
    int dismissWhat = 1207131612;
    final Handler dismissHandler = new DismissHandler(this);

    /**
     * These ids let the message view be placed BELOW the title inside the RelativeLayout.
     */
    static final int TITLE_VIEW_ID = 1207161508;
    static final int MESSAGE_VIEW_ID = 1207161509;

    public TipPopup(Activity activity, String message, int durationSeconds) {
        this.activity = activity;
        this.message = message;
        this.durationSeconds = durationSeconds;
    }

    //region showAtLocation
    public void showAtLocation(View view1, int gravity, int x, int y) {
        // contentView is used only when dismiss() leaves popupWindow null. A window that exists
        // but is not showing is reused with its old content.
        View contentView = LayoutInflater.from(this.activity).inflate(
                R.layout.popwin_tips, null);
        dismiss();
        if (null == popupWindow) {
            popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }
        popupWindow.showAtLocation(view1, gravity, x, y);
        scheduleDismiss(this.durationSeconds);
    }
    //#endregion

    //region showAsDropdown
    public void showAsDropDown(Context ctx, View view, String message, int widthDp, int heightDp) {
        // The tip shows the message argument, while the close icon records the constructor's
        // message field.
        RelativeLayout dropLayout = buildTipLayout(ctx, message, widthDp, heightDp);
        dismiss();
        if (null == popupWindow) {
            popupWindow = new PopupWindow(dropLayout, CommonUtils.dpToPx(this.activity, widthDp),
                    CommonUtils.dpToPx(this.activity, heightDp));
        }
        // The horizontal offset in pixels is the popup width minus the anchor width, halved: a 300
        // px popup over a 100 px anchor gives 100. The popup sits 5 px below the anchor.
        int left = (CommonUtils.dpToPx(this.activity, widthDp) - view.getWidth()) / 2;
        popupWindow.showAsDropDown(view, left, 5);
        scheduleDismiss(this.durationSeconds);
    }

    private RelativeLayout buildTipLayout(Context ctx, String message, int widthDp, int heightDp) {
        RelativeLayout tipsLayout = new RelativeLayout(this.activity);
        tipsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                CommonUtils.dpToPx(this.activity, widthDp),
                CommonUtils.dpToPx(this.activity, heightDp))
        );
        tipsLayout.setBackgroundResource(R.drawable.bg_select_client);
        // Padding is in raw pixels.
        tipsLayout.setPadding(15, 20, 15, 15);

        RelativeLayout.LayoutParams rlWC = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView tvTitle = new TextView(this.activity);
        tvTitle.setLayoutParams(rlWC);
        tvTitle.setId(TITLE_VIEW_ID);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvTitle.setTextColor(Color.parseColor("#888888"));
        tvTitle.setText("功能提示：");
        tipsLayout.addView(tvTitle);

        TextView tvContent = new TextView(this.activity);
        RelativeLayout.LayoutParams rlContent = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlContent.addRule(RelativeLayout.BELOW, TITLE_VIEW_ID);
        tvContent.setLayoutParams(rlContent);
        tvContent.setId(MESSAGE_VIEW_ID);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tvContent.setTextColor(Color.parseColor("#000000"));
        tvContent.setText(message);
        tipsLayout.addView(tvContent);

        ImageView iconView = new ImageView(this.activity);
        RelativeLayout.LayoutParams rlIcon = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pins the close icon to the bottom-right corner.
        rlIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconView.setLayoutParams(rlIcon);
        iconView.setBackgroundResource(R.drawable.isee);
        // ctx is used only here, as the context TipCloseListener passes to ScoreApplication.
        iconView.setOnClickListener(new TipCloseListener(this, ctx));
        tipsLayout.addView(iconView);

        return tipsLayout;
    }
    //#endregion

    //region scheduleDismiss
    public void scheduleDismiss(int seconds) {
        // Delay is seconds times 1000 ms, so 3 gives 3000. Messages queued earlier are not
        // removed, so each one still fires and dismisses whatever popup is showing at that moment.
        Message msg = new Message();
        msg.what = dismissWhat;
        dismissHandler.sendMessageDelayed(msg, seconds * 1000);
    }
    //#endregion

    //region dismiss
    public void dismiss() {
        try {
            // Only a showing window is dismissed and forgotten, and any exception thrown while
            // dismissing is caught and ignored.
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception ex) {
        }
    }
    //#endregion
}
