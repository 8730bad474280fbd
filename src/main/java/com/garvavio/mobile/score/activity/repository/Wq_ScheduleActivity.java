/*
 * Shows the knockout schedule for one tournament season and section as bracket columns in a
 * ListView, with data fetched through the app's football repository. onCreate reads the intent
 * extras, sets up the views and adapter, then calls loadData, which maps the area text to a
 * section code and passes this activity as the callback to the repository. onMessage with tag
 * "100" runs handleResponse, which splits the repository's text into seasons, round names, stage
 * names and match records. The first good response after creation or a season change also fills
 * the season list and round buttons. Every response rebuilds the stage headers and the grid
 * through buildSchedule and fillMatchGrid.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.ScheduleRowAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewUtils;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.HtmlColors.ResultColor;
import com.garvavio.mobile.score.model.MatchGroup2;
import com.garvavio.mobile.score.model.PageInfo;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;

public class Wq_ScheduleActivity extends BaseActivity implements MessageCallback,
		SimpleDialogBuilder.DialogItemClickListener {

	/**
	 * Taken from the repository once in onCreate; handleResponse reads its current text on each
	 * response.
	 */
	DataParser dataHolder;
	ScheduleRowAdapter adapter;
	RepositoryService dataSource;
	Button seasonButton;
	TextView loadingText, seasonText;

	HorizontalScrollView areaScroll, detailScroll;

	LinearLayout mainLayout, roundLayout;
	View lineSpan;
	ListView listView;

	/**
	 * Position of the current season in seasonList; onItemClick compares the picked row against it
	 * to avoid reloading the same season.
	 */
	int selectedIndex = 0;
	/**
	 * True until a good response has filled seasonList and the round buttons; onItemClick sets it
	 * again so the next response rebuilds them for the new season.
	 */
	boolean needsInit = true;
	/**
	 * Filled from sections 1 and 2 of the response; a roundNames array holding one empty string
	 * makes buildSchedule take stage codes from stageNames.
	 */
	String[] roundNames, stageNames;
	Button[] roundButtons;
	/**
	 * area is used twice: loadData turns it into a section code, and buildSchedule checks it
	 * against the four cup strings, so it must not be null.
	 */
	String leagueName, tourId, season, kindId, kind, area;

	List<String> seasonList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wq_repository_detail);
		Bundle bundle = getIntent().getExtras();
		leagueName = bundle.getString("leaguename");
		tourId = bundle.getString("tourid");
		kindId = bundle.getString("kindid");
		kind = bundle.getString("kind");
		season = bundle.getString("season");
		area = bundle.getString("area");

		dataSource = ((ScoreApplication) getApplication()).getFootballRepo();
		dataHolder = dataSource.getRepository();

		mainLayout = (LinearLayout) findViewById(R.id.ll_main);

		areaScroll = (HorizontalScrollView) findViewById(R.id.scroll_Areas);
		roundLayout = (LinearLayout) findViewById(R.id.line_Rounds);
		lineSpan = findViewById(R.id.line_span);
		detailScroll = (HorizontalScrollView) findViewById(R.id.scroll_Detail);

		seasonText = (TextView) findViewById(R.id.txt_season);
		seasonButton = (Button) findViewById(R.id.btn_season);

		loadingText = (TextView) findViewById(R.id.tv_repository_loading);
		listView = (ListView) findViewById(R.id.listView);

		ArrayList<MatchGroup2> items = new ArrayList<MatchGroup2>();
		Display display = getWindowManager().getDefaultDisplay();

		// Each bracket column takes a third of the screen width, the same width as the header
		// cells built in buildSchedule.
		int teamWidth = display.getWidth() / 3;

		adapter = new ScheduleRowAdapter(items, this, teamWidth);
		listView.setAdapter(adapter);

		seasonButton.setText(season);
		seasonText.setText(season + " " + leagueName);

		seasonButton.setOnClickListener(new SeasonDropdownListener(this));

		// The first load passes ignoreCache as false; only onRefresh passes true.
		loadData(false);
	}

	private void buildRoundButtons() {
		// With split limit -1 an empty round section becomes a one-element array, so the bar is
		// hidden rather than showing a single empty button.
		if (roundNames != null && roundNames.length > 1) {
			// 移除所有的动态创建的轮次按钮

			areaScroll.setVisibility(View.VISIBLE);
			mainLayout.removeAllViews();
			roundButtons = new Button[roundNames.length];
			// Each round button is a fifth of the screen wide, so five fit before the bar has to
			// scroll.
			int mWidth = getWindowManager().getDefaultDisplay().getWidth() / 5;
			int skinBt = ClientSettings.isExtraModeOn() ? R.drawable.selector_bg_button_skin_yj
					: R.drawable.selector_bg_tab_realtime;
			for (int i = 0; i < roundNames.length; i++) {

				Button button = new Button(this);

				button.setText(roundNames[i]);
				button.setWidth(mWidth);
				button.setBackgroundResource(skinBt);

				button.setTextColor(HtmlColors.getColorInt(ResultColor.white));
				button.setGravity(Gravity.CENTER);
				button.setTextSize(13f);
				button.setHeight(CommonUtils.dpToPx(this, 38f));

				button.setOnClickListener(new ButtonSelectListener(this));
				// The first round starts selected, since the schedule shown first is not tied to a
				// later round.
				if (i == 0) {
					button.setSelected(true);
				}
				roundButtons[i] = button;
				mainLayout.addView(button);

			}
		} else {
			areaScroll.setVisibility(View.GONE);
		}
	}

	private void handleResponse() {
		loadingText.setVisibility(View.GONE);
		// Limit -1 keeps trailing empty sections, so "a$$b$$c$$" still yields four parts with an
		// empty schedule section.
		String[] dataSetArray = dataHolder.getDate().split("\\$\\$", -1);

		// With fewer than four sections nothing can be built, so both scroll areas are hidden and
		// the no-data text is shown.
		if (dataSetArray.length < 4) {
			areaScroll.setVisibility(View.GONE);
			detailScroll.setVisibility(View.GONE);
			showEmpty();
		} else {
			if (needsInit) {
				String[] seasons = dataSetArray[0].split("\\^", -1);
				seasonList.clear();
				for (int i = 0; i < seasons.length; i++) {
					seasonList.add(seasons[i]);
					// If the current season is not in the list, selectedIndex keeps its previous
					// value.
					if (seasons[i].equals(season)) {
						selectedIndex = i;
					}
				}

				roundNames = dataSetArray[1].split("\\,", -1);
				stageNames = dataSetArray[2].split("\\,", -1);
				buildRoundButtons();
				needsInit = false;
			}
			// The schedule is rebuilt on every response, even when the season and round setup is
			// kept.
			buildSchedule(dataSetArray[3]);

		}

	}

	private void buildSchedule(String allData) {

		List<MatchGroup2> list = new ArrayList<MatchGroup2>();

		boolean isCup = false;
		if (area.equals("八强") || area.equals("四强") || area.equals("半决赛") || area.equals("决赛")) {
			isCup = true;
		}

		// Each column accepts records whose first field equals its code; by default the five
		// columns take codes 1 to 5.
		int first = 1, secont = 2, third = 3, forth = 4, fifth = 5;
		// Only when the round section was empty are the codes taken from the stage names.
		boolean isDB = roundNames.length == 1 && roundNames[0].equals("");
		if (isDB) {
			if (stageNames.length > 0) {
				// stageToIndex falls back to the column position, so unknown text in stageNames[2]
				// gives code 3.
				first = stageToIndex(stageNames[0], 1);
			}

			if (stageNames.length > 1) {
				secont = stageToIndex(stageNames[1], 2);
			}

			if (stageNames.length > 2) {
				third = stageToIndex(stageNames[2], 3);
			}

			if (stageNames.length > 3) {
				forth = stageToIndex(stageNames[3], 4);
			}

			if (stageNames.length > 4) {
				fifth = stageToIndex(stageNames[4], 5);
			}

		} else {
			// For a cup area the first three columns take the same codes 11, 12 and 13 that
			// stageToIndex returns for the cup stage names.
			if (isCup) {
				first = 11;
				secont = 12;
				third = 13;
				forth = 4;
				fifth = 5;
			}
		}

		List<PageInfo> firstList = new ArrayList<PageInfo>();
		List<PageInfo> sOrQList = new ArrayList<PageInfo>();
		List<PageInfo> fouOrPList = new ArrayList<PageInfo>();
		List<PageInfo> thiOrSList = new ArrayList<PageInfo>();
		List<PageInfo> fifOrFList = new ArrayList<PageInfo>();

		String[] titleArray = this.stageNames;

		if (isCup) {
			// Cup areas show three fixed headers instead of the stage names from the response.
			titleArray = new String[] { "八强", "四强", "决赛" };
		}

		// Old headers are removed first because this runs again on every response.
		roundLayout.removeAllViews();
		int mWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth, ViewUtils.dpToPx(this, 30f));
		int skinTxt = ClientSettings.isExtraModeOn() ? R.color.fx_head_color_skin_yj : R.color.fx_head_color;
		for (int i = 0; i < titleArray.length; i++) {
			TextView textView = new TextView(this);
			textView.setText(titleArray[i]);
			textView.setLayoutParams(layoutParams);
			textView.setBackgroundResource(skinTxt);

			textView.setTextColor(HtmlColors.getColorInt(ResultColor.black));
			textView.setGravity(Gravity.CENTER);

			roundLayout.addView(textView);

		}

		lineSpan.setVisibility(titleArray.length > 0 ? View.VISIBLE : View.GONE);

		// Records are separated by "!" and fields by "^"; field 0 is the stage code, field 1 the
		// match's position within its stage, and fields 6 and 7 the two scores.
		String[] dataSetArray = allData.split("\\!", -1);

		for (int k = 0; k < dataSetArray.length; k++) {
			String[] records = dataSetArray[k].split("\\^", -1);

			// Records with fewer than eight fields are skipped, since fields 0 to 7 are all read
			// below.
			if (records.length < 8) {
				continue;
			}
			int kk = CommonUtils.parseIntSafe(records[0]);
			int kSort = CommonUtils.parseIntSafe(records[1]);

			// First-column matches are appended in order, two rows per match with no padding.
			if (kk == first) {
				int w1 = 0, w2 = 0;
				// Winner flags: scores 2 and 1 give w1=1 and w2=2, 1 and 2 give the reverse, and
				// equal scores leave both at 0.
				if (CommonUtils.parseIntSafe(records[6]) > CommonUtils.parseIntSafe(records[7])) {
					w1 = 1;
					w2 = 2;
				}
				if (CommonUtils.parseIntSafe(records[6]) < CommonUtils.parseIntSafe(records[7])) {
					w1 = 2;
					w2 = 1;
				}
				firstList.add(new PageInfo(records[2], records[3], records[6], w1));
				firstList.add(new PageInfo(records[4], records[5], records[7], w2));
			} else if (kk == secont) {
				// Each second-column match owns a four-row slot with its pair in the slot's middle
				// rows: position 1 pads to size 1 and fills rows 1 and 2, position 2 pads to size
				// 5 and fills rows 5 and 6. If a position is lower than one already placed, no
				// padding is added and the pair is simply appended.
				int num = (kSort - 1) * 4 + 2;
				while (sOrQList.size() < num - 1) {
					sOrQList.add(new PageInfo(true));
				}
				int w1 = 0, w2 = 0;
				if (CommonUtils.parseIntSafe(records[6]) > CommonUtils.parseIntSafe(records[7])) {
					w1 = 1;
					w2 = 2;
				}
				if (CommonUtils.parseIntSafe(records[6]) < CommonUtils.parseIntSafe(records[7])) {
					w1 = 2;
					w2 = 1;
				}
				sOrQList.add(new PageInfo(records[2], records[3], records[6], w1));
				sOrQList.add(new PageInfo(records[4], records[5], records[7], w2));
			} else if (kk == third) {
				// Same scheme with eight-row slots: position 1 fills rows 3 and 4, position 2 rows
				// 11 and 12.
				int num = (kSort - 1) * 8 + 4;
				while (thiOrSList.size() < num - 1) {
					thiOrSList.add(new PageInfo(true));
				}
				int w1 = 0, w2 = 0;
				if (CommonUtils.parseIntSafe(records[6]) > CommonUtils.parseIntSafe(records[7])) {
					w1 = 1;
					w2 = 2;
				}
				if (CommonUtils.parseIntSafe(records[6]) < CommonUtils.parseIntSafe(records[7])) {
					w1 = 2;
					w2 = 1;
				}
				thiOrSList.add(new PageInfo(records[2], records[3], records[6], w1));
				thiOrSList.add(new PageInfo(records[4], records[5], records[7], w2));
			} else if (kk == forth) {
				// Sixteen-row slots: position 1 fills rows 7 and 8.
				int num = (kSort - 1) * 16 + 8;
				while (fouOrPList.size() < num - 1) {
					fouOrPList.add(new PageInfo(true));
				}
				int w1 = 0, w2 = 0;
				if (CommonUtils.parseIntSafe(records[6]) > CommonUtils.parseIntSafe(records[7])) {
					w1 = 1;
					w2 = 2;
				}
				if (CommonUtils.parseIntSafe(records[6]) < CommonUtils.parseIntSafe(records[7])) {
					w1 = 2;
					w2 = 1;
				}
				fouOrPList.add(new PageInfo(records[2], records[3], records[6], w1));
				fouOrPList.add(new PageInfo(records[4], records[5], records[7], w2));
			} else if (kk == fifth) {
				// Thirty-two-row slots: position 1 fills rows 15 and 16.
				int num = (kSort - 1) * 32 + 16;
				while (fifOrFList.size() < num - 1) {
					fifOrFList.add(new PageInfo(true));
				}
				int w1 = 0, w2 = 0;
				if (CommonUtils.parseIntSafe(records[6]) > CommonUtils.parseIntSafe(records[7])) {
					w1 = 1;
					w2 = 2;
				}
				if (CommonUtils.parseIntSafe(records[6]) < CommonUtils.parseIntSafe(records[7])) {
					w1 = 2;
					w2 = 1;
				}
				fifOrFList.add(new PageInfo(records[2], records[3], records[6], w1));
				fifOrFList.add(new PageInfo(records[4], records[5], records[7], w2));
			}

		}

		// Later columns are padded with blank entries up to the first column's length, so
		// fillMatchGrid can read row i of every column; a longer column is left as is and only its
		// first firstList.size() rows are used.
		int missing = firstList.size() - sOrQList.size();
		for (int m = 0; m < missing; m++) {
			sOrQList.add(new PageInfo(true));
		}

		missing = firstList.size() - thiOrSList.size();
		for (int m = 0; m < missing; m++) {
			thiOrSList.add(new PageInfo(true));
		}

		missing = firstList.size() - fouOrPList.size();
		for (int m = 0; m < missing; m++) {
			fouOrPList.add(new PageInfo(true));
		}

		missing = firstList.size() - fifOrFList.size();
		for (int m = 0; m < missing; m++) {
			fifOrFList.add(new PageInfo(true));
		}


		int teamNum = fillMatchGrid(list, firstList, sOrQList, thiOrSList, fouOrPList, fifOrFList);

		// list holds one row per first-column entry, so at least one full match (two rows) is
		// needed to show the grid.
		if (list.size() > 1) {
			detailScroll.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			loadingText.setVisibility(View.GONE);
			adapter.setVisibleCount(teamNum);
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
		} else {
			detailScroll.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			// 无数据
			showEmpty();
		}
	}

	/**
	 * Builds one MatchGroup2 per first-column row into list and returns the number of columns to
	 * show, never less than 3.
	 */
	private int fillMatchGrid(List<MatchGroup2> list, List<PageInfo> firstList, List<PageInfo> sOrQList,
			List<PageInfo> thiOrSList, List<PageInfo> fouOrPList, List<PageInfo> fifOrFList) {
		int index = 0, index1 = 0, index2 = 0, index3 = 0;
		int num = 0, num1 = 0, num2 = 0, num3 = 0, num4 = 0;
		// Entries with a non-empty title are numbered 1, 2, 3 and so on per column; blank padding
		// rows get no number.
		for (int i = 0; i < firstList.size(); i++) {
			if (firstList.get(i).getTitle() != null && !firstList.get(i).getTitle().equals("")) {
				num++;
				firstList.get(i).setIndex(num);
			}
			if (sOrQList.get(i).getTitle() != null && !sOrQList.get(i).getTitle().equals("")) {
				num1++;
				sOrQList.get(i).setIndex(num1);
			}
			if (thiOrSList.get(i).getTitle() != null && !thiOrSList.get(i).getTitle().equals("")) {
				num2++;
				thiOrSList.get(i).setIndex(num2);
			}
			if (fouOrPList.get(i).getTitle() != null && !fouOrPList.get(i).getTitle().equals("")) {
				num3++;
				fouOrPList.get(i).setIndex(num3);
			}
			if (fifOrFList.get(i).getTitle() != null && !fifOrFList.get(i).getTitle().equals("")) {
				num4++;
				fifOrFList.get(i).setIndex(num4);
			}
			MatchGroup2 groupInfo = new MatchGroup2(firstList.get(i), sOrQList.get(i), thiOrSList.get(i),
					fouOrPList.get(i), fifOrFList.get(i));
			
			// Marks each group of four numbered entries as 1, 2, 2, 3 for first, inner and last. A
			// blank row repeats the mark of the entry above it after entries 1 to 3, but gets no
			// mark before entry 1 or after entry 4, because index is then 0 or 3. The same rule is
			// applied to the next three columns; the fifth column gets no marks.
			if (num % 4 == 1) {
				firstList.get(i).setPage(1);
				index = 1;
			} else if (num % 4 == 0) {
				if (index == 2) {
					firstList.get(i).setPage(3);
				}
				index = 3;
			} else {
				if (index == 1 || index == 2) {
					firstList.get(i).setPage(2);
					index = 2;
				}
			}

			if (num1 % 4 == 1) {
				sOrQList.get(i).setPage(1);
				index1 = 1;
			} else if (num1 % 4 == 0) {
				if (index1 == 2) {
					sOrQList.get(i).setPage(3);
				}
				index1 = 3;
			} else {
				if (index1 == 1 || index1 == 2) {
					sOrQList.get(i).setPage(2);
					index1 = 2;
				}
			}

			if (num2 % 4 == 1) {
				thiOrSList.get(i).setPage(1);
				index2 = 1;
			} else if (num2 % 4 == 0) {
				if (index2 == 2) {
					thiOrSList.get(i).setPage(3);
				}
				index2 = 3;
			} else {
				if (index2 == 1 || index2 == 2) {
					thiOrSList.get(i).setPage(2);
					index2 = 2;
				}
			}

			if (num3 % 4 == 1) {
				fouOrPList.get(i).setPage(1);
				index3 = 1;
			} else if (num3 % 4 == 0) {
				if (index3 == 2) {
					fouOrPList.get(i).setPage(3);
				}
				index3 = 3;
			} else {
				if (index3 == 1 || index3 == 2) {
					fouOrPList.get(i).setPage(2);
					index3 = 2;
				}
			}

			list.add(groupInfo);

		}

		int length = 0;
		if (num > 0) {
			// A column with only one or two numbered entries has every mark reset to 0, so it
			// forms no group.
			if (num <= 2) {
				for (int i = 0; i < firstList.size(); i++) {
					firstList.get(i).setPage(0);
				}
			}
			length++;
		}

		if (num1 > 0) {
			length++;
			if (num1 <= 2) {
				for (int i = 0; i < sOrQList.size(); i++) {
					sOrQList.get(i).setPage(0);
				}
			}
		}

		if (num2 > 0) {
			length++;
			if (num2 <= 2) {
				for (int i = 0; i < thiOrSList.size(); i++) {
					thiOrSList.get(i).setPage(0);
				}
			}
		}

		if (num3 > 0) {
			length++;
			if (num3 <= 2) {
				for (int i = 0; i < fouOrPList.size(); i++) {
					fouOrPList.get(i).setPage(0);
				}
			}
		}

		// The fifth column is counted but never marked.
		if (num4 > 0) {
			length++;
		}

		// Example: with entries only in the first two columns length is 2 and is raised to 3.
		if (length < 3) {
			length = 3;
		}

		return length;
	}

	/**
	 * Maps stage text to a column code; texts not listed fall back to defaultValue.
	 */
	private int stageToIndex(String text, int defaultValue) {
		int result = defaultValue;
		if (text.equals("第一轮")) {
			result = 1;
		} else if (text.equals("第二轮")) {
			result = 2;
		} else if (text.equals("八强")) {
			return 11;
		} else if (text.equals("四强") || text.equals("半决赛")) {
			return 12;
		} else if (text.equals("决赛")) {
			return 13;
		}

		return result;
	}

	@Override
	public void onMessage(String tag) {
		// Only tag "100" leads to parsing; any other tag shows the no-data text.
		if (tag.equals("100")) {
			handleResponse();
		} else {
			showEmpty();
		}
	}

	/**
	 * Shows the loading text, then asks the repository for the detail of the chosen section;
	 * ignoreCache is passed through unchanged.
	 */
	void loadData(boolean ignoreCache) {
		showLoadingText();

		// Area texts not listed below leave the section code empty.
		String tempSection = "";
		if (area.equals("上半区")) {
			tempSection = "1";
		} else if (area.equals("下半区")) {
			tempSection = "2";
		} else if (area.equals("1/4区")) {
			tempSection = "3";
		} else if (area.equals("2/4区")) {
			tempSection = "4";
		} else if (area.equals("3/4区")) {
			tempSection = "5";
		} else if (area.equals("4/4区")) {
			tempSection = "6";
		} else if (area.equals("八强") || area.equals("四强") || area.equals("半决赛") || area.equals("决赛")) {
			tempSection = "7";
		} else {
			// "A" and "B" are checked last and give codes 8 and 9.
			if (area.equals("A")) {
				tempSection = "8";
			} else if (area.equals("B")) {
				tempSection = "9";
			}
		}

		dataSource.loadDetail(this, ignoreCache, tourId, kindId, kind, season, tempSection);
	}

	private void showEmpty() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getResString(R.string.tvNoData));
	}

	private void showLoadingText() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getResString(R.string.tvLoading));
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		dialog.dismiss();
		// Picking the season already shown only closes the dialog.
		if (arg2 == selectedIndex) {
			return;
		}
		selectedIndex = arg2;
		season = seasonList.get(arg2);

		seasonButton.setText(season);
		seasonText.setText(season + " " + leagueName);
		// Forces the next response to rebuild the season list and round buttons for the new
		// season.
		needsInit = true;
		loadData(false);
	}
}
