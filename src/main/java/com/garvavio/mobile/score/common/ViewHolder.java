/*
 * Links a holder to its root view through the R.id.view_holder tag, so fromView can recover the
 * holder from the view later.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.R;

public class ViewHolder
{

    public static final int VIEW_HOLDER_KEY = R.id.view_holder;
    public final View rootView;

    public ViewHolder(View view)
    {
        rootView = (View)attachHolder(view);
    }

    public <T extends View> T attachHolder(T view)
    {
        if(view != null)
            view.setTag(R.id.view_holder, this);
        return view;
    }

    public static <T extends ViewHolder> T fromView(View view)
    {
        // The cast is unchecked. A view with no attached holder gives null, and a wrong T fails
        // only where the result is used.
        return (T)view.getTag(R.id.view_holder);
    }

}
