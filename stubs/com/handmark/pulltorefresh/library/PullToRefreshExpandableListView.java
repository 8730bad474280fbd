// Stands in for the pull-to-refresh library's ExpandableListView: pull to reload through the loader (k).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {
    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context, attrs);
    }

    public void ʻ(ExpandableListAdapter adapter, k loader, boolean night, String key) {
        view.setAdapter(adapter);
        setNight(night);
        this.loader = loader;
        ᴵ = key;
    }

    /** Reloads the current key. */
    public void ᐧ() {
        startLoad();
    }
}
