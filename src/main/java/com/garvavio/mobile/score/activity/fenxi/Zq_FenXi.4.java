package com.garvavio.mobile.score.activity.fenxi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessListAdapter;
import com.garvavio.mobile.score.adapter.TopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.fenxi.MatchAnalysis;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ScoreListItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.MarqueeTextView;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Activity showing one match's tabs. Every network result comes back through onUploadInfo, which
 * routes on the result type, the tab type string and the request index.
 */
public class Zq_FenXi extends BaseActivity implements View.OnClickListener, ScoreListener, CountCallback,
        com.handmark.pulltorefresh.library.k {
    MatchAnalysis dataManager;
    Zq_Match match;
    String gameType = "";
    int currentTabId = R.id.btnEvent;
    
    Button eventButton;
    Button analysisButton;
    Button oddsButton;
    Button lineupButton;
    Button oupeiButton;
    
    TextView emptyView;
    LinearLayout guessLayout;
    ListView listView;
    LinearLayout changeTitleLayout;
    TopUserAdapter analysisAdapter;
    MatchDataStore analysisDataSource;
    ListView analysisListView;
    TextView emptyHint;
    GuessListAdapter oddsAdapter;
    FenxiAdapter2 eventAdapter;
    
    MarqueeTextView titleView;
    MarqueeTextView subtitleView;
    
    TextView loadingTextView;
    ImageView expandIcon;
    
    boolean isRefreshing = false;
    
    @Override
    public void onUploadInfo(String type, String url, String html, int index, String tabType, String param) {
        super.onUploadInfo(type, url, html, index, tabType, param);
        if (isContentLocked()) {
            return;
        }
        // Tab results only count for the tab currently shown, except the second Oupei request
        if (tabType.startsWith("Tab_") && currentTabId != index && !tabType.equals("Tab_Oupei2")) {
            return;
        }
        // Percent results are also dropped when their param no longer equals the selected type, so
        // a late reply for an earlier selection cannot overwrite the current one.
        if (tabType.equals("Tab_Percent") && !param.equals(getSelectedType())) {
            return;
        }
        HashMap<String, String> cache = dataManager.getStringCache();
        // Any result that gets past the filters above hides the loading text, error results
        // included.
        loadingTextView.setVisibility(View.GONE);
        if (type.equals("100")) {
            updateTitle(url);
            if (tabType.startsWith("Tab_")) {
                // Index 0 gets past this check whatever tab is shown. The chained Tab_Oupei2
                // request below relies on that.
                if (index == 0 || currentTabId == index) {
                    dataManager.putStringCache(tabType, html);
                    if (tabType.equals("Tab_Event")) {
                        showEvents(cache, true);
                    } else if (tabType.equals("Tab_Lineup")) {
                        fillZrStats(html);
                    } else if (tabType.equals("Tab_Analysis")) {
                        showAnalysis(cache, true);
                    } else if (tabType.equals("Tab_Analysis2")) {
                        parseSbOdds(html);
                        showAnalysis(cache, true);
                    } else if (tabType.equals("Tab_Yapei")) {
                        listView.setVisibility(View.VISIBLE);
                        showHandicapList(html, 1);
                    } else if (tabType.equals("Tab_Oupei")) {
                        listView.setVisibility(View.VISIBLE);
                        bindOupeiData(cache);
                        // The second Oupei request is sent with index 0 so that both tab checks
                        // accept its reply. bindOupeiData therefore runs once per reply, first
                        // with Tab_Oupei data and then again after Tab_Oupei2 is cached.
                        String oupei2Url = ApiUrls.getOupeiUrl();
                        new CachedTextNetworkTask2(this, 0, "Tab_Oupei2", "", oupei2Url)
                                .setCache(dataManager, 600L, false)
                                .execute();
                    } else if (tabType.equals("Tab_Oupei2")) {
                        bindOupeiData(cache);
                    } else if (tabType.equals("Tab_Overunder")) {
                        listView.setVisibility(View.VISIBLE);
                        showHandicapList(html, 2);
                    } else if (tabType.equals("Tab_Guess_YP")) {
                        listView.setVisibility(View.VISIBLE);
                        showFullLineOdds(html);
                    } else if (tabType.equals("Tab_Guess_GP")) {
                        listView.setVisibility(View.VISIBLE);
                        showLetBallAndTotal(html);
                    } else if (tabType.equals("Tab_Percent")) {
                        listView.setVisibility(View.VISIBLE);
                        showPercent(html);
                    }
                }
            } else if (tabType.equals("LoadGoingChange")) {
                // Live odds changes are skipped while the event adapter reports expanded.
                if (!isDataLoading()) {
                    // The limit of -1 keeps trailing empty fields, so field positions stay fixed.
                    // With at least 8 fields, field 6 fills odds group 2 and field 7 fills group
                    // 3.
                    String[] parts = html.split("\\$\\$", -1);
                    if (parts.length >= 8) {
                        dataManager.fillOddsItems(2, match.matchId, parts[6], true);
                        dataManager.fillOddsItems(3, match.matchId, parts[7], true);
                        if (eventAdapter != null) {
                            eventAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (tabType.equals("LoadBFChange")) {
                parseSbOdds(html);
                showAnalysis(cache, false);
            } else if (tabType.equals("LoadCorChange")) {
                if (!isDataLoading()) {
                    dataManager.applyCornerOdds(html);
                    if (eventAdapter != null) {
                        eventAdapter.notifyDataSetChanged();
                    }
                }
            } else if (tabType.equals("LoadAirLive")) {
                if (!isDataLoading()) {
                    fillEventLists(html);
                    if (eventAdapter != null) {
                        eventAdapter.notifyDataSetChanged();
                    }
                }
            } else if (index == 2) {
                // The format is "key$$detail^score", for example "A$$D^3.5". Only the first item
                // whose subtitle equals "A" gets detail "D", and the analysis view gets score 3.5.
                String[] parts = html.split("\\$\\$", -1);
                if (parts.length >= 2) {
                    String[] scoreParts = parts[1].split("\\^", -1);
                    if (scoreParts.length >= 2) {
                        if (getAnalysisView() != null) {
                            getAnalysisView().setScore(CommonUtils.parseDoubleSafe(scoreParts[1]));
                        }
                        List<ScoreListItem> items = analysisDataSource.getDisplayItems();
                        for (int i = 0; i < items.size(); ++i) {
                            ScoreListItem item = items.get(i);
                            if (item.getSubtitle() != null && item.getSubtitle().equals(parts[0])) {
                                item.setDetail(scoreParts[0]);
                                break;
                            }
                        }
                        analysisAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            } else if (tabType.equals("UserDone_Default")) {
                if (index == 13) {
                    handleGuessResult(html, param);
                }
            } else if (tabType.equals("UserDone_Going")) {
                if (index == 1) {
                    handleGuessResult(html, param);
                }
            } else if (tabType.equals("UserGuess_Default")) {
                if (index == 9) {
                    showAnalysisList(html, param);
                }
            } else if (tabType.equals("UserGuess_Going")) {
                if (index == 8) {
                    showAnalysisList(html, param);
                }
            } else if (tabType.equals("UserDone_Jc") && index == 1) {
                handleGuessResult(html, param);
            }
        } else {
            if (type.equals("NO_DATA")) {
                // The prefix test also excludes Tab_Analysis2, so analysis tabs never show the
                // empty state.
                if (tabType.startsWith("Tab_") && !tabType.startsWith("Tab_Analysis")) {
                    showEmptyState();
                }
            } else if (type.equals("999")) {
                // The event cache is set to an empty string and the view redrawn, so old events
                // are not left on screen.
                if (tabType.startsWith("Tab_Event")) {
                    dataManager.putStringCache(tabType, "");
                    showEvents(cache, true);
                }
            } else if (type.equals("105")) {
                // Today's date in the default time zone, formatted as yyyyMMdd and parsed to an
                // eight-digit int, is passed with Key_Guess_ZD_Date.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                ScoreApplication.getSharedStringByClient(
                        this,
                        "Key_Guess_ZD_Date",
                        CommonUtils.parseIntSafe(format.format(new Date())));
            }
            // Every type other than "100" reaches handleError, including NO_DATA and 999.
            handleError(type, url);
        }
    }
    
    /**
     * Despite the name, this is true only when the event adapter exists and reports expanded.
     */
    public boolean isDataLoading() {
        return eventAdapter != null && eventAdapter.getExpanded();
    }
    
    /**
     * A parse failure leaves null, so the previous sbOdds is replaced with null rather than kept.
     */
    public void parseSbOdds(String json) {
        Object parsed = null;
        try {
            Gson gson = new Gson();
            parsed = gson.fromJson(json, new SbOddsTypeToken(this).getType());
        } catch (Exception ignored) {
        }
        dataManager.sbOdds = (Json_SBOdds) parsed;
    }
    
    /**
     * The expected field count depends on gameType: 7 for "2", 6 for "5", and 5 otherwise. A reply
     * with any other count is ignored.
     */
    private void handleGuessResult(String html, String param) {
        String[] parts = html.split("\\$\\$", -1);
        int expectedLength = 5;
        if (gameType.equals("2")) {
            expectedLength = 7;
        } else if (gameType.equals("5")) {
            expectedLength = 6;
        }
        if (parts.length != expectedLength) {
            return;
        }
        // Param "1" asks for confirmation first. The checkbox is shown only when field 0 is "1".
        if (param.equals("1")) {
            boolean hasCheckBox = parts[0].equals("1");
            LayoutInflater inflater = LayoutInflater.from(Zq_FenXi.this);
            View dialogView = inflater.inflate(R.layout.simple_dialog_checkbox, null);
            final CheckedTextView checkBox = (CheckedTextView) dialogView.findViewById(R.id.cb_1);
            checkBox.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
            TextView messageText = (TextView) dialogView.findViewById(R.id.tv_content);
            messageText.setText("您确定提交此竞猜结果吗？");
            messageText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.tip));
            checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox));
            int visibility = hasCheckBox ? View.VISIBLE : View.GONE;
            checkBox.setVisibility(visibility);
            new SimpleDialogBuilder(Zq_FenXi.this)
                    .setCustomView(dialogView)
                    .addButton(getResString(R.string.ok), new GuessConfirmListener(this, parts, checkBox))
                    .addButton(getResString(R.string.cancl), null)
                    .create()
                    .show();
        } else {
            // Field 1 is read as an int, and fields 4 and 3 are passed in that order. Only game
            // type 5 uses the line update; the others also pass gameType as an int.
            if (gameType.equals("5")) {
                dataManager.updateGuessLine(CommonUtils.parseIntSafe(parts[1]), parts[4], parts[3]);
            } else {
                dataManager.updateGuessSelection(CommonUtils.parseIntSafe(parts[1]), parts[4], parts[3],
                        CommonUtils.parseIntSafe(gameType));
            }
            oddsAdapter.notifyDataSetChanged();
        }
    }
    
    private void showAnalysisList(String html, String param) {
        // A new adapter is built on each call over the data source's current display items.
        isRefreshing = true;
        hideContentViews();
        analysisListView.setVisibility(View.VISIBLE);
        if (gameType.equals("2")) {
            analysisDataSource.loadGuessHeaderV2(param, html);
        } else {
            analysisDataSource.loadGuessHeader(param, html);
        }
        analysisAdapter =
                new TopUserAdapter(analysisDataSource.getDisplayItems(), Zq_FenXi.this, Zq_FenXi.this,
                        CommonUtils.parseIntSafe(gameType), Zq_FenXi.this);
        analysisListView.setAdapter(analysisAdapter);
        analysisAdapter.notifyDataSetChanged();
    }
    
    /**
     * Returns null for an invalid response or a failed parse.
     */
    private Json_Event parseEvent(String json) {
        Object event = null;
        if (CommonUtils.isValidResponse(json)) {
            try {
                Gson gson = new Gson();
                Json_Event parsedEvent = gson.fromJson(json, new EventTypeToken(this).getType());
                event = parsedEvent;
            } catch (Exception ignored) {
            }
        }
        return (Json_Event) event;
    }
    
    private void fillEventLists(String html) {
        Json_Event event = parseEvent(html);
        if (event != null) {
            if (event.listItems != null) {
                List<MatchEventItem> itemList = dataManager.getItemGroup(7);
                // Group 7 is refilled only if it already holds items. An empty group stays empty.
                if (itemList.size() > 0) {
                    itemList.clear();
                    for (int i = 0; i < event.listItems.size(); ++i) {
                        Json_Event.EventSJ sj = event.listItems.get(i);
                        String playerName =
                                CommonUtils.pickLocalized(sj.PlayerNameJ, sj.PlayerNameF, sj.PlayerNameSB);
                        String playerName2 =
                                CommonUtils.pickLocalized(sj.PlayerName2J, sj.PlayerName2F, sj.PlayerName2SB);
                        boolean isHome = sj.isHome == 1;
                        MatchEventItem item =
                                new MatchEventItem(sj.Kind, playerName, playerName2, sj.happenTime, isHome);
                        itemList.add(item);
                    }
                    // A kind-9 item always ends the refilled list, so an empty event list still
                    // leaves this one item.
                    itemList.add(new MatchEventItem(9));
                }
            }
            if (event.listItemsTech != null) {
                List<MatchEventItem> techItems = dataManager.getItemGroup(8);
                // Group 8 is cleared only when non-empty, but the placeholder below is also added
                // to a group that was empty before.
                if (techItems.size() > 0) {
                    techItems.clear();
                    for (int i = 0; i < event.listItemsTech.size(); ++i) {
                        Json_Event.EventTech tech = event.listItemsTech.get(i);
                        techItems.add(new MatchEventItem(tech.HomeData, tech.Name, tech.AwayData));
                    }
                }
                if (techItems.size() == 0) {
                    techItems.add(new MatchEventItem("暂无数据"));
                }
            }
        }
    }

}
