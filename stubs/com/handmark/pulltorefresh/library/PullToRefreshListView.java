// Stands in for the pull-to-refresh library's ListView: pull to reload, keyed loads (k) and paging at the bottom (m).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    static final int UNKNOWN = -15031901;
    /** The page last asked for. */
    public int ٴ = 1;
    int pageCount = UNKNOWN;
    m pager;
    boolean paging, loadingMore;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view.setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // the library's loading header is the list's first row, so the owners' positions start at 1
        ListView list = new ListView(context, attrs);
        list.addHeaderView(new View(context), null, false);
        return list;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    /** A list that loads through loader.c_(key). */
    public void ʻ(ListAdapter adapter, k loader, boolean night) {
        ʻ(adapter, loader, night, "");
    }

    public void ʻ(ListAdapter adapter, k loader, boolean night, String key) {
        pager = null;
        paging = false;
        pullEnabled = true;
        view.setAdapter(adapter);
        setNight(night);
        ʻ(loader, key);
    }

    /** Sets the key of later loads. */
    public void ʻ(k loader, String key) {
        this.loader = loader;
        ᴵ = key;
    }

    /** A paged list: pager.ʻ asks for each page. */
    public void ʻ(ListAdapter adapter, boolean paging, m pager, boolean pull, boolean night) {
        this.pager = pager;
        this.paging = paging;
        pullEnabled = pull;
        loader = null;
        view.setAdapter(adapter);
        setNight(night);
    }

    /** Reloads: page 1 for a paged list, else the current key; like the library's scroll to the header, once the list is shown. */
    public void ᴵ() {
        if (isAttachedToWindow()) startLoad();
        else post(this::startLoad);
    }

    @Override
    void startLoad() {
        loadingMore = false;
        if (pager == null) {
            super.startLoad();
            return;
        }
        setRefreshing(true);
        showState(null);
        ٴ = 1;
        pager.ʻ(true, 1, UNKNOWN);
    }

    @Override
    void retry() {
        if (pager != null) pager.ʼ();
    }

    /** Shows the refreshing header only. */
    public void ˈ() {
        setRefreshing(true);
    }

    public void ʽ(boolean ok, boolean hasData) {
        ʻ(ok, hasData, false, "");
    }

    /** A page came: the server's page number and page count, and whether it was a reload. */
    public void ʻ(int page, int pages, boolean first) {
        ʻ(page, pages, first, false, "");
    }

    public void ʻ(int page, int pages, boolean first, boolean showEmpty, String emptyText) {
        if (page > 0) ٴ = page;
        pageCount = pages;
        loadingMore = false;
        ʻ(true, true, !showEmpty, emptyText);
        if (first) view.setSelection(0);
    }

    /** No further page: stops the page load. */
    public void ᐧ() {
        if (loadingMore) ٴ--;
        loadingMore = false;
        ˆ();
        showState(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
        ListAdapter adapter = view.getAdapter();
        if (scrollState != SCROLL_STATE_IDLE || pager == null || !paging || loadingMore || isRefreshing
                || adapter == null || adapter.isEmpty() || view.getLastVisiblePosition() < adapter.getCount() - 1) return;
        loadingMore = true;
        showState(proxy.refreshing);
        pager.ʻ(false, ++ٴ, pageCount);
    }

    @Override
    public void onScroll(AbsListView list, int first, int visible, int total) {
    }
}
