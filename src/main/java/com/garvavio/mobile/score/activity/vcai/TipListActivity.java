/*
 * Lists tips from either the followed feed or a single match, chosen by the "type" extra, and
 * keeps the rows in line with what happens in TipDetailActivity. The three-argument list callback
 * picks a URL by list type and starts a CachedTextNetworkTask. onUploadInfo parses the reply into
 * tipModel.matches and hands paging numbers back to the list view. tipModel.matches is given to
 * the adapter, and every change made to it here is followed by notifyDataSetChanged. Results from
 * the detail screen remove a deleted row or mark a paid one with text17 "1".
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.adapter.vcai.TipAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.h.match.MatchListParser;
import com.garvavio.mobile.score.model.row.WideRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class TipListActivity extends BaseActivity implements ObjectCallback, m {
    public final static int REQUEST_TIP_LIST = 1026;

    /**
     * matchKind and matchId are used only when the list is not the followed feed.
     */
    String matchKind;
    String matchId;
    ViewEnums.FollowTab listType;

    PullToRefreshListView listView;
    MatchListParser tipModel;
    TipAdapter tipAdapter;
    TextView msgText;
    TextView titleText;
    Button helpButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page);
        initViews();

        matchKind = CommonUtils.getStringExtra(getIntent(), "matchkind");
        matchId = CommonUtils.getStringExtra(getIntent(), "matchid");
        String type = CommonUtils.getStringExtra(getIntent(), "type");
        // Enum valueOf throws for a name that matches no constant, or for null. The same string is
        // shown as the title.
        listType = ViewEnums.FollowTab.valueOf(type);
        titleText.setText(type);

        // 显示列表
        tipModel = new MatchListParser();
        int imgSize = DisplaySizes.getHotTopicImageWidth(this);
        int imgMargin = CommonUtils.dpToPx(this, 4.0F);
        // The adapter is given tipModel.matches, the list that parseMatches, markTipViewed and
        // onActivityResult work on.
        tipAdapter = new TipAdapter(tipModel.matches, this, this, this, null,imgSize,imgMargin);
        listView.ʻ(tipAdapter, true, this, true, ClientSettings.isExtraModeOn());
        listView.ᴵ();
    }

    @Override
    public void ʼ() {
        listView.ᴵ();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.refreshListview);
        msgText = (TextView) findViewById(R.id.tv_msg);
        titleText = (TextView) findViewById(R.id.tv_title);
        helpButton = (Button) findViewById(R.id.btn_help);
    }

    @Override
    public void onUploadInfo(String params, String err, String respHead, int flag, String respType,
                             String params1) {
        super.onUploadInfo(params, err, respHead, flag, respType, params1);
        if (consumePendingResult())
            return;

        // These stay 0 for failed or non-list replies and are still passed to the list view below.
        int totalRowCount = 0;
        int maxid = 0;

        if (params.equals("100"))
        {
            if (respType.equals("DoPayView"))
            {
                // 支付观点
                getCurrentUser().setRating(CommonUtils.parseDoubleSafe(respHead));
                // After payment the stored rating is updated, the row is marked viewed and the
                // detail screen opens.
                markTipViewed(params1);
                openTipDetail(params1);
            }
            else if (respType.startsWith("LoadTipList"))
            {
                // 加载列表
                String[] resps = respHead.split("\\$\\$", -1);

                // A followed-feed reply has the form "rows$$time$$40^120": the time goes back as
                // "viewtime_follow", and 40 and 120 become totalRowCount and maxid. Missing parts
                // return early, so the list-view call at the end is skipped.
                if (respType.equals("LoadTipList_Follow"))
                {
                    if (resps.length < 3)
                        return;

                    // 保存时间戳
                    Intent intent = new Intent();
                    intent.putExtra("viewtime_follow", getArrayItem(resps, 1));
                    setResult(RESULT_OK, intent);

                    String[] pageInfos = resps[2].split("\\^", -1);
                    if (pageInfos.length < 2)
                        return;
                    totalRowCount = CommonUtils.parseIntSafe(pageInfos[0]);
                    maxid = CommonUtils.parseIntSafe(pageInfos[1]);
                }
                else
                {
                    // The match list has no paging, so fixed values of 1 are used.
                    totalRowCount = 1;
                    maxid = 1;
                }

                tipModel.parseMatches(resps[0], maxid);
            }
        }

        // Runs for failed list loads as well, with 0 and 0. flag is 1 when the request came from a
        // pull-up, as set where the task is started.
        if (respType.startsWith("LoadTipList"))
            listView.ʻ(maxid, totalRowCount, flag == 1, true,
                    getResString(R.string.tvNoDataRef));
    }

    @Override
    public void notifyObject(Object object, String key, String param) {
        // Same handling as in TipDetailActivity, but confirmation goes to TipListPayListener.
        if (key.equals("PayView")) {
            // 支付观点
            if (getCurrentUser() == null) {
                openActivity(LoginActivity.class);
            } else {
                WideRow row = (WideRow) object;
                new SimpleDialogBuilder(this)
                        .setMessage("支付" + row.text15 + "球币查看观点？")
                        .addButton("支付", new TipListPayListener(this, param))
                        .addButton("取消", null)
                        .create().show();
            }
        } else if (key.equals("ToTipDetail")) {
            openTipDetail(param);
        }
    }

    private void openTipDetail(String viewid) {
        Intent intent = new Intent(this, TipDetailActivity.class);
        intent.putExtra("wqid", viewid);
        startActivityForResult(intent, TipDetailActivity.REQUEST_TIP_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String delid=null;
        String viewid=null;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TipDetailActivity.REQUEST_TIP_DETAIL:
                if (resultCode == RESULT_OK) {
                    // A "delid" takes precedence over a "viewid". The scan runs from the end and
                    // removes only the first row found with that text1.
                    delid = data == null ? null : data.getStringExtra("delid");
                    viewid=data == null ? null : data.getStringExtra("viewid");
                    if (delid != null) {
                        for (int i = tipModel.matches.size() - 1; i >= 0; i--) {
                            if (tipModel.matches.get(i).text1.equals(delid)) {
                                tipModel.matches.remove(i);
                                break;
                            }
                        }
                        tipAdapter.notifyDataSetChanged();
                    } else if (viewid != null)
                        markTipViewed(viewid);
                }
                break;
        }
    }

    /**
     * Marks the last row whose text1 matches; the adapter is refreshed even when no row matches.
     */
    private void markTipViewed(String tipid) {
        for (int i = tipModel.matches.size() - 1; i >= 0; i--) {
            if (tipModel.matches.get(i).text1.equals(tipid)) {
                tipModel.matches.get(i).text17="1";
                break;
            }
        }
        tipAdapter.notifyDataSetChanged();
    }

    @Override
    public void ʻ(boolean isPullUpRefresh, int startid, int maxid) {
        // Unless maxid is -15031901, a start past the maximum ends paging: startid 121 with maxid
        // 120 shows the no-more-data toast.
        if (maxid != -15031901 && startid> maxid) {
            ToastUtils.show(this, "没有更多数据");
            listView.ᐧ();
        }
        else {
            // The followed feed pages by startid. The match list is always fetched whole by
            // matchKind and matchId, so startid is not used.
            if (listType==ViewEnums.FollowTab.我的关注)
            {
                String url = ApiUrls.getWqInfoPageUrl(startid);
                new CachedTextNetworkTask(this, isPullUpRefresh ? 1 : 0, "LoadTipList_Follow", "", url).execute();
            }
            else
            {
                String url = ApiUrls.getWqInfoMatchUrl(matchKind, matchId);
                new CachedTextNetworkTask(this, isPullUpRefresh ? 1 : 0, "LoadTipList_TopUser", "", url).execute();
            }
        }
    }
}
