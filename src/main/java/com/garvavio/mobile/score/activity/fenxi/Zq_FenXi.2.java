package com.garvavio.mobile.score.activity.fenxi;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.model.AdInfo;
import com.garvavio.mobile.score.model.CompanyItem;
import com.garvavio.mobile.score.model.GuessItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for one match that turns "!"-separated rows of "^"-separated columns from the server
 * into list rows for odds, handicap and guess tabs. Every split uses limit -1 so trailing empty
 * columns still count towards the column-length checks.
 */
public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback,
        com.handmark.pulltorefresh.library.k {

    Zq_Match match;
    TextView emptyView;

    Button eventButton;
    Button compareButton;
    MarqueeTextView titleView;
    ImageView awayImageView;
    MarqueeTextView awayNameView;

    ListView listView;
    ExpandableListView expandList;
    TextView loadingTextView;
    ImageView expandIcon;
    TextView oddsCompanyView;

    HandicapListAdapter handicapAdapter;

    FenxiListAdapter oupeiAdapter;
    GuessListAdapter oddsAdapter;

    MatchAnalysis dataManager;

    private void bindOupeiData(HashMap<String, String> data) {
        String[] lines;
        String[] columns;

        // Tab_Oupei2 is optional. When it is null or empty, no row gets either history flag.
        String historyIds = data.get("Tab_Oupei2");
        HashMap<String, String> qualifiedIds = new HashMap<String, String>();

        if (historyIds != null && historyIds.length() > 0) {
            lines = historyIds.split("\\!", -1);
            for (int i = 0; i < lines.length; i++) {

                columns = lines[i].split("\\^", -1);
                if (columns.length < 5)
                    continue;
                // Maps a company id to "1" when column 3 is "1", otherwise to "2" when column 4 is
                // "1", otherwise to "0". A repeated id keeps its last line. The rows below look
                // this map up by their column 8, and an id that is absent sets neither flag.
                qualifiedIds.put(columns[0], columns[3].equals("1") ? "1" : columns[4].equals("1") ? "2" : "0");
            }
        }

        String fenxiText = data.get("Tab_Oupei");
        String filterText = ScoreApplication.getSharedString(this, "Key_FenXi_OP_Company", "");
        int count = 0;
        float maxHomeOdds = 0, maxDrawOdds = 0, maxAwayOdds = 0;
        float minHomeOdds = 0, minDrawOdds = 0, minAwayOdds = 0;
        float maxHomeRate = 0, maxDrawRate = 0, maxAwayRate = 0;
        float minHomeRate = 0, minDrawRate = 0, minAwayRate = 0;
        float sumHomeOdds = 0, sumDrawOdds = 0, sumAwayOdds = 0;
        float sumHomeRate = 0, sumDrawRate = 0, sumAwayRate = 0;


        List<FenxiData> fenxiData = new ArrayList<FenxiData>();
        lines = fenxiText.split("\\!", -1);
        // company ids used for the history comparison
        List<CompanyItem> attrs = new ArrayList<CompanyItem>();
        for (int i = 0; i < lines.length; i++) {
            columns = lines[i].split("\\^", -1);
            if (columns.length < 9)
                continue;
            // An empty saved filter keeps every company. Otherwise the filter is a comma-separated
            // id list, and wrapping both sides in commas makes the match whole-id only. For
            // example, filter "12,3" becomes ",12,3,", which contains ",3," but not ",1,".
            if (filterText.equals("") || ("," + filterText + ",").contains("," + columns[8] + ",")) {
                count++;
                float homeOdds, drawOdds, awayOdds, homeRate, drawRate, awayRate;
                homeOdds = CommonUtils.parseFloatSafe(columns[2]);
                drawOdds = CommonUtils.parseFloatSafe(columns[3]);
                awayOdds = CommonUtils.parseFloatSafe(columns[4]);
                homeRate = CommonUtils.parseFloatSafe(columns[5]);
                drawRate = CommonUtils.parseFloatSafe(columns[6]);
                awayRate = CommonUtils.parseFloatSafe(columns[7]);

                maxHomeOdds = maxHomeOdds < homeOdds ? homeOdds : maxHomeOdds;
                maxDrawOdds = maxDrawOdds < drawOdds ? drawOdds : maxDrawOdds;
                maxAwayOdds = maxAwayOdds < awayOdds ? awayOdds : maxAwayOdds;
                // Minimums are seeded from the first accepted row (count == 1), because a start
                // value of 0 would keep every minimum at 0 for positive odds. Maximums start at 0
                // with no seed, so a maximum stays 0 if every value in that column is negative.
                minHomeOdds = (count == 1 || minHomeOdds > homeOdds) ? homeOdds : minHomeOdds;
                minDrawOdds = (count == 1 || minDrawOdds > drawOdds) ? drawOdds : minDrawOdds;
                minAwayOdds = (count == 1 || minAwayOdds > awayOdds) ? awayOdds : minAwayOdds;

                maxHomeRate = maxHomeRate < homeRate ? homeRate : maxHomeRate;
                maxDrawRate = maxDrawRate < drawRate ? drawRate : maxDrawRate;
                maxAwayRate = maxAwayRate < awayRate ? awayRate : maxAwayRate;
                minHomeRate = (count == 1 || minHomeRate > homeRate) ? homeRate : minHomeRate;
                minDrawRate = (count == 1 || minDrawRate > drawRate) ? drawRate : minDrawRate;
                minAwayRate = (count == 1 || minAwayRate > awayRate) ? awayRate : minAwayRate;

                sumHomeOdds += homeOdds;
                sumDrawOdds += drawOdds;
                sumAwayOdds += awayOdds;

                sumHomeRate += homeRate;
                sumDrawRate += drawRate;
                sumAwayRate += awayRate;
                FenxiData item = new FenxiData(false,
                        columns[0],
                        columns[1],
                        "",
                        "",
                        "",
                        columns[2], columns[3], columns[4],
                        columns[5], columns[6],
                        columns[7],
                        (qualifiedIds.get(columns[8]) != null && qualifiedIds.get(columns[8]).equals("1")),
                        (qualifiedIds.get(columns[8]) != null && qualifiedIds.get(columns[8]).equals("2")));
                fenxiData.add(item);
                // attrs holds one entry per displayed company row, in the same order, and skips
                // the header, summary and placeholder rows.
                attrs.add(new CompanyItem(columns[1], columns[0]));
            }
        }


        // count rises exactly when a row is added, so the else branch always has count of at least
        // 1 and the averages never divide by zero. Averages are rounded to two decimals: sums 2.10
        // + 2.05 + 2.20 = 6.35 over 3 rows give 2.1167, then 211.67, rounded to 212, then 2.12.
        if (fenxiData.size() == 0) {
            fenxiData.add(new FenxiData(true));
        } else {
            // summary row: maximums, minimums and averages
            fenxiData.add(0, new FenxiData(true, "", "", "", "", "",
                    CommonUtils.formatMoney(Float.valueOf(maxHomeOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxDrawOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxAwayOdds)),
                    CommonUtils.formatMoney(Float.valueOf(maxHomeRate)),
                    CommonUtils.formatMoney(Float.valueOf(maxDrawRate)),
                    CommonUtils.formatMoney(Float.valueOf(maxAwayRate)),
                    CommonUtils.formatMoney(Float.valueOf(minHomeOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minDrawOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minAwayOdds)),
                    CommonUtils.formatMoney(Float.valueOf(minHomeRate)),
                    CommonUtils.formatMoney(Float.valueOf(minDrawRate)),
                    CommonUtils.formatMoney(Float.valueOf(minAwayRate)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumHomeOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumDrawOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumAwayOdds / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumHomeRate / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumDrawRate / count * 100.0F) / 100.0)),
                    CommonUtils.formatMoney((Object) Double.valueOf(Math.round(sumAwayRate / count * 100.0F) / 100.0))));
        }
        // Each insert goes at index 0, so this header lands above the summary row.
        // addHistoryHeader may then put an ad above both, giving the order: ad, header, summary,
        // company rows. With no matching rows, only the header and one placeholder row remain.
        fenxiData.add(0, new FenxiData(1));

        addHistoryHeader(fenxiData);
        oupeiAdapter = new FenxiListAdapter(fenxiData, this, this);
        listView.setAdapter(oupeiAdapter);
        dataManager.setAttributes(attrs);
        dataManager.setSelectedTab(3);
    }

    private void addHistoryHeader(List<FenxiData> dataList) {
        if (AdInfo.shouldShowAd()) {
            List<AdInfo> ads = AdInfo.loadAds(21);
            // The second ad of group 21 is used, so at least two ads must be loaded.
            if (ads.size() > 1)
                dataList.add(0, new FenxiData(ads.get(1)));
        }
    }

    private void showHandicapList(String text, int type) {
        String[] lines;
        String[] columns;

        List<HandicapItem> handicapData = new ArrayList<HandicapItem>();
        List<CompanyItem> attrs = new ArrayList<CompanyItem>();
        // The header row goes in first, so a size of 1 after the loop means no line had 8 or more
        // columns. In that case one placeholder row is added.
        handicapData.add(new HandicapItem(1));

        lines = text.split("\\!", -1);
        for (int i = 0; i < lines.length; i++) {
            columns = lines[i].split("\\^", -1);
            if (columns.length < 8)
                continue;

            handicapData.add(new HandicapItem(
                    columns[0],
                    columns[1],
                    columns[2],
                    columns[3],
                    columns[4],
                    columns[5],
                    columns[6],
                    columns[7]));
            attrs.add(new CompanyItem(columns[1], columns[0]));
        }
        if (handicapData.size() == 1)
            handicapData.add(new HandicapItem(true));
        // The ad is inserted after the placeholder check. Inserting it first would make the size
        // test above miss the empty case.
        addHandicapHeader(handicapData, type);
        handicapAdapter = new HandicapListAdapter(handicapData, this, this, type, true);
        listView.setAdapter(handicapAdapter);
        dataManager.setAttributes(attrs);
        dataManager.setSelectedTab(type);
    }

    private void addHandicapHeader(List<HandicapItem> dataList, int type) {
        if (AdInfo.shouldShowAd()) {
            List<AdInfo> ads = AdInfo.loadAds(21);
            // type 1 uses the first ad, the other types the third one
            if (ads.size() > (type == 1 ? 0 : 2))
                dataList.add(0, new HandicapItem(ads.get(type == 1 ? 0 : 2)));
        }
    }

    /**
     * Returns true if any column from begin to end (both inclusive) is non-empty. The text must
     * have at least the given number of columns, and end must stay below that count. When begin is
     * greater than end, it returns false. For example, "a^^" with 3 columns, begin 1 and end 2
     * returns false.
     */
    private boolean hasNonEmptyField(String tabText, int columns, int begin, int end) {
        String[] splits = tabText.split("\\^", -1);
        if (splits.length < columns) {
            return false;
        } else {
            for (int i = begin; i <= end; i++) {
                if (!splits[i].equals(""))
                    return true;
            }
        }
        return false;
    }

    private String getTeamName(boolean host) {
        // Falls back to fixed labels when the team name is blank.
        return host ? CommonUtils.isBlank(match.homeName) ? "主队" : match.homeName : CommonUtils.isBlank(match.awayName) ? "客队"
                : match.awayName;
    }

    private void showLoading() {
        Logger.log("ShowLoadingTxt");
        listView.setVisibility(View.GONE);
        expandList.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.VISIBLE);
        // Clears any compound drawables so that only the loading text shows.
        loadingTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        loadingTextView.setText(getResString(R.string.tvLoading));
    }

    private void showFullLineOdds(String text) {
        // The text needs at least three "$$" sections: league, handicap lines and over/under
        // lines. Fewer than three shows the no-data text instead of the list.
        String[] fields = text.split("\\$\\$", -1);
        if (fields.length < 3) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }

        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] asians = fields[1].split("\\!", -1);
        String[] overUnders = fields[2].split("\\!", -1);
        List<GuessItem> dataList = new ArrayList<GuessItem>();
        // hasAsian starts true and is cleared only by the empty check below. hasOU is set on both
        // paths of its own check.
        boolean hasAsian = true;
        boolean hasOU = false;
        dataList.add(new GuessItem("让球竞猜"));
        for (int i = 0; i < asians.length; i++) {
            String item = asians[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new GuessItem(1, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5],
                    fieldArray[6], fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == 1) {
            hasAsian = false;
            dataList.add(new GuessItem(true));
        }
        // Records where the over/under header will sit, so that a size of exactly one more after
        // the loop means no over/under row was parsed.
        int sizeBeforeOU = dataList.size();
        dataList.add(new GuessItem("大小竞猜"));
        for (int i = 0; i < overUnders.length; i++) {
            String item = overUnders[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new GuessItem(2, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5],
                    fieldArray[6], fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == sizeBeforeOU + 1) {
            hasOU = false;
            dataList.add(new GuessItem(true));
        } else {
            hasOU = true;
        }

        for (int i = 0; i < dataList.size(); i++) {
            GuessItem item = dataList.get(i);

            // Only parsed rows are styled, not headers or placeholders. Content "1" or "3" marks
            // the first side red. Content "2" or "4" marks the second side blue. Any other content
            // styles both sides white for hot items and gray otherwise.
            if (item.itemType == 1 || item.itemType == 2) {
                String value = item.getContent();
                if (!value.equals("1") && !value.equals("3")) {
                    if (!value.equals("2") && !value.equals("4")) {
                        if (item.isHot()) {
                            dataManager.applyGuessStyle(item, isAdvancedMode, true, "white");
                            dataManager.applyGuessStyle(item, isAdvancedMode, false, "white");
                        } else {
                            dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                            dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                        }
                    } else {
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, "blue");
                    }
                } else {
                    dataManager.applyGuessStyle(item, isAdvancedMode, true, "red");
                    dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                }
            }
        }

        // When both sections are empty, this returns before any ad or adapter is set, so the
        // placeholder rows are never shown.
        if (!hasAsian && !hasOU) {
            showEmptyState();
            return;
        }
        if (AdInfo.shouldShowAd()) {
            List<AdInfo> ads = AdInfo.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new GuessItem(ads.get(0)));
        }
        dataManager.setGuessItems(dataList);
        // The adapter reads the list back from dataManager, not the local list. The last argument
        // selects the list mode, which is 1 here, 2 for let-ball and total, and 5 for handicap
        // win/draw/lose.
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 1);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }

    private void showLetBallAndTotal(String text) {
        String[] fields = text.split("\\$\\$", -1);
        if (fields.length < 3) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }

        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] letBals = fields[1].split("\\!", -1);
        String[] totals = fields[2].split("\\!", -1);
        List<GuessItem> dataList = new ArrayList<GuessItem>();
        boolean hasLetBall = true;
        boolean hasTotal = false;
        dataList.add(new GuessItem("让球竞猜"));
        for (int i = 0; i < letBals.length; i++) {
            String item = letBals[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new GuessItem(3, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5].equals("1"), fieldArray[6].equals("1"),
                    fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == 1) {
            hasLetBall = false;
            dataList.add(new GuessItem(true));
        }
        int sizeBeforeOU = dataList.size();
        dataList.add(new GuessItem("大小竞猜"));
        for (int i = 0; i < totals.length; i++) {
            String item = totals[i];
            String[] fieldArray = item.split("\\^", -1);
            if (fieldArray.length < 9) {
                continue;
            }
            dataList.add(new GuessItem(4, league, fieldArray[0], fieldArray[1], fieldArray[2], fieldArray[3], fieldArray[4], fieldArray[5].equals("1"), fieldArray[6].equals("1"),
                    fieldArray[7].equals("1"), fieldArray[8].equals("1")));
        }
        if (dataList.size() == sizeBeforeOU + 1) {
            hasTotal = false;
            dataList.add(new GuessItem(true));
        } else {
            hasTotal = true;
        }

        for (int i = 0; i < dataList.size(); i++) {
            GuessItem item = dataList.get(i);

            if (item.itemType == 3 || item.itemType == 4) {
                String value = item.getContent();
                if (!value.equals("1") && !value.equals("3")) {
                    if (!value.equals("2") && !value.equals("4")) {
                        // Unlike the full-line list, rows that are neither "1"/"3" nor "2"/"4"
                        // style each side on its own: the first side follows isExpanded and the
                        // second follows isArchived.
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, item.isExpanded() ? "white" : "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, item.isArchived() ? "white" : "gray");
                    } else {
                        dataManager.applyGuessStyle(item, isAdvancedMode, true, "gray");
                        dataManager.applyGuessStyle(item, isAdvancedMode, false, "blue");
                    }
                } else {
                    dataManager.applyGuessStyle(item, isAdvancedMode, true, "red");
                    dataManager.applyGuessStyle(item, isAdvancedMode, false, "gray");
                }
            }
        }

        if (!hasLetBall && !hasTotal) {
            showEmptyState();
            return;
        }
        if (AdInfo.shouldShowAd()) {
            List<AdInfo> ads = AdInfo.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new GuessItem(ads.get(0)));
        }
        dataManager.setGuessItems(dataList);
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 2);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }

    private void showHandicapWinDrawLose(String text) {
        String[] fields = text.split("\\$\\$", -1);
        // Only two sections are needed here: league and rows. Rows need at least 7 columns.
        if (fields.length < 2) {
            showNoDataText("该场赛事暂无竞猜", true);
            return;
        }
        boolean isAdvancedMode = ClientSettings.isExtraModeOn();
        String league = fields[0];
        String[] letBals = fields[1].split("\\!", -1);

        List<GuessItem> dataList = new ArrayList<GuessItem>();
        dataList.add(new GuessItem("让分胜平负竞猜"));
        for (int i = 0; i < letBals.length; i++) {
            String item = letBals[i];
            String[] fields2 = item.split("\\^", -1);
            if (fields2.length < 7) {
                continue;
            }
            dataList.add(new GuessItem(7, league, fields2[0], fields2[1], fields2[2], fields2[3], fields2[4], fields2[5], fields2[6].equals("1")));
        }

        for (int i = 0; i < dataList.size(); i++) {
            GuessItem item = dataList.get(i);

            if (item.itemType == 7) {
                String value = item.getContent();
                // The three result values each switch on one of buttons 1, 2 and 3 and gray the
                // other two. Any other content styles all three buttons white for hot items and
                // gray otherwise.
                if (value.equals("胜")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "on");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "gray");
                } else if (value.equals("平")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "on");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "gray");
                } else if (value.equals("负")) {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, "on");
                } else {
                    dataManager.applyGuessButton(item, isAdvancedMode, 1, item.isHot() ? "white" : "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 2, item.isHot() ? "white" : "gray");
                    dataManager.applyGuessButton(item, isAdvancedMode, 3, item.isHot() ? "white" : "gray");
                }
            }
        }
        // Only the header is present, and this list adds no placeholder row, so an empty result
        // goes straight to the empty state.
        if (dataList.size() <= 1) {
            showEmptyState();
            return;
        }
        if (AdInfo.shouldShowAd()) {
            List<AdInfo> ads = AdInfo.loadAds(17);
            if (ads.size() > 0)
                dataList.add(0, new GuessItem(ads.get(0)));
        }

        dataManager.setGuessItems(dataList);
        oddsAdapter = new com.garvavio.mobile.score.adapter.GuessListAdapter(dataManager.getGuessItems(), this, this, this, 5);
        listView.setAdapter(oddsAdapter);
        oddsAdapter.notifyDataSetChanged();
    }
}
