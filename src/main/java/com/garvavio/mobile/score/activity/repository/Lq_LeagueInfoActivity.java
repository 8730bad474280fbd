/*
 * Runs a basketball league screen with four tabs: standings in an expandable list, and schedule,
 * team statistics and player statistics in a plain list. c_ builds a request from leagueId, the
 * selected season and the current tab's filter values. The standings reply comes back as protobuf
 * bytes to onUploadData, and the other three come back as "$$"-separated text to onUploadInfo.
 * Each parse step rebuilds the drop-down lists, records the entry the server marks as selected,
 * and loads rows into the DataParser that every adapter was built on. Dialog picks in onItemClick
 * change a selected index, clear the lists that depend on it, and call refreshTabView to load
 * again.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.CompanyMap;
import com.garvavio.mobile.score.analysislanguage.JfpmPayload;
import com.garvavio.mobile.score.analysislanguage.JfpmResponse;
import com.garvavio.mobile.score.analysislanguage.JfpmSeasons;
import com.garvavio.mobile.score.analysislanguage.RoundGroup;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.UploadCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.listitem.TextRowItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.ScrollContainer_HorizontalScrollView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Lq_LeagueInfoActivity extends
		BaseActivity
		implements UploadCallback, ObjectCallback,
		SimpleDialogBuilder.DialogItemClickListener, k
{
	/**
	 * Single parser whose row lists back all four adapters; every response handler loads its rows
	 * into this object.
	 */
	DataParser leagueData;
	/**
	 * Tab currently shown, compared with the four tab button ids by refreshTabView, c_ and
	 * updateTabSelection; the screen starts on standings.
	 */
	int currentTabId = R.id.btn_jfpm;
	/* 这个饼是 ListView 形式的整体显示 */
	PullToRefreshListView listView;
	/* 这个饼是 ExpandListView 形式的整体显示 */
	PullToRefreshExpandableListView expandListView;

	StandingsAdapter jfpmAdapter;
	MatchListAdapter scsgAdapter;
	BasketballStatsAdapter qdtjAdapter;
	RankTableAdapter qytjAdapter;

	/* 以下是Button的变量 */
	Button monthButton;
	Button pidButton;
	Button kindButton;
	Button qdtjButton;

	/**
	 * Id taken from the third field of the server-selected pid entry and passed to loadMatchRows;
	 * unlike selectedPid, it is not a list index.
	 */
	int selectedPidId = 0;

	/**
	 * The selected* fields are indexes into the matching lists below; c_ reads the value at each
	 * index to build the request.
	 */
	int selectedSeason = 0;
	int selectedKind = 0;
	int selectedMonth = 0;
	int selectedPid = 0;
	int selectedType = 0;
	/* 这两个SeasonButton、seasonText的变量 */
	Button seasonButton;
	TextView seasonText;
	String leagueId = "";
	String leagueName = "";

	/* 以下是API返回后的数据 */
	List<DropDownListItem> seasons;
	/**
	 * A null list means not yet loaded or cleared by a selection change; c_ then sends an empty
	 * string for that parameter.
	 */
	List<DropDownListItem> kinds;
	List<DropDownListItem> months;
	List<DropDownListItem> pids;
	List<DropDownListItem> types;

	/* 以下是除积分排名外的其他4个控件 */
	LinearLayout headContainer; /* 表头的Container */
	LinearLayout qdtjView; /* 可横向滚动的表头 */
	RelativeLayout leagueLine;
	TextView partTipsText;

	/* 以下是Tab控件 */
	Button jfpmButton;
	Button scsgButton;
	Button qytjButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.db_league_lq);

		this.leagueData = new DataParser();
		// Must run before setClickListeners and before headContainer is used further down, because
		// both rely on the views found here.
		findViews(); /* 找到各个View */
		leagueId = CommonUtils.getStringExtra(this.getIntent(), "leagueId");
		setClickListeners(); /* 各个Button绑定方法 */
		bindTabButtons(); /* 绑定Tab方法 */
		updateTabSelection(); /* 更新Tab选中状态 */

		// 下面是各个布局的Adapter
		listView = (PullToRefreshListView) findViewById(R.id.listView); // 整个ListView的大饼
		expandListView = (PullToRefreshExpandableListView) findViewById(R.id.expandListView);
		// 加载积分排名等
		jfpmAdapter = new StandingsAdapter(this, this.leagueData.scoreGroups,
				this);
		// 赛程赛果等
		scsgAdapter = new MatchListAdapter(this.leagueData.matchRows, this,
				this);
		// 统计表格，表头可横向滚动
		int width = getWindowManager().getDefaultDisplay().getWidth() / 7;
		qdtjAdapter = new BasketballStatsAdapter(this.leagueData.oddsRows, this, width);
		// The header row is built by the adapter but placed in headContainer, outside the list, so
		// it stays fixed while the rows scroll.
		qdtjView = qdtjAdapter.buildRow(true);
		qdtjView.setClickable(true);
		// Touches on the fixed header are forwarded to its horizontal scroller by
		// ScrollTouchListener.
		qdtjView.setOnTouchListener(new ScrollTouchListener());
		headContainer.removeAllViews();
		headContainer.addView(qdtjView);
		qdtjAdapter.setHeader(qdtjView);

		// 球员统计等
		qytjAdapter = new RankTableAdapter(this.leagueData.rankRows, this);

		// Standings is the starting tab, so only the expandable list is wired up at creation; the
		// plain list gets its adapter in refreshTabView.
		expandListView.ʻ(jfpmAdapter, this,
				ClientSettings.isExtraModeOn(), "");
		expandListView.ᐧ();

	}

	private void bindTabButtons()
	{
		bindTabButton(R.id.btn_jfpm);
		bindTabButton(R.id.btn_scsg);
		bindTabButton(R.id.btn_qdtj);
		bindTabButton(R.id.btn_qytj);
	}

	@Override
	public void refreshLanguage()
	{
		// updateSeasonLabel indexes seasons, so this relies on the standings response having
		// filled that list.
		updateSeasonLabel();
		seasonButton.setText(this.getResString(R.string.tvMatchSeason));

		jfpmButton.setText(this.getResString(R.string.btnJFPM));
		scsgButton.setText(this.getResString(R.string.btnSCSG));
		qdtjButton.setText(this.getResString(R.string.ZLK_QDTJ));
		qytjButton.setText(this.getResString(R.string.ZLK_QYTJ));
	}

	private void updateSeasonLabel()
	{
		// The label is the league name, two spaces, the season value and the localized season
		// word; selectedSeason must be in range.
		String season = this.seasons.get(selectedSeason).value;
		seasonText.setText(leagueName + "  " + season
				+ this.getResString(R.string.tvMatchSeason));
	}

	private void findViews()
	{
		this.seasonText = (TextView) findViewById(R.id.txt_season);
		this.seasonButton = (Button) findViewById(R.id.btn_season);

		this.kindButton = (Button) findViewById(R.id.btn_repository_kind);
		this.monthButton = (Button) findViewById(R.id.btn_repository_month);
		this.pidButton = (Button) findViewById(R.id.btn_repository_pid);

		this.typeButton = (Button) findViewById(R.id.btn_repository_type);
		this.partTipsText = (TextView) findViewById(R.id.btn_repository_part_tips);

		this.jfpmButton = (Button) findViewById(R.id.btn_jfpm);
		this.scsgButton = (Button) findViewById(R.id.btn_scsg);
		this.qdtjButton = (Button) findViewById(R.id.btn_qdtj);
		this.qytjButton = (Button) findViewById(R.id.btn_qytj);

		this.leagueLine = (RelativeLayout) findViewById(R.id.lineLeague);
		this.headContainer = (LinearLayout)findViewById(R.id.lineHead_container);
	}

	private void setClickListeners()
	{
		// The dialogs these listeners open are matched by tag in onItemClick.
		this.seasonButton.setOnClickListener(new SeasonClickListener2(this));
		this.kindButton.setOnClickListener(new KindClickListener(this));
		this.monthButton.setOnClickListener(new MonthClickListener(this));
		this.pidButton.setOnClickListener(new PidClickListener(this));
		this.typeButton.setOnClickListener(new TypeClickListener(this));
	}


	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,   /* 这个是Dialog的回调 */
			View view, int position, long id)
	{
		String tag = dialog.getTag();
		// Untagged dialogs are ignored and left open.
		if (tag == null || tag.equals(""))
		{
			return;
		}

		dialog.dismiss();

		if (tag.equals("btn_season"))
		{
			// A new season clears every filter list, so the next c_ sends empty filter values for
			// that season.
			selectedSeason = position;
			updateSeasonLabel();
			hideFilterViews();
			kinds = null;
			months = null;
			pids = null;
			types = null;
			refreshTabView();
		} else if (tag.equals("btnKind"))
		{
			selectedKind = position;
			kindButton.setText(kinds.get(position).name);
			// Changing kind clears months and pids, because parseScsg chooses between them by
			// kind, but it keeps types.
			months = null;
			pids = null;
			refreshTabView();
		} else if (tag.equals("btnMonth"))
		{
			selectedMonth = position;
			monthButton.setText(months.get(position).name);
			refreshTabView();
		} else if (tag.equals("btnPid"))
		{
			selectedPid = position;
			pidButton.setText(pids.get(position).name);
			refreshTabView();
		} else if (tag.equals("btnType"))
		{
			selectedType = position;
			typeButton.setText(types.get(position).name);
			refreshTabView();
		}
	}

	@Override
	public void notifyObject(Object o, String action, String extra)
	{
		// Only the "gofenxi" action is handled; any other action is ignored.
		if (action.equals("gofenxi"))
		{

			TextRowItem r = (TextRowItem) o;

			if (r != null)
			{

				// The match is built straight from the row's fields: event is converted with
				// parseIntSafe, and the last three arguments are fixed.
				Lq_Match m = new Lq_Match(r.time, r.minute, r.score,
						CommonUtils.parseIntSafe(r.event), r.player, r.assist,
						r.card, "", "", false);

				openLqAnalysis(m, "");

			}

		}
	}

	private void bindTabButton(int id)
	{

		Button button = (Button) findViewById(id);
		button.setOnClickListener(new TabClickListener2(this, id));

	}

	final void updateTabSelection()
	{

		// Only the button whose id equals currentTabId ends up selected; the other three are
		// cleared.
		int[] btnIds = new int[]
		{ R.id.btn_jfpm, R.id.btn_scsg, R.id.btn_qdtj, R.id.btn_qytj };

		for (int i = 0; i < btnIds.length; i++)
		{
			Button btn = (Button) findViewById(btnIds[i]);
			btn.setSelected(btnIds[i] == currentTabId);
		}

	}

	final void hideFilterViews()
	{

		// The parse methods make visible again only the filters they fill, and refreshTabView
		// shows leagueLine for list tabs.
		leagueLine.setVisibility(View.GONE);
		kindButton.setVisibility(View.INVISIBLE);
		monthButton.setVisibility(View.INVISIBLE);
		pidButton.setVisibility(View.INVISIBLE);
		partTipsText.setVisibility(View.INVISIBLE);
		typeButton.setVisibility(View.INVISIBLE);

	}

	private void showJfpmList(List<RoundGroup> groups, CompanyMap companyMap)
	{
		// An empty group list skips buildScoreGroups, so the adapter's groups are not rebuilt.
		if (groups.size() == 0)
		{
			expandListView.ʻ(true, false, false, "");
		} else
		{

			leagueData.buildScoreGroups(groups, companyMap);

			expandListView.ʻ(true, true, false, "");
			// 展开全部分组，积分行才显示出来
			for (int i = 0; i < jfpmAdapter.getGroupCount(); i++)
				expandListView.getRefreshableView().expandGroup(i);
		}
	}

	private void parseScsg(String s)
	{

		// The -1 limit keeps trailing empty sections, e.g. "a$$b$$" splits to ["a","b",""], which
		// passes the length check with an empty row section.
		String[] parts = s.split("\\$\\$", -1);
		if (parts.length < 3)
		{
			listView.ʽ(true, false);
			return;
		}

		// Despite its name, parseSeasons fills kinds from the first section, using "!" between
		// entries and "value^flag" inside each.
		parseSeasons(parts[0]);

		// This reads the kind that parseSeasons has just chosen from the server flag.
		String kind = kinds.get(selectedKind).value;

		// For kind "2" the second section is a pid list; for any other kind it is a month list.
		if (kind.equals("2"))
		{

			parsePids(parts[1]);

		} else
		{

			parseMonths(parts[1]);

		}

		leagueData.loadMatchRows(kind, parts[2], selectedPidId);
		listView.ʻ(scsgAdapter, this,
				ClientSettings.isExtraModeOn());
		listView.ʽ(true, true);
	}

	private void parseSeasons(String text)
	{

		// Example: "1^0!2^1" gives kinds with values 1 and 2; selectedKind becomes 1, and the
		// button shows the name of kind 2.
		String[] parts = text.split("!", -1);
		kinds = new ArrayList<DropDownListItem>();
		for (int i = 0; i < parts.length; i++)
		{

			String s = parts[i];
			String[] vals = s.split("\\^", -1);
			if (vals.length < 2)
				continue;
			// The display name comes from LeagueManager.kindName applied to the numeric value.
			String name = LeagueManager.kindName(CommonUtils.parseIntSafe(vals[0]));
			DropDownListItem item = new DropDownListItem(vals[0], name);
			kinds.add(item);
			if (vals[1].equals("1"))
			{
				selectedKind = i;
				kindButton.setText(name);
			}
		}

		kindButton.setVisibility(View.VISIBLE);

	}

	private void parsePids(String text)
	{

		String[] parts = text.split("!", -1);
		pids = new ArrayList<DropDownListItem>();
		for (int i = 0; i < parts.length; i++)
		{

			String s = parts[i];
			String[] vals = s.split("\\^", -1);
			// Entries need four fields: value, name, id and selected flag; shorter entries are
			// skipped.
			if (vals.length < 4)
				continue;

			DropDownListItem item = new DropDownListItem(vals[0], vals[1]);

			pids.add(item);

			if (vals[3].equals("1"))
			{

				// Example: "x^Group^37^1" sets selectedPidId to 37 and shows "Group" on the
				// button.
				selectedPidId = CommonUtils.parseIntSafe(vals[2]);
				selectedPid = i;
				pidButton.setText(vals[1]);

			}

		}

		pidButton.setVisibility(View.VISIBLE);

	}

	private void parseMonths(String text)
	{

		String[] parts = text.split("!", -1);
		months = new ArrayList<DropDownListItem>();
		for (int i = 0; i < parts.length; i++)
		{
			String s = parts[i];
			String[] vals = s.split("\\^", -1);
			if (vals.length < 2)
				continue;
			// Month entries carry only a value, which is also used as the button text.
			DropDownListItem item = new DropDownListItem(vals[0]);
			months.add(item);
			if (vals[1].equals("1"))
			{
				selectedMonth = i;
				monthButton.setText(vals[0]);
			}
		}
		monthButton.setVisibility(View.VISIBLE);

	}

	private void parseQdtj(String s)
	{

		// Expects two sections: a kind list in the "^" and "," format, then the stats rows.
		String[] parts = s.split("\\$\\$", -1);
		if (parts.length < 2)
		{
			listView.ʽ(true, false);
			return;
		}

		// The tips text and the scrolling header are shown only once a data section is present.
		partTipsText.setVisibility(View.VISIBLE);
		headContainer.setVisibility(View.VISIBLE);

		parseKinds(parts[0]);
		leagueData.loadOddsRows(parts[1]);
		listView.ʽ(true, true);

	}

	private void parseKinds(String text)
	{

		// Unlike parseSeasons, entries here are split on "^", fields on ",", and the flag is
		// "true"; e.g. "1,true^2,false" selects index 0.
		String[] parts = text.split("\\^", -1);

		kinds = new ArrayList<DropDownListItem>();

		for (int i = 0; i < parts.length; i++)
		{

			String s = parts[i];
			String[] vals = s.split(",", -1);
			if (vals.length < 2) continue;
			String name = LeagueManager.kindName(CommonUtils.parseIntSafe(vals[0]));
			DropDownListItem item = new DropDownListItem(vals[0], name); // 此时的Item，有id和name了
			kinds.add(item);
			if (vals[1].equals("true"))
			{
				selectedKind = i;
				kindButton.setText(name);
			}
		}

		kindButton.setVisibility(View.VISIBLE);
	}

	private void parseQytj(String s)
	{

		String[] parts = s.split("\\$\\$", -1);
		if (parts.length < 2)
		{
			listView.ʽ(true, false);
			return;
		}

		parseKinds(parts[0]);
		// types is rebuilt from the enum on every load while selectedType is kept, so the user's
		// stat choice survives a reload.
		populateTypes();
		// Example: "head!" splits to ["head",""]; the empty second piece takes the no-data branch,
		// and only real data reaches loadRankRows.
		String[] ss = parts[1].split("\\!", -1);
		if (ss.length < 2 || ss[1].equals(""))
		{
			listView.ʽ(true, false);
			return;
		}

		leagueData.loadRankRows(ss);

		listView.ʽ(true, true);

	}

	Button typeButton;

	private void populateTypes()
	{

		// One entry per constant in declaration order, so index 0 is 得分 with value "1" and index
		// 11 is 三双 with value "12".
		StatType[] availableTypes = StatType.values();

		types = new ArrayList<DropDownListItem>();

		for (int i = 0; i < availableTypes.length; i++)
		{

			// valueOf(toString()) returns the same constant, so the value is its code as text and
			// the name is the constant's own name.
			DropDownListItem item = new DropDownListItem(StatType.valueOf(availableTypes[i].toString()).getCode() + "", availableTypes[i].toString());
			types.add(item);

		}
		typeButton.setVisibility(View.VISIBLE);

	}

	public enum StatType
	{

		/**
		 * Codes run from 1 to 12; the chosen code's text is sent as the type parameter of the
		 * player statistics request.
		 */
		得分(1), 投篮(2), 三分(3), 罚球(4), 篮板(5), 助攻(6), 盖帽(7), 抢断(8), 失误(9), 犯规(
				10), 两双(11), 三双(12);

		 final int code;

		StatType(int c)
		{
			code = c;
		}

		public int getCode()
		{
			return code;
		}

	}

	@Override
	public void onRefresh()
	{
		refreshTabView();
	}

	final void refreshTabView()
	{

		// The fixed header row belongs only to the team statistics tab.
		if (currentTabId == R.id.btn_qdtj)
		{
			this.headContainer.setVisibility(View.VISIBLE);
		} else
		{
			this.headContainer.setVisibility(View.GONE);
		}

		if (currentTabId == R.id.btn_jfpm)
		{ // 如果是第一个页面。。。

			this.listView.setVisibility(View.GONE);
			this.expandListView.setVisibility(View.VISIBLE);

			this.leagueLine.setVisibility(View.GONE);

			expandListView.ᐧ();

		} else
		{

			this.listView.setVisibility(View.VISIBLE);
			this.expandListView.setVisibility(View.GONE);

			// The filters are hidden before reloading; the parse step of the response shows the
			// ones that tab uses.
			hideFilterViews();

			this.leagueLine.setVisibility(View.VISIBLE);
			if (currentTabId == R.id.btn_scsg)
			{
				listView.ʻ(scsgAdapter, this,
						ClientSettings.isExtraModeOn());
			} else if (currentTabId == R.id.btn_qdtj)
			{
				listView.ʻ(qdtjAdapter, this,
						ClientSettings.isExtraModeOn());
				// Entering the team statistics tab scrolls the header back to its left edge.
				int spaceInMiddle = 0;
				ScrollContainer_HorizontalScrollView horizontalScrollView = (ScrollContainer_HorizontalScrollView) this.qdtjView
						.findViewById(R.id.horizontalScrollView1);
				horizontalScrollView.scrollTo(spaceInMiddle, 0);
			} else if (currentTabId == R.id.btn_qytj)
			{
				listView.ʻ(qytjAdapter, this,
						ClientSettings.isExtraModeOn());
			}
			this.listView.ᴵ();

		}

	}

	@Override
	public void c_(String param)
	{

		// Before the first standings response, seasons is null and an empty season is sent.
		String season = (seasons == null) ? "" : seasons.get(selectedSeason).value;

		if (currentTabId == R.id.btn_jfpm)
		{

			String url = ApiUrls.getBasketJifenUrl(leagueId, season);

			// Standings use CachedNetworkTask, handled in onUploadData under "LoadJFPM"; the other
			// tabs' flags are handled in onUploadInfo.
			new CachedNetworkTask(this, 0, "LoadJFPM", "", url).execute();
		} else
		{

			// The current language setting's numeric value is sent as fixTime.
			int fixTime = ClientSettings.getLanguage().getValue();

			String kind = (kinds == null) ? "" : kinds.get(selectedKind).value;

			if (currentTabId == R.id.btn_scsg)
			{
				String month = (months == null) ? "" : months.get(selectedMonth).value;
				String pid = (pids == null) ? "" : pids.get(selectedPid).value;
				String url = ApiUrls.getBasketSaichengUrl(leagueId, season, fixTime, kind, month, pid);
				new CachedTextNetworkTask2(this, 0, "LoadSCSG", "", url).execute();
			} else if (currentTabId == R.id.btn_qdtj)
			{
				String url = ApiUrls.getBasketTeamCountUrl(leagueId, season, kind, fixTime);
				new CachedTextNetworkTask2(this, 0, "LoadQDTJ", "", url).execute();
			} else if (currentTabId == R.id.btn_qytj)
			{
				String type = (types == null) ? "" : types.get(selectedType).value;
				String url = ApiUrls.getBasketPlayerTechnicUrl(leagueId, season, kind, type, fixTime);
				new CachedTextNetworkTask2(this, 0, "LoadQYTJ", "", url).execute();
			}

		}

	}

	@Override
	public void onUploadData(String status, String msg, byte[] data, int userdata, String flag, String m)
	{

		// onPageClose runs for every byte response, whatever the flag.
		onPageClose();
		if (flag.equals("LoadJFPM"))
		{
			// Status "100" marks a successful transfer; any other status goes to the else branch.
			if (status.equals("100"))
			{

				JfpmResponse response = null;

				try
				{
					// If parsing fails, response stays null and nothing on screen is updated.
					response = JfpmResponse.parseFrom(data);
				} catch (InvalidProtocolBufferException e)
				{

					e.printStackTrace();
				}

				if (response != null)
				{

					// Result 0 means success; any other result shows the server's error text.
					if (response.getResult() == 0)
					{

						JfpmPayload payload = response.getPayload();

						JfpmSeasons season = payload.getSeasonInfo();
						int selIndex = season.getSelectedIndex();
						this.seasons = DropDownListItem.fromStrings(season
								.getSeasons());
						// The server's selected index replaces the user's season choice.
						this.selectedSeason = selIndex;
						this.seasonButton.setVisibility(View.VISIBLE);

						// The league name is looked up in the sclass map using the payload's
						// company id.
						this.leagueName = CommonUtils
								.getProtoText(payload.getCompanyMap().getSclassMap()
										.get(payload.getCompanyId()));
						updateSeasonLabel();

						showJfpmList(payload.getGroups(),
								payload.getCompanyMap());
					} else
					{
						showAlert(response.getError());
					}

				}

			} else
			{
				expandListView.ʻ(false, false, false, "");
			}
		}

	}

	@Override
	public void onUploadInfo(String status, String msg, String data, int userdata,
							 String flag, String m) {

		// The superclass runs first; when consumePendingResult returns true, this response is
		// discarded.
		super.onUploadInfo(status, msg, data, userdata, flag, m);

		if (consumePendingResult()) {
			return;
		}

		if (status.equals("100")) {
			if (flag.equals("LoadSCSG")) {
				parseScsg(data);
			} else if (flag.equals("LoadQDTJ")) {
				parseQdtj(data);
			} else if (flag.equals("LoadQYTJ")) {
				parseQytj(data);
			}

		} else {
			listView.ʽ(false, false);
		}
	}


	/**
	 * Forwards touches on the fixed header to its HorizontalScrollView so the header columns can
	 * be dragged sideways.
	 */
	class ScrollTouchListener
			implements View.OnTouchListener
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			 HorizontalScrollView scrollView = (HorizontalScrollView)qdtjView.findViewById(R.id.horizontalScrollView1);
			scrollView.onTouchEvent(event);
			// Returning false leaves the event unconsumed, so the header view also receives it.
			return false;
		}

	}
}
