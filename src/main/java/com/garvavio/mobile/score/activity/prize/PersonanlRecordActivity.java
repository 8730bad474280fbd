/*
 * Lists the signed-in user's award records page by page in a pull-to-refresh list. The overridden
 * ʻ checks the session and page bounds, requestPage sends a CachedTextNetworkTask tagged
 * loadRecordTag with its index set to load1 or load0, and onUploadInfo parses the reply into
 * recordModel.matches, the same list the adapter was given, before passing the page numbers back
 * to the list view. Without a current user no request is sent.
 */
package com.garvavio.mobile.score.activity.prize;

import android.os.Bundle;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.adapter.list.PersonalRecordAdapter;
import com.garvavio.mobile.score.fenxi.ListDataParser;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class PersonanlRecordActivity extends BaseActivity implements m {

    /**
     * Marks record requests; onUploadInfo only parses replies that carry this tag.
     */
    private static final String loadRecordTag = "loadPersonalRecordInfo";

    private ImageView backView;
    private PullToRefreshListView listView;

    private ListDataParser recordModel;
    private PersonalRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_record_layout);

        // The parser must exist before initViews, which hands its matches list to the adapter.
        this.recordModel = new ListDataParser();

        initViews();

    }


    private void initViews() {
        this.backView = (ImageView) findViewById(R.id.img_backview);
        backView.setOnClickListener(new BackClickListener(this));

        this.listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        listView.getLoadingLayoutProxy().setRefreshingLabel(
                getResString(R.string.refresher_loding));
        listView.getLoadingLayoutProxy()
                .setReleaseLabel(getResString(R.string.refresher_release_to_refresh));
        listView.getLoadingLayoutProxy()
                .setPullLabel(getResString(R.string.refresher_pull_to_refresh));

        this.adapter = new PersonalRecordAdapter(recordModel.matches, this, this);
        listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());

        listView.ᴵ();
    }

    private void requestPage(boolean isLoadMore, int page) {


        if (SessionManager.getCurrentUser() == null) {
            listView.ˆ();
            return;
        }

        // The index argument encodes isLoadMore as load1 or load0 so the reply handler can recover
        // it.
        CachedTextNetworkTask loadTask = new CachedTextNetworkTask(this, 0,
                loadRecordTag, "load" + (isLoadMore ? "1" : "0"),
                ApiUrls.getAwardInfoPagedUrl(page, ""));

        loadTask.execute();
    }

    @Override
    public void ʻ(boolean isLoadMore, int pageIndex, int dataCount) {

        if (SessionManager.getCurrentUser() == null) {
            listView.ˆ();
            return;
        }

        // Unless dataCount is -15031901, asking for a page past it stops here: pageIndex 4 with
        // dataCount 3 shows the toast and sends nothing.
        if (dataCount != -15031901 && pageIndex > dataCount) {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
            return;
        }

        requestPage(isLoadMore, pageIndex);
    }

    @Override
    public void onUploadInfo(String resultCode, String message, String obj, int count,
                             String tag, String index) {
        super.onUploadInfo(resultCode, message, obj, count, tag, index);

        if (consumePendingResult()) return;

        boolean isSuccess = "100".equals(resultCode);

        if (loadRecordTag.equals(tag)) {

            // A limit of -1 keeps trailing empty fields. The reply is rows, then $$, then
            // current^total: with 2^5 after the separator, currentPage is 2 and totalPage is 5.
            String[] strs = obj.split("\\$\\$", -1);

            int currentPage = 0;
            int totalPage = 0;

            // With no $$ separator both page numbers stay 0 and recordModel is left unparsed.
            if (strs.length >= 2) {
                totalPage = CommonUtils.parseIntSafe(strs[1].split("\\^")[1]);
                currentPage = CommonUtils.parseIntSafe(strs[1].split("\\^")[0]);

                recordModel.parseMatches(strs[0], totalPage);
            }

            // load1 gives true and load0 false, mirroring what requestPage encoded.
            boolean isLoadMore = index.replace("load", "").equals("1");
            listView.ʻ(totalPage, currentPage, isLoadMore, true, "");
        }


        // A non-100 code toasts the server message after any list handling, whatever the tag.
        if (!isSuccess) {
            ToastUtils.show(this, message);
        }

    }
}
