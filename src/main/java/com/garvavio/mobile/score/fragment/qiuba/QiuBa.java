/*
 * Shows the ball-pub home list, with a search entry, "more" links and a tag picker. c_ always
 * requests "LoadQiuba", which replaces the home data through refreshHome. When a user is logged in
 * it also requests "LoadMyQiuba", which adds that user's pubs through appendMyBas, except on the
 * periodic "RefreshTG" call. Both replies land in the one BaHomeManager whose displayItems list
 * backs the adapter. Adapter callbacks reach notifyObject, and a chosen tag comes back through
 * onItemClick. Login and logout events reload the list or clear the visible items.
 */
package com.garvavio.mobile.score.fragment.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaListActivity;
import com.garvavio.mobile.score.activity.qiuba.SearchQiuBaActivity;
import com.garvavio.mobile.score.adapter.QiubaAdapter;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.h.forum.BaHomeManager;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.DetailRow;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

public class QiuBa extends BaseFragment implements android.view.View.OnClickListener, UploadInfoCallback, CountCallback, ObjectCallback, SimpleDialogBuilder.DialogItemClickListener, k {
    LinearLayout searchLayout;
    PullToRefreshListView listView;
    QiubaAdapter adapter;
    BaHomeManager dataSource;
    TextView hotTopicTab;
    TextView qiubaTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_qiuba, container, false);
        initViews(view);
        // This only attaches the search click listener, so it must run after initViews has
        // assigned searchLayout.
        resumeTasksOnVisible();

        dataSource = new BaHomeManager();
        // The adapter is built from dataSource.displayItems. The manager's methods called in
        // onUploadInfo and onSessionChanged are therefore what change what the list shows.
        adapter = new QiubaAdapter(dataSource.displayItems, getActivity(), this, this);
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ᴵ();

        // periodic refresh, delivered to onCount with type 3
        CacheEntry entry = new CacheEntry(3, "球吧-球吧", 60000L, this);
        addTask(entry);
        return view;
    }

    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.refreshListview);
        searchLayout = (LinearLayout) view.findViewById(R.id.line_search);

        hotTopicTab = (TextView) getActivity().findViewById(R.id.tv_hotTopic);
        qiubaTab = (TextView) getActivity().findViewById(R.id.tv_qiuba);
    }

    private void resumeTasksOnVisible() {
        searchLayout.setOnClickListener(this);
    }

    @Override
    public void notifyObject(Object obj, String cmd, String value) {
        if (cmd.equals("Create")) {
            // The "Create" command opens no screen; it only shows an alert made of a fixed text
            // and the URL from ServerConfig.getConfiguredBaUrl().
            showAlert("请登录电脑端操作 " + ServerConfig.getConfiguredBaUrl());
        } else if (cmd.equals("moreclick")) {
            // obj must be a DetailRow for "moreclick". Level 1 opens the list with listtype "1"
            // and level 2 with listtype "4". Any other level opens a single-choice dialog of tags,
            // and only when getTags() is non-empty.
            DetailRow detailRow = (DetailRow) obj;
            if (detailRow.level == 1) {
                Intent intent = new Intent();
                intent.setClass(getContext(), QiuBaListActivity.class);
                intent.putExtra("listtype", "1");
                startActivity(intent);
            } else if (detailRow.level == 2) {
                Intent intent = new Intent();
                intent.setClass(getContext(), QiuBaListActivity.class);
                intent.putExtra("listtype", "4");
                startActivity(intent);
            } else {
                // This fragment is passed as the dialog listener, so the chosen row comes back in
                // onItemClick with an index into getTags().
                if (dataSource.getTags().size() != 0)
                    CommonUtils.showSingleChoice(this, getActivity(), "", dataSource.getTags(), -1, "", null);
            }
        } else if (cmd.equals("View_Qiuba_Detail")) {
            Intent intent = new Intent();
            intent.setClass(getContext(), QiuBaDetailActivity.class);
            intent.putExtra("qiubaid", value);
            startActivity(intent);
        }
    }

    @Override
    public void c_(String action) {
        CachedTextNetworkTask task = new CachedTextNetworkTask(this, R.id.tv_qiuba, "LoadQiuba",
                "", ApiUrls.getHotTopBallpubUrl());

        task.setCache(dataSource, 20L, false).execute();
        // The periodic refresh passes "RefreshTG", so it reloads only the shared home list and
        // skips the per-user request. Any other action also fetches "LoadMyQiuba", but only when
        // getCurrentUser() is non-null.
        if (!action.equals("RefreshTG") && SessionManager.getCurrentUser() != null) {
            task = new CachedTextNetworkTask(this, R.id.tv_qiuba, "LoadMyQiuba",
                    "", ApiUrls.getBallpubHomeUrl());

            // The user request is cached with 10L, while the home request above uses 20L.
            task.setCache(dataSource, 10L, false).execute();
        }
    }

    @Override
    public void onUploadInfo(String returnCode, String msg, String value, int showMsg, String action, String networkErrorMessage) {
        super.onUploadInfo(returnCode, msg, value, showMsg, action, networkErrorMessage);
        // When consumeActionDone() returns true, the reply is discarded before the list is
        // updated.
        if (consumeActionDone()) return;
        listView.ˆ();
        if (returnCode.equals("100")) {
            if (action.equals("LoadQiuba")) {
                String param_qiuba = value;
                // With the limit -1, trailing empty "$$" fields are kept, so the manager receives
                // every slot, including empty ones.
                String[] arrData_qiuba = param_qiuba.split("\\$\\$", -1);
                dataSource.refreshHome(arrData_qiuba);
                listView.ʽ(true, true);
            } else if (action.equals("LoadMyQiuba")) {
                String param_mybas = value;
                String[] arrData_mybas = param_mybas.split("\\$\\$", -1);
                // appendMyBas adds to the same manager that refreshHome fills, so both replies
                // feed one adapter list.
                dataSource.appendMyBas(arrData_mybas);
                listView.ʽ(true, true);
            }
        } else if (action.startsWith("Load")) {
            listView.ʽ(false, false);
        } else if (action.startsWith("Do")) {
            handleRequestError(returnCode, msg);
        }
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // position indexes the same getTags() list the dialog was built from. The item is read
        // before getCurrentBaName() is called.
        DropDownListItem item = (DropDownListItem) dataSource.getTags().get(position);
        Intent intent = new Intent();
        intent.setClass(getContext(), QiuBaListActivity.class);
        intent.putExtra("listtype", "2");
        // The tag's value and name travel as "pubtype" and "pubtypename" with listtype "2". This
        // is the only path here that sends listtype "2".
        intent.putExtra("pubtype", item.value);
        intent.putExtra("pubtypename", item.name);
        intent.putExtra("typelist", dataSource.getCurrentBaName());
        startActivity(intent);
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        if (event.equals(SessionManager.SessionListener.SessionEvent.LOGIN)) {
            // listView is assigned only in onCreateView, so a login event that arrives before the
            // view exists is skipped instead of dereferencing null.
            if (listView != null) listView.ᴵ();
        } else if (event.equals(SessionManager.SessionListener.SessionEvent.LOGOUT)) {
            if (adapter != null && dataSource != null) {
                // On logout the manager drops its visible items and the adapter is told to redraw.
                // Both must already exist, which the null check ensures.
                dataSource.removeVisibleItems();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCount(int countType) {
        if(countType == 3){
            // This runs only while the QiuBa page's tab is selected, and it passes "RefreshTG" so
            // that only the shared list reloads.
            if(qiubaTab.isSelected()) c_("RefreshTG");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the search row is wired to this listener, and it opens SearchQiuBaActivity. Other
        // ids fall through.
        switch (view.getId()) {
            case R.id.line_search:
                openActivity(SearchQiuBaActivity.class);
                break;
            default:
                break;
        }
    }
}
