/*
 * Shows short or long toasts through one shared Toast. The first call creates it with makeText and
 * keeps its view. Later calls set that view again and update text and duration on the same object,
 * so a new message reuses the current toast instead of adding another. Exceptions are logged under
 * the tag "exp".
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast = null;
    private static View toastView = null;

    public static void show(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String text, int duration) {
        try {
            if (toast != null && toastView != null) {
                toast.setView(toastView);
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            } else {
                // The Context is used only on this first call; later calls ignore theirs.
                toast = Toast.makeText(context, text, duration);
                toast.show();
                //获取显示出来的视图
                toastView = toast.getView();
            }
        } catch (Exception ex) {
            Log.d("exp", ex.toString());
        }
    }

}
