/*
 * Static view helpers: quiet dialog dismissal, dp and pixel conversion, drawable lookup, typed
 * findView shortcuts for activities, views and dialogs, and copying of TextView styles and whole
 * view trees. deepCopyView walks a view tree recursively and uses copyTextViewStyle for each
 * TextView it meets.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

public class ViewUtils
{

    public ViewUtils()
    {
    }

    public static void dismissQuietly(Dialog dialog)
    {
        if(dialog != null)
        {
            try
            {
                // Any Throwable from dismiss is swallowed, so this never throws; a null dialog is
                // ignored.
                dialog.dismiss();
            }
            catch(Throwable throwable) { }
        }
    }

    public static int dpToPx(Context context, float f)
    {
        // Adding 0.5 before the int cast rounds positive results to the nearest value: at density
        // 1.5, 11 dp gives 16.5 + 0.5 = 17 px.
        return (int)(context.getResources().getDisplayMetrics().density * f + 0.5F);
    }

    public static Drawable getDrawableById(Activity activity, int i)
    {
        return activity.getResources().getDrawable(i);
    }

    public static int pxToDp(Context context, float f)
    {
        // The same rounding runs the other way: 25 px at density 2.0 gives 12.5 + 0.5 = 13 dp.
        return (int)(f / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static <T extends View> T findView(Activity activity, int i)
    {
        // T is inferred from the caller's assignment and is not checked here. A mismatch throws
        // ClassCastException at the call site, and an id that is not found gives null.
        return activity.findViewById(i);
    }

    public static <T extends View> T findView(Activity activity, int i, Class<T> clazz)
    {
        // The Class argument only fixes T for the compiler; it is never compared with the view
        // that is found.
        return activity.findViewById(i);
    }

    public static <T extends View> T findView(View view, int i, Class<T> clazz)
    {
        return view.findViewById(i);
    }

    public static <T extends View> T findView(View view, int i)
    {
        return view.findViewById(i);
    }

    public static <T extends View> T findView(Dialog dialog, int i)
    {
        return dialog.findViewById(i);
    }

    public static <T extends View> T findView(Dialog dialog, int i, Class<T> clazz)
    {
        return dialog.findViewById(i);
    }

    public static <T extends TextView> void copyTextViewStyle(T textview, T textview1)
    {
        // textview is the source and textview1 the target.
        textview1.setPadding(textview.getPaddingLeft(), textview.getPaddingTop(), textview.getPaddingRight(), textview.getPaddingBottom());
        textview1.setText(textview.getText());
        textview1.setTypeface(textview.getTypeface());
        // Unit 0 is the pixel unit, matching the pixel value getTextSize returns, so the size is
        // not scaled again.
        textview1.setTextSize(0, textview.getTextSize());
        textview1.setTextColor(textview.getTextColors());
        textview1.setLayoutParams(textview.getLayoutParams());
        textview1.setBackgroundDrawable(textview.getBackground());
    }

    // Recreates the view through its (Context) constructor and copies layout, background and children.
    public static <T extends View> T deepCopyView(T view)
        throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        // Needs a public constructor taking only a Context; without one, getConstructor throws
        // NoSuchMethodException.
        View view1 = (View)view.getClass().getConstructor(Context.class).newInstance(view.getContext());
        // GridView is tested before ViewGroup because it is also a ViewGroup. For a GridView only
        // layout params, stretch mode and background are copied, not its children.
        if(GridView.class.isInstance(view))
        {
            GridView gridview = (GridView)view;
            GridView gridview1 = (GridView)view1;
            gridview1.setLayoutParams(gridview.getLayoutParams());
            gridview1.setStretchMode(gridview.getStretchMode());
            gridview1.setBackgroundDrawable(gridview.getBackground());
        } else
        if(ViewGroup.class.isInstance(view))
        {
            ViewGroup viewgroup = (ViewGroup)view;
            ViewGroup viewgroup1 = (ViewGroup)view1;
            viewgroup1.setLayoutParams(viewgroup.getLayoutParams());
            viewgroup1.setBackgroundDrawable(viewgroup.getBackground());
            if(LinearLayout.class.isInstance(view))
            {
                LinearLayout linearlayout = (LinearLayout)viewgroup;
                ((LinearLayout)viewgroup1).setOrientation(linearlayout.getOrientation());
            }
            // Each child is copied recursively and added at its own index, so order is kept. An
            // exception from any child aborts the whole copy.
            for(int i = 0; i < viewgroup.getChildCount(); i++)
                viewgroup1.addView(deepCopyView(viewgroup.getChildAt(i)), i);

        } else
        if(TextView.class.isInstance(view))
            copyTextViewStyle((TextView)view, (TextView)view1);
        // A view that is neither a ViewGroup nor a TextView comes back as a fresh instance with
        // nothing copied.
        return (T)view1;
    }
}
