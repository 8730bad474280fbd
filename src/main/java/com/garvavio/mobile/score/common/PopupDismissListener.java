/*
 * When a popup closes, sets the owning activity's window alpha back to 1.0, fully opaque. The
 * changed attributes only take effect once they are written back through setAttributes.
 */
package com.garvavio.mobile.score.common;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener
    implements PopupWindow.OnDismissListener
{

    final BaseActivity activity;

    PopupDismissListener(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    public void onDismiss()
    {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.alpha = 1.0F;
        activity.getWindow().setAttributes(layoutparams);
    }
}
