/*
 * Pager that passes a text action to the fragment its lazy adapter reports as current, but only
 * when that fragment implements NoticeCallback. With no adapter or no current fragment, the call
 * does nothing.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.garvavio.mobile.score.callback.NoticeCallback;
import com.garvavio.mobile.score.widget.LazyViewPager;

public class BaseViewPager extends LazyViewPager {
    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void notifyCurrentFragment(String action) {
        if (lazyAdapter != null) {
            Fragment fragment = lazyAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof NoticeCallback) {
                ((NoticeCallback)fragment).onNotice(action);
            }
        }
    }
}
