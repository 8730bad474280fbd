/*
 * Shows how the odds of one basketball match changed, for a chosen company. onCreate reads
 * oddsType, scheduleId and companyId from the intent extras, gets the loader and its stores from
 * the application, and writes a header line for the match. onTextOne is the single entry point for
 * a load: it records the company, rebuilds the company list, shows the loading text and asks the
 * loader for data. The result comes back through onTextPair, where "100" fills the change list
 * from the store and "NO_DATA" shows the empty message. onRefresh repeats the load for the company
 * last chosen.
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
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.StatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextPairCallback so the company adapter and the odds loader can report back through
 * onTextOne and onTextPair.
 */
public class Lq_RealindexChangeActivity extends BaseActivity implements TextPairCallback {
	ListView companyList, changeList;
	TextView loadingText, titleText, companyText, oddsText, matchInfoText;

	String oddsType, scheduleId, companyId;

	OddsLoader changeLoader;
	CompanyManager oddsStore;
	MatchStore2 lqData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.realindex_change);

		Bundle extras = this.getIntent().getExtras();
		oddsType = extras.getString("oddsType");
		scheduleId = extras.getString("scheduleId");
		companyId = extras.getString("companyId");

		this.changeLoader = ((ScoreApplication) this.getApplication()).getMatchRepo();
		this.lqData = this.changeLoader.getOddsData();
		this.oddsStore = this.changeLoader.getOddsCache();

		this.titleText = this.findViewById(R.id.tv_title);
		this.companyText = this.findViewById(R.id.tv_company);
		this.oddsText = this.findViewById(R.id.tv_odds);
		this.companyList = this.findViewById(R.id.listView_company);
		this.changeList = this.findViewById(R.id.listView_change);
		this.loadingText = this.findViewById(R.id.tv_loading);
		this.matchInfoText = this.findViewById(R.id.tv_match_info);

		Lq_Match match = this.lqData.getLqMatch(scheduleId);
		// The header joins league, time reformatted as month-day hour:minute, and "home VS guest".
		matchInfoText.setText(match.leagueName + " " + CommonUtils.reformatDate(match.matchTime, "MM-dd HH:mm") + " " + match.homeTeam + " VS " + match.guestTeam);
		//先选择了公司,开始载入
		this.onTextOne(companyId);
	}

	private void initCompanyList(String mode) {
		// Adds one item per CompanyType value, holding its id as a string and its name; the
		// selected company id is passed on to the adapter.
		List items = new ArrayList<>();
		CompanyManager.CompanyType[] types = CompanyManager.CompanyType.values();
		for (int i = 0; i < types.length; i++) {
			items.add(new GroupedItem(types[i].getId() + "", types[i].toString()));
		}
		YapeiCompanyAdapter adapter = new YapeiCompanyAdapter(items, this, this, mode);
		this.companyList.setAdapter(adapter);
	}

	private void loadChangeList(String mode) {
		// Reads whatever rows the store holds after a successful load; the adapter formats them
		// using the odds type.
		List<StatItem> items = this.lqData.getRankList();
		YapeiChangeAdapter adapter = new YapeiChangeAdapter(items, this, mode);
		this.changeList.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		this.onTextOne(companyId);
	}

	@Override
	public void refreshLanguage() {
		loadingText.setText(this.getResString(R.string.tvNoData));
		titleText.setText(this.getResString(R.string.zq_oddschange));
		companyText.setText(this.getResString(R.string.fenxi_oddscompany));
		oddsText.setText(this.getResString(R.string.fenxi_oddschange));
	}
	//加载结果回调
	@Override
	public void onTextPair(String taskName, String count) {
		// Any other task name leaves the loading text on screen.
		if (taskName.equals("100")) {
			changeList.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.GONE);
			this.loadChangeList(oddsType);
		} else if (taskName.equals("NO_DATA")) {
			changeList.setVisibility(View.GONE);
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText(this.getResString(R.string.tvNoData));
		}
	}

	@Override
	public void onTextOne(String param) {
		// The id is stored first so that onRefresh reloads the same company, and the loading state
		// is shown before the request goes out.
		companyId = param;
		this.initCompanyList(param);
		changeList.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(this.getResString(R.string.tvLoading));
		this.changeLoader.loadOddsChangeSecondary(this, companyId, scheduleId, oddsType);
	}
}
