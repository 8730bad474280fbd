/*
 * Displays the odds-change history of one match for one odds company. The intent's extras give
 * oddsType, scheduleId, oddsId and companyId. onCreate writes the match header from MatchStore2
 * and then calls onTextOne, which fills the company list for the odds type and asks the shared
 * OddsLoader to fetch changes. The answer arrives in onTextPair, which either shows the rank list
 * or a no-data message. onTextOne is also the path used to reload for a company.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.YapeiChangeAdapter;
import com.garvavio.mobile.score.adapter.YapeiCompanyAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.TextPairCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.fenxi.MatchStore2;
import com.garvavio.mobile.score.fenxi.OddsLoader;
import com.garvavio.mobile.score.model.GroupedItem;
import com.garvavio.mobile.score.model.StatItem;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class Zq_RealindexChangeActivity extends BaseActivity implements TextPairCallback {
    OddsLoader changeManager;
    MatchStore2 matchManager;
    CompanyManager oddsManager;

    ListView listView_company, listView_change;
    TextView tv_loading, tv_title, tv_company, tv_odds, tv_match_info;
    String oddsType, oddsId, scheduleId, companyId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_change);

        Bundle b = this.getIntent().getExtras();
        oddsType = b.getString("oddsType");
        scheduleId = b.getString("scheduleId");
        oddsId = b.getString("oddsId");
        companyId = b.getString("companyId");

        // The loader, the match store and the company cache all come from the same
        // application-wide object, so this screen reads data that other screens share.
        changeManager = ((ScoreApplication) this.getApplication()).getMatchRepo();
        matchManager = changeManager.getOddsData();
        oddsManager = changeManager.getOddsCache();

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_odds = (TextView) findViewById(R.id.tv_odds);
        tv_match_info = (TextView) findViewById(R.id.tv_match_info);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        listView_company = (ListView) findViewById(R.id.listView_company);
        listView_change = (ListView) findViewById(R.id.listView_change);

        Zq_Match match = matchManager.getZqMatch(scheduleId);
        tv_match_info.setText(match.leagueName + " " + CommonUtils.reformatDate(match.startTime, "MM-dd HH:mm") + " " + match.homeName + " VS " + match.awayName);
        onTextOne(companyId);
    }

    private void loadOddsCompanies(String companyId) {
        List<GroupedItem> data = new ArrayList<>();
        // oddsType must be "YAPEI", "OUPEI" or "DAXIAO"; any other value leaves the company list
        // empty.
        if (oddsType.equals("YAPEI")) {
            data = oddsManager.getYapeiCompanies();
        } else if (oddsType.equals("OUPEI")) {
            data = oddsManager.getOupeiCompanies();
        } else if (oddsType.equals("DAXIAO")) {
            data = oddsManager.getDaxiaoCompanies();
        }
        YapeiCompanyAdapter adapter = new YapeiCompanyAdapter(data, this, this, companyId);
        listView_company.setAdapter(adapter);
    }

    private void loadChangeList(String companyName) {
        List<StatItem> data = matchManager.getRankList();
        YapeiChangeAdapter adapter = new YapeiChangeAdapter(data, this, companyName);
        listView_change.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        onTextOne(companyId);
    }

    @Override
    public void refreshLanguage() {
        tv_loading.setText(getResString(R.string.tvNoData));
        tv_title.setText(getResString(R.string.zq_oddschange));
        tv_company.setText(getResString(R.string.fenxi_oddscompany));
        tv_odds.setText(getResString(R.string.fenxi_oddschange));
    }

    @Override
    public void onTextPair(String actionType, String data) {
        // "100" means the change data is ready, so the change list is filled from
        // matchManager.getRankList(). "NO_DATA" swaps the list for the no-data text, and other
        // action types change nothing.
        if (actionType.equals("100")) {
            listView_change.setVisibility(View.VISIBLE);
            tv_loading.setVisibility(View.GONE);
            loadChangeList(oddsType);
        } else if (actionType.equals("NO_DATA")) {
            listView_change.setVisibility(View.GONE);
            tv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(getResString(R.string.tvNoData));
        }
    }

    @Override
    public void onTextOne(String companyId) {
        // The stored id lets onRefresh reload the same company. The change list stays hidden
        // behind the loading text until onTextPair answers.
        this.companyId = companyId;
        loadOddsCompanies(companyId);
        listView_change.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(getResString(R.string.tvLoading));
        changeManager.loadOddsChange(this, this.companyId, scheduleId, oddsType);
    }

}
