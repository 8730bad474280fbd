// Stands in for the pull-to-refresh library's base view: a refreshable view with a pull header and a state line.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The labels the header shows while pulling, past the threshold and while refreshing. */
    public class LoadingLayoutProxy {
        CharSequence pull = "下拉刷新", release = "松开刷新", refreshing = "加载中…";

        public void setPullLabel(CharSequence label) {
            pull = label;
        }

        public void setReleaseLabel(CharSequence label) {
            release = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshing = label;
            if (isRefreshing) header.setText(label);
        }
    }

    final TextView header, state;
    final T view;
    final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    final boolean built;
    OnRefreshListener<T> refreshListener;
    k loader;
    /** The key handed to the loader. */
    public String ᴵ = "";
    boolean isRefreshing, pullEnabled = true;
    float downY, pulled;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = line(context);
        view = createRefreshableView(context, attrs);
        view.setId(android.R.id.list);
        state = line(context);
        addView(header);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(state);
        state.setOnClickListener(v -> retry());
        built = true;
    }

    private static TextView line(Context context) {
        TextView line = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        line.setGravity(android.view.Gravity.CENTER);
        line.setVisibility(GONE);
        return line;
    }

    /** A tap on the state line. */
    void retry() {
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside the layout element go into a refreshable view that holds children. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ((ViewGroup) view).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return view;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** Shows the refreshing header without asking for data. */
    public void setRefreshing(boolean doScroll) {
        // doScroll is ignored, and no listener or loader is called here, unlike the library, whose
        // setRefreshing also calls the OnRefreshListener.
        isRefreshing = true;
        header.setText(proxy.refreshing);
        header.setVisibility(VISIBLE);
    }

    public void onRefreshComplete() {
        isRefreshing = false;
        header.setVisibility(GONE);
    }

    public void ˆ() {
        onRefreshComplete();
    }

    /** Shows the refreshing header and asks the listener or the loader for data. */
    void startLoad() {
        setRefreshing(true);
        state.setVisibility(GONE);
        if (refreshListener != null) refreshListener.onRefresh(this);
        else if (loader != null) loader.c_(ᴵ);
    }

    /** Finishes a load: shows failure, or the empty text (default "暂无数据") when nothing is there. */
    public void ʻ(boolean ok, boolean hasData, boolean quiet, String emptyText) {
        onRefreshComplete();
        Object adapter = view instanceof ExpandableListView ? ((ExpandableListView) view).getExpandableListAdapter()
                : view instanceof AdapterView ? ((AdapterView<?>) view).getAdapter() : null;
        if (adapter instanceof BaseAdapter) ((BaseAdapter) adapter).notifyDataSetChanged();
        if (adapter instanceof BaseExpandableListAdapter) ((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
        boolean empty = !hasData || view instanceof AdapterView && (((AdapterView<?>) view).getAdapter() == null || ((AdapterView<?>) view).getAdapter().isEmpty());
        String msg = !ok ? "加载失败，下拉刷新" : empty ? (emptyText == null || emptyText.equals("") ? "暂无数据" : emptyText) : null;
        showState(quiet ? null : msg);
    }

    void showState(CharSequence msg) {
        state.setText(msg);
        state.setVisibility(msg == null ? GONE : VISIBLE);
    }

    void setNight(boolean night) {
        int color = night ? 0xFFAAAAAA : 0xFF666666;
        header.setTextColor(color);
        state.setTextColor(color);
    }

    boolean atTop() {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() == 0 || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return view.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!pullEnabled || isRefreshing) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && atTop()
                && e.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float threshold = 60 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return pullEnabled && !isRefreshing;
            case MotionEvent.ACTION_MOVE:
                pulled = e.getY() - downY;
                header.setText(pulled > threshold ? proxy.release : proxy.pull);
                header.setVisibility(pulled > 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled > threshold) startLoad();
                else onRefreshComplete();
                pulled = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulled = 0;
                onRefreshComplete();
                return true;
        }
        return super.onTouchEvent(e);
    }
}
