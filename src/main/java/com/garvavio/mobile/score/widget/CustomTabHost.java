/*
 * TabHost whose tab switching can be switched off: while disabled, setCurrentTab calls are
 * dropped, not queued.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class CustomTabHost extends TabHost {

    private boolean tabSwitchEnabled = true;

    public CustomTabHost(Context context) {
        super(context);
    }

    public CustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabSwitchEnabled) {
            super.setCurrentTab(index);
        }
    }

    public boolean isTabSwitchEnabled() {
        return tabSwitchEnabled;
    }

    /**
     * Turning switching back on does not replay tab changes requested while it was off.
     */
    public void setCurrentTabEnable(boolean tabSwitchEnabled) {
        this.tabSwitchEnabled = tabSwitchEnabled;
    }

}
