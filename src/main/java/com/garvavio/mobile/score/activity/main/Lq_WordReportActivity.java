/*
 * Lists basketball text-commentary matches from the shared news store and keeps the list in step
 * with it. onCreate builds the adapter, shows a loading message and asks the loader for the match
 * list; the loader answers through onMessage. The loading flag blocks refreshList between a
 * request and its answer, so onResume and onDataUpdated do not redraw mid-load. A cache entry
 * registered in onCreate works with onCount, which starts a new request when the remaining count
 * it reports is 1.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WordReportAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.fenxi.MatchDetailLoader;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.CacheEntry;

public class Lq_WordReportActivity extends BaseActivity implements MessageCallback, CountCallback {

    MatchDetailLoader service;
    MatchStore dataStore;
    WordReportAdapter adapter;

    ListView listView;
    TextView emptyView;
    /**
     * True from requestReport until onMessage arrives.
     */
    boolean loading = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.word_report);
        service = ((ScoreApplication) getApplication()).getNewsRepo();
        dataStore = service.getStore();
        initList();
        emptyView = (TextView) findViewById(R.id.no_word_report_view);
        showLoadingView();
        requestReport();
        showAdLine(9, 3);
        // The third argument is 5 × 60 × 1000 = 300,000 ms. The activity passes itself, and it
        // implements CountCallback.
        addCacheEntry(new CacheEntry(1, "刷新文字直播列表", 5 * 60 * 1000,this));
    }

    @Override
    public void onAccountChanged() {
        showAdLine(9, 3);
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.word_report_list_view);
        // The adapter starts with the store's list; refreshList hands it the current list again
        // before notifying.
        adapter = new WordReportAdapter(dataStore.getLqSimpleMatches(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WordReportItemClickListener(this));
    }

    private void updateView() {
        if (dataStore.getLqSimpleMatches().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else
            showNoData();
    }

    private void showLoadingView() {
        emptyView.setText(getResString(R.string.tvLoading));
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showNoData() {
        emptyView.setText(getResString(R.string.tvNoData));
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshList() {
        if (!loading) {
            adapter.setItems(dataStore.getLqSimpleMatches());
            // Visibility is set before notifying, so an empty list shows the no-data text instead
            // of a blank list.
            updateView();
            adapter.notifyDataSetChanged();
        }
    }

    private void requestReport() {
        loading = true;
        service.loadMatchList(this);

    }

    @Override
    public void onRefresh() {
        showLoadingView();
        requestReport();
    }

    @Override
    public void onMessage(String message) {
        // Cleared before branching so that the refreshList call below is not skipped. Any message
        // other than these two only clears the flag.
        loading = false;
        if (message.equals("NO_DATA"))
            showNoData();
        else if (message.equals("100"))
            refreshList();
    }

    @Override
    public void onDataUpdated() {
        refreshList();
    }

    @Override
    public void onSessionChanged(SessionEvent e) {
        super.onSessionChanged(e);
        showAdLine(9, 3);
    }

    @Override
    public void onCount(int remain) {
        // Only a count of 1 triggers a reload; every other value is ignored.
        if (remain == 1)
            requestReport();
    }

}
