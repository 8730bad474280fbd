/*
 * Shows a paged ranking list whose kind ("1" to "4"), taken from the launching intent, picks the
 * title and is sent with each page request. ʻ asks RepositoryService.loadRank for pageSize rows,
 * but only while the page is within endPage. onUploadInfo parses the total count and rows into the
 * DataParser that RankAdapter was built on. It then passes the page, the computed endPage and the
 * load-more flag back to rankList.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.RankAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.handmark.pulltorefresh.library.m;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Wq_RankActivity extends BaseActivity implements
        m {
    /**
     * 排名列表
     */
    PullToRefreshListView rankList;

    /**
     * 标题标签
     */
    TextView titleText;
    /**
     * 排名adapter
     */
    RankAdapter rankAdapter;

    /**
     * 网络请求service
     */
    RepositoryService rankService;

    /**
     * 数据解析
     */
    DataParser rankData;


    /**
     * The default "1" is replaced in onCreate by the intent extra.
     */
    String kind = "1";

    /**
     * Rows requested per page; also the divisor used to derive endPage.
     */
    int pageSize = 100; // 客户端翻页大小

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 网球排名
        setContentView(R.layout.wq_repository_rank);

        // kind selects the title in updateTitle and is passed to every loadRank call.
        this.kind = CommonUtils.getStringExtra(this.getIntent(), "kind");

        initViews();

        // 初始化
        this.rankService = ((ScoreApplication) this.getApplication())
                .getFootballRepo();
        // 数据解析
        this.rankData = rankService.getRepository();

        // 初始化adapter
        rankAdapter = new RankAdapter(this.rankData.getSchedules(), this, this);
        rankAdapter.notifyDataSetChanged();

        this.rankList.ʻ(rankAdapter, true, this, true,
                ClientSettings.isExtraModeOn());

        this.rankList.ᴵ();

    }

    @Override
    public void onRefresh() {
        this.rankList.ᴵ();
    }

    private void initViews() {
        rankList = (PullToRefreshListView) findViewById(R.id.refreshListview);
        titleText = (TextView) findViewById(R.id.tv_title);

        LinearLayout rankTitleLine = (LinearLayout) findViewById(R.id.line_title_rank);
        TextView rankTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_rank);
        TextView lastRankTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_old_rank);
        TextView changeTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_change);
        TextView nameTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_player);
        TextView nationTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_country);
        TextView integralTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_total);
        TextView competeTV = (TextView) rankTitleLine.findViewById(R.id.tv_wqrank_join);

        // The first two headers use fixed text, and the rest come from string resources.
        rankTV.setText("排名");
        lastRankTV.setText("原排名");
        changeTV.setText(getResString(R.string.datachange));
        nameTV.setText(getResString(R.string.zq_repo_qy));
        nationTV.setText(getResString(R.string.wq_country));
        integralTV.setText(getResString(R.string.wq_totalscore));
        competeTV.setText(getResString(R.string.wq_joinin));

        CommonUtils.setBackgroundByTheme(rankTitleLine, R.color.fx_head_color, R.color.fx_head_color_skin_yj);

        updateTitle();
    }

    @Override
    public void refreshLanguage() {
        updateTitle();
    }

    private void updateTitle() {

        // Kinds other than "1" to "4" keep this fixed fallback title.
        String title = "排名信息";
        if (this.kind.equals("1")) {
            title = getResString(R.string.btn_atp_rank);
        } else if (this.kind.equals("2")) {
            title = getResString(R.string.btn_wta_rank);
        } else if (this.kind.equals("3")) {
            title = getResString(R.string.btn_atp_double_rank);
        } else if (this.kind.equals("4")) {
            title = getResString(R.string.btn_wta_double_rank);
        }

        titleText.setText(title);
    }

    @Override
    public void ʻ(boolean isNavigator, int page, int endPage) {

        // A request is sent when endPage equals -15031901 or the page is not past endPage;
        // otherwise a toast says there is no more data.
        if (endPage == -15031901 || page <= endPage) {
            rankService.loadRank(isNavigator, this, true, this.kind, page,
                    pageSize);
        } else {

            ToastUtils.show(this,
                    "没有更多数据");
            this.rankList.ᐧ();

        }

    }

    @Override
    public void onUploadInfo(String status, String info, String data,
                             int userdata, String flag, String m) {

        // endPage stays 0 unless a "100" reply parses, so a failed status passes 0 to the list.
        int endPage = 0;

        super.onUploadInfo(status, info, data, userdata, flag, m);

        if (consumePendingResult()) {
            return;
        }
        if (status.equals("100")) {

            // Invalid data, or fewer than two "$$" sections, returns without notifying rankList.
            if (!CommonUtils.isValidResponse(data))
                return;

            String[] parts = data.split("\\$\\$", -1);
            if (parts.length < 2)
                return;

            int totalCount = CommonUtils.parseIntSafe(parts[0]);
            // Ceiling division: 250 rows at 100 per page gives 3 pages, while 200 gives exactly 2.
            endPage = (totalCount % pageSize == 0) ? totalCount / pageSize
                    : totalCount / pageSize + 1;
            this.rankData.loadSchedules(parts[1], userdata);

        }

        // m equal to "1" marks a load-more reply rather than a fresh load.
        boolean isLoadMore = m.equals("1");
        this.rankList.ʻ(userdata, endPage, isLoadMore);

    }

}
