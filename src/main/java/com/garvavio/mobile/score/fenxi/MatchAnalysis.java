/*
 * Holds the analysis state for one match and fills it from several sources: team history JSON,
 * live detail rows (JSON, typed objects or "!"/"^" text), per-company odds text and corner-odds
 * markup, each parsed into lists on this instance. The guess-list methods restyle ListItem objects
 * in place by writing drawable and color resource ids into their numeric fields. Three AsyncTasks
 * fetch text through ApiUrls, keep it briefly in the inherited memoryCache, and on the main thread
 * store it in stage, analysisKey or stringCache before calling back. filterTeamMatches acts only
 * on a teamInfo that loadTeamInfo has already set. fillOddsItems and applyCornerOdds only change
 * groups already present in itemGroups.
 */
package com.garvavio.mobile.score.fenxi;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.analysislanguage.AnalysisResult;
import com.garvavio.mobile.score.analysislanguage.EventList;
import com.garvavio.mobile.score.analysislanguage.LiveTechDetail;
import com.garvavio.mobile.score.analysislanguage.LqSbDetailDataDetail;
import com.garvavio.mobile.score.analysislanguage.MatchDetail;
import com.garvavio.mobile.score.analysislanguage.OddsEntry;
import com.garvavio.mobile.score.analysislanguage.OddsList;
import com.garvavio.mobile.score.analysislanguage.OddsType;
import com.garvavio.mobile.score.analysislanguage.LqSbDetail;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ItemCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.BetOptionType;
import com.garvavio.mobile.score.model.BitFlagCounter;
import com.garvavio.mobile.score.model.ListItem;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.model.StringPair2;
import com.garvavio.mobile.score.model.detailitem.MatchEventItem;
import com.garvavio.mobile.score.model.detailitem.MatchLinkItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.garvavio.mobile.score.model.json.Json_SBDetail;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_TeamInfo;
import com.garvavio.mobile.score.network.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.d_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * memoryCache, used by the inner tasks with get and with put plus an expiry, is not declared here,
 * so it comes through DataCache.
 */
public class MatchAnalysis extends DataCache {

    /**
     * loadTeamInfo sets this to null when parsing fails, so it can be null later despite the
     * initializer.
     */
    public Json_TeamInfo teamInfo = new Json_TeamInfo();
    /**
     * Rebuilt by filterTeamMatches; it holds the same MatchCls objects as teamInfo.ListDetail, not
     * copies.
     */
    public List<Json_TeamInfo.MatchCls> teamMatches = new ArrayList<Json_TeamInfo.MatchCls>();
    /**
     * parseSbDetails swaps in a new list object, while loadSbDetails and parseDetailsText clear
     * and refill the current one, so an outside reference can go stale after a JSON parse.
     */
    public List<Json_SBDetail> sbDetails = new ArrayList<Json_SBDetail>();
    public Json_SBOdds sbOdds;
    /**
     * Groups keyed by their itemType; getItemGroup returns the first group with a matching type.
     */
    public List<d_2<MatchEventItem>> itemGroups = new ArrayList<d_2<MatchEventItem>>();
    int selectedTab;
    String matchId;
    /**
     * Restyled in place by updateGuessSelection and updateGuessLine; setGuessItems replaces the
     * reference itself.
     */
    List<ListItem> guessItems = new ArrayList<ListItem>();
    /**
     * Searched linearly by getAttribute; the first pair with a matching key wins.
     */
    List<StringPair2> attributes = new ArrayList<StringPair2>();
    /**
     * Filled by putStringCache and by WqFenXiTask, which keys it by the button id as a string; an
     * empty value means the fetched text was not valid.
     */
    HashMap<String, String> stringCache = new HashMap<String, String>();
    /**
     * A null value means an empty or null array was stored for that key.
     */
    HashMap<String, byte[]> byteCache = new HashMap<String, byte[]>();
    /**
     * Set only by ChangeViewTask, and only with a response that passes
     * CommonUtils.isValidResponse.
     */
    String stage;
    /**
     * Set only by BaseInfoTask with a non-null, non-empty response.
     */
    String analysisKey;

    /**
     * Parses the JSON into teamInfo and then refilters teamMatches. On any parse exception
     * teamInfo stays null, filterTeamMatches does nothing, and teamMatches keeps the list from the
     * previous call.
     */
    public void loadTeamInfo(String json, String teamId, int type) {
        // Cleared first so that a failed parse cannot leave the previous team's data in teamInfo.
        teamInfo = null;
        try {
            Gson gson = new Gson();
            Type groupToken = new TypeToken<Json_TeamInfo>() {
            }.getType();
            teamInfo = gson.fromJson(json, groupToken);
        } catch (Exception ex) {
            teamInfo = null;
        }

        filterTeamMatches(teamId, type);
    }

    /**
     * Keeps the matches where teamId is the home team (type 1) or the away team (type 2); any
     * other type keeps every match. Example: teamId "15", type 1, home ids 15, 22, 15 keeps the
     * first and third. If teamInfo or its list is null, teamMatches is not even cleared.
     */
    public void filterTeamMatches(String teamId, int type) {
        if (teamInfo != null && teamInfo.ListDetail != null) {
            teamMatches.clear();
            for (int i = 0; i < teamInfo.ListDetail.size(); i++) {
                // Every entry gets itemType 2, including entries the filter skips, because this
                // runs before the checks.
                teamInfo.ListDetail.get(i).itemType = 2;
                if (type == 1) {
                    // teamId is parsed again for each row; the comparison depends on what
                    // parseIntSafe returns for non-numeric text.
                    if (teamInfo.ListDetail.get(i).HomeTeamID != CommonUtils.parseIntSafe(teamId))
                        continue;
                }
                if (type == 2) {
                    if (teamInfo.ListDetail.get(i).AwayTeamID != CommonUtils.parseIntSafe(teamId))
                        continue;
                }
                teamMatches.add(teamInfo.ListDetail.get(i));
            }
        }
    }

    /**
     * Gson builds a fresh list that then replaces sbDetails, and every element is stamped with
     * itemType = value.
     */
    public void parseSbDetails(String json, int value) {
        // This empties the old list object, which also affects anyone still holding it, even
        // though a new list replaces it just below.
        sbDetails.clear();
        try {
            Gson gson = new Gson();
            Type groupToken = new TypeToken<List<Json_SBDetail>>() {
            }.getType();
            // Gson returns null for null or empty input; the check below turns that, or a parse
            // failure, into an empty list.
            sbDetails = gson.fromJson(json, groupToken);
        } catch (Exception ex) {
            sbDetails = null;
        }
        if (sbDetails == null) {
            sbDetails = new ArrayList<Json_SBDetail>();
        }
        for (int i = 0; i < sbDetails.size(); i++) {
            sbDetails.get(i).itemType = value;
        }
    }

    /**
     * Copies each typed detail into a Json_SBDetail, turning numeric fields into strings with
     * String.valueOf. An exception inside the loop stops it and keeps the rows added so far.
     * getDetailList and size are called before the try, so failures there reach the caller.
     */
    public void loadSbDetails(LqSbDetail data, int value) {
        sbDetails.clear();
        List<LqSbDetailDataDetail> details = data.getDetailList();
        int size = details.size();
        try {
            for (int i = 0; i < size; i++) {
                LqSbDetailDataDetail detail = details.get(i);
                Json_SBDetail eData = new Json_SBDetail(detail.getScore(),
                        String.valueOf(detail.getHomeOdds()),
                        String.valueOf(detail.getDrawOdds()),
                        String.valueOf(detail.getAwayOdds()),
                        detail.getHappenTime(),
                        String.valueOf(detail.getMatchTime()),
                        String.valueOf(detail.getIsClosed()),
                        "",
                        value);
                sbDetails.add(eData);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses text records separated by "!" whose fields are separated by "^". Example
     * "7^1-0^a^b^c^d" gives status "7", marker "封", score "1-0", and "d" passed twice. Records
     * with fewer than six fields are dropped.
     */
    public void parseDetailsText(String json, int value) {
        sbDetails.clear();
        // With a limit of -1, trailing empty pieces are kept: a trailing "!" yields an empty
        // record, which the length check then drops.
        String[] arr = json.split("!", -1);
        String sFeng = "";
        Json_SBDetail eData;
        for (int i = 0; i < arr.length; i++) {
            String[] sItem = arr[i].split("\\^", -1);
            if (sItem.length >= 6) {
                // The marker is set only for status "6" or "7" and is reset for every other
                // record, so it never carries over between records.
                if (sItem[0].equals("6") || sItem[0].equals("7")) {
                    sFeng = "封";
                } else {
                    sFeng = "";
                }

                // Field 5 is passed to two consecutive constructor parameters, and the status
                // field goes in as the eighth argument.
                eData = new Json_SBDetail(sItem[1], sItem[2], sItem[3], sItem[4], sItem[5], sItem[5], sFeng, sItem[0], value);
                sbDetails.add(eData);
            }
        }
    }

    /**
     * Returns the group's own list, so callers that add to it change itemGroups. When no group has
     * the type, it returns a new empty list that is not stored, so anything added to that list is
     * lost.
     */
    public List<MatchEventItem> getItemGroup(int itemType) {
        for (int i = 0; i < itemGroups.size(); i++) {
            if (itemGroups.get(i).itemType == itemType) {
                // The group's list is read from its ʾ field; this is the same object, not a copy.
                return itemGroups.get(i).ʾ;
            }
        }
        return new ArrayList<MatchEventItem>();
    }

    /**
     * Handles only the "!"-separated blocks whose first comma field equals teamId. Each remaining
     * comma field is a "^" row with at least 12 columns: id, status, two score parts, kind "半" or
     * "全", six values, a remark and an optional column 12. A half row and a full row with the same
     * status and score merge into one MatchRow. Otherwise rows are appended and numbered 1, 2, …
     * In play, matching rows are updated in place with change flags and unmatched rows are
     * appended as max + 1.
     */
    public void fillOddsItems(int itemType, String teamId, String oddsList, boolean bInPlay) {
        List<MatchEventItem> items = getItemGroup(itemType);
        // The in-play path needs a group with at least two items; with zero or one it returns
        // before parsing anything.
        if (bInPlay && items.size() <= 1) {
            return;
        }

        // Blocks are separated by "!", each block is "companyId,row,row,..." with "^"-separated row fields
        String[] arr = oddsList.split("\\!", -1);
        for (int i = 0; i < arr.length; i++) {
            String[] row = arr[i].split("\\,", -1);
            // split always returns at least one element, so row[0] exists even for an empty block.
            String companyId = row[0];
            if (teamId.equals(companyId)) {
                int index = 1;
                // Collects the ids already handled, including partner rows pulled in by the
                // lookups below, so a partner met later in the same block does not produce a
                // second MatchRow.
                List<String> idList = new ArrayList<String>();
                boolean hasHalf = false;
                for (int rowIndex = 1; rowIndex < row.length; rowIndex++) {
                    String sOdds = row[rowIndex];
                    String[] col = sOdds.split("\\^", -1);
                    if (col.length >= 12 && !idList.contains(col[0])) {
                        idList.add(col[0]);
                        boolean hasSaved = false;
                        String sPlay = col[1];
                        String sRemarks = col[11];
                        // Only the first "未" row is taken
                        if (sPlay.equals("未")) {
                            // A skipped later "未" row has already had its id added to idList, and
                            // the continue also skips the index increment, so numbering stays
                            // gap-free.
                            if (hasHalf) {
                                continue;
                            }
                            hasHalf = true;
                        }

                        String sScore = "";
                        // An empty first score part means no score. Example: columns "2" and "1"
                        // give "2-1".
                        if (!col[2].equals("")) {
                            sScore = col[2] + "-" + col[3];
                        }

                        // Key for finding the partner row. Example: status "45", score parts "1"
                        // and "0" give "45^1^0", and the lookup then searches for "45^1^0^全" as a
                        // substring of each whole row string.
                        String sMatchId = col[1] + "^" + col[2] + "^" + col[3];

                        String sRowId = "", sInfoE = "", sInfoF = "", sInfoG = "", sInfoH = "", sInfoI = "", sInfoO = "";
                        String sFullId = "", sInfoJ = "", sInfoK = "", sInfoL = "", sInfoM = "", sInfoN = "", sExtraInfo = "";
                        String sHalfRemarks = "";
                        String sFullRemarks = "";
                        boolean saveFull = false;
                        boolean saveHalf = false;
                        if (col[4].equals("半")) {
                            sRowId = col[0];
                            sInfoO = col[5];
                            sInfoE = col[6];
                            sInfoF = col[7];
                            sInfoG = col[8];
                            sInfoH = col[9];
                            sInfoI = col[10];
                            // A missing column 12 defaults to "0" here and in both partner
                            // lookups, but to "" when a full row reads its own remarks at the
                            // branch below.
                            sHalfRemarks = col.length > 12 ? col[12] : "0";
                            // Find the matching "全" row with the same status and score
                            for (int subIndex = 0; subIndex < row.length; subIndex++) {
                                if (row[subIndex].contains(sMatchId + "^全")) {
                                    String[] sFullRow = row[subIndex].split("\\^", -1);
                                    // A full partner needs at least 12 columns, while a half
                                    // partner below needs only 11, since indices up to 10 are read
                                    // there and index 12 is guarded.
                                    if (sFullRow.length > 11) {
                                        saveFull = true;
                                        idList.add(sFullRow[0]);
                                        sFullId = sFullRow[0];
                                        sInfoJ = sFullRow[5];
                                        sInfoK = sFullRow[6];
                                        sInfoL = sFullRow[7];
                                        sInfoM = sFullRow[8];
                                        sInfoN = sFullRow[9];
                                        sExtraInfo = sFullRow[10];
                                        sFullRemarks = sFullRow.length > 12 ? sFullRow[12] : "0";
                                    }
                                }
                            }
                        } else if (col[4].equals("全")) {
                            sFullId = col[0];
                            sInfoJ = col[5];
                            sInfoK = col[6];
                            sInfoL = col[7];
                            sInfoM = col[8];
                            sInfoN = col[9];
                            sExtraInfo = col[10];
                            sFullRemarks = col.length > 12 ? col[12] : "";
                            // Find the matching "半" row with the same status and score
                            for (int subIndex = 0; subIndex < row.length; subIndex++) {
                                if (row[subIndex].contains(sMatchId + "^半")) {
                                    String[] sFullRow = row[subIndex].split("\\^", -1);
                                    if (sFullRow.length >= 11) {
                                        saveHalf = true;
                                        idList.add(sFullRow[0]);
                                        sRowId = sFullRow[0];
                                        sInfoO = sFullRow[5];
                                        sInfoE = sFullRow[6];
                                        sInfoF = sFullRow[7];
                                        sInfoG = sFullRow[8];
                                        sInfoH = sFullRow[9];
                                        sInfoI = sFullRow[10];
                                        sHalfRemarks = sFullRow.length > 12 ? sFullRow[12] : "0";
                                    }
                                }
                            }
                        }

                        // Numbering for a new in-play row: the highest rowNumber among existing
                        // rows for this company whose type is neither 1 nor 3, plus one. Example:
                        // existing 1, 2, 3 gives 4; no such rows gives 1.
                        int maxNumber = 0;
                        if (bInPlay) {
                            for (int num = 0; num < items.size(); num++) {
                                MatchRow tmp = items.get(num).odds;
                                if (tmp != null && tmp.getMatchId() != null
                                        && tmp.getMatchId().equals(companyId) && tmp.getType() != 1
                                        && tmp.getType() != 3) {
                                    if (maxNumber <= tmp.getRowNumber()) {
                                        maxNumber = tmp.getRowNumber();
                                    }
                                    // Every existing row that matches is updated in place, and
                                    // then no new row is appended. addFlagByCompare receives the new and
                                    // old values before the setters overwrite them, so the old
                                    // value is still readable there. Keep that order.
                                    if (CommonUtils.isOddsMatch(tmp, sRemarks, sPlay, sScore)) {
                                        hasSaved = true;
                                        if (col[4].equals("半")) {
                                            tmp.setInfoC(sPlay);
                                            tmp.setInfoD(sScore);
                                            tmp.addFlagByCompare(BetOptionType.h_home.getValue(), sInfoG, tmp.getInfoG());
                                            tmp.addFlagByCompare(BetOptionType.h_pankou.getValue(), sInfoH, tmp.getInfoH());
                                            tmp.addFlagByCompare(BetOptionType.h_guest.getValue(), sInfoI, tmp.getInfoI());
                                            if (tmp.getInfoO().equals("")) {
                                                tmp.setInfoO(sInfoO);
                                            }
                                            if (tmp.getInfoE().equals("")) {
                                                tmp.setInfoE(sInfoE);
                                            }
                                            if (tmp.getInfoF().equals("")) {
                                                tmp.setInfoF(sInfoF);
                                            }

                                            tmp.setInfoG(sInfoG);
                                            tmp.setInfoH(sInfoH);
                                            tmp.setInfoI(sInfoI);
                                            tmp.notes = sHalfRemarks;
                                            // The full-time values of the existing row change only
                                            // when a full partner was found in the lookup.
                                            if (saveFull) {
                                                tmp.addFlagByCompare(BetOptionType.a_home.getValue(), sInfoM, tmp.getInfoM());
                                                tmp.addFlagByCompare(BetOptionType.a_pankou.getValue(), sInfoN, tmp.getInfoN());
                                                tmp.addFlagByCompare(BetOptionType.a_guest.getValue(), sExtraInfo, tmp.getExtraInfo());
                                                if (tmp.getInfoJ().equals("")) {
                                                    tmp.setInfoJ(sInfoJ);
                                                }
                                                if (tmp.getInfoK().equals("")) {
                                                    tmp.setInfoK(sInfoK);
                                                }
                                                if (tmp.getInfoL().equals("")) {
                                                    tmp.setInfoL(sInfoL);
                                                }

                                                tmp.setInfoM(sInfoM);
                                                tmp.setInfoN(sInfoN);
                                                tmp.setExtraInfo(sExtraInfo);
                                                tmp.remarks = sFullRemarks;
                                            }
                                        } else if (col[4].equals("全")) {
                                            tmp.setInfoC(sPlay);
                                            tmp.setInfoD(sScore);
                                            // Likewise, a full row touches the half-time values
                                            // only when it found a half partner.
                                            if (saveHalf) {
                                                tmp.addFlagByCompare(BetOptionType.h_home.getValue(), sInfoG, tmp.getInfoG());
                                                tmp.addFlagByCompare(BetOptionType.h_pankou.getValue(), sInfoH, tmp.getInfoH());
                                                tmp.addFlagByCompare(BetOptionType.h_guest.getValue(), sInfoI, tmp.getInfoI());
                                                if (tmp.getInfoO().equals("")) {
                                                    tmp.setInfoO(sInfoO);
                                                }
                                                if (tmp.getInfoE().equals("")) {
                                                    tmp.setInfoE(sInfoE);
                                                }
                                                if (tmp.getInfoF().equals("")) {
                                                    tmp.setInfoF(sInfoF);
                                                }
                                                tmp.setInfoG(sInfoG);
                                                tmp.setInfoH(sInfoH);
                                                tmp.setInfoI(sInfoI);
                                                tmp.notes = sHalfRemarks;
                                            }
                                            tmp.addFlagByCompare(BetOptionType.a_home.getValue(), sInfoM, tmp.getInfoM());
                                            tmp.addFlagByCompare(BetOptionType.a_pankou.getValue(), sInfoN, tmp.getInfoN());
                                            tmp.addFlagByCompare(BetOptionType.a_guest.getValue(), sExtraInfo, tmp.getExtraInfo());
                                            if (tmp.getInfoJ().equals("")) {
                                                tmp.setInfoJ(sInfoJ);
                                            }
                                            if (tmp.getInfoK().equals("")) {
                                                tmp.setInfoK(sInfoK);
                                            }
                                            if (tmp.getInfoL().equals("")) {
                                                tmp.setInfoL(sInfoL);
                                            }
                                            tmp.setInfoM(sInfoM);
                                            tmp.setInfoN(sInfoN);
                                            tmp.setExtraInfo(sExtraInfo);
                                            tmp.remarks = sFullRemarks;
                                        }
                                    }
                                }
                            }
                        }

                        // Built for every accepted row even when it is later discarded because an
                        // existing row was updated. Its number is maxNumber + 1 in play and the
                        // running index otherwise.
                        MatchRow odds = new MatchRow(companyId,
                                bInPlay ? maxNumber + 1 : index,
                                sPlay, sScore, sRowId, sFullId,
                                sInfoO, sInfoE, sInfoF,
                                sInfoG, sInfoH, sInfoI,
                                sInfoJ, sInfoK, sInfoL,
                                sInfoM, sInfoN, sExtraInfo,
                                sRemarks,
                                sHalfRemarks, sFullRemarks);

                        boolean needNew = false;
                        if (bInPlay) {
                            if (!hasSaved) {
                                // The loop visits every item but acts only on the last one,
                                // setting its remarks to "0" before the new row is appended after
                                // it.
                                for (int pi = 0; pi < items.size(); pi++) {
                                    MatchRow tmpRow = items.get(pi).odds;
                                    if (tmpRow != null) {
                                        if ((pi) == items.size() - 1) {
                                            tmpRow.remarks = "0";
                                        }
                                    }
                                }
                                needNew = true;
                            }
                        } else {
                            if (!hasSaved) {
                                needNew = true;
                            }
                        }

                        if (needNew) {
                            items.add(new MatchEventItem(itemType, odds));
                        }

                        // Only the not-in-play path advances index; in-play numbering comes from
                        // maxNumber instead.
                        if (!bInPlay) {
                            index += 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the first <c>…</c> section and reads six comma fields. Fields 0–2 go to Rf_Odds goal,
     * home and guest; fields 3–5 go to Dx_Odds goal, up and down. Each non-empty field is flagged
     * against its old value with bits v1–v6 and then stored. Example "<c>1.5,0.9,0.95,,0.88,</c>"
     * updates the three Rf values and only Js_Up. Only the first item of group 4 is changed.
     */
    public void applyCornerOdds(String cornerText) {
        List<MatchEventItem> corners = getItemGroup(4);
        if (corners.size() == 0)
            return;

        // The non-greedy [\s\S] spans line breaks, and only the first match is used.
        Pattern pattern = Pattern.compile("<c>([\\s\\S]*?)</c>");
        Matcher matcher = pattern.matcher(cornerText);
        // When there is no <c> section, or it has fewer than six fields, nothing changes.
        if (matcher.find()) {
            String[] arr = matcher.group(1).split(",", -1);
            if (arr.length >= 6) {
                Json_Event.CornerOddsCls item = corners.get(0).cornerOdds;
                if (item.Rf_Odds != null) {
                    if (!arr[0].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v1.getBitValue(), arr[0], item.Rf_Odds.Js_Goal);
                        item.Rf_Odds.Js_Goal = CommonUtils.parseDoubleSafe(arr[0]);
                    }
                    if (!arr[1].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v2.getBitValue(), arr[1], item.Rf_Odds.Js_Home);
                        item.Rf_Odds.Js_Home = CommonUtils.parseDoubleSafe(arr[1]);
                    }
                    if (!arr[2].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v3.getBitValue(), arr[2], item.Rf_Odds.Js_Guest);
                        item.Rf_Odds.Js_Guest = CommonUtils.parseDoubleSafe(arr[2]);
                    }
                }
                if (item.Dx_Odds != null) {
                    if (!arr[3].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v4.getBitValue(), arr[3], item.Dx_Odds.Js_Goal);
                        item.Dx_Odds.Js_Goal = CommonUtils.parseDoubleSafe(arr[3]);
                    }
                    if (!arr[4].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v5.getBitValue(), arr[4], item.Dx_Odds.Js_Up);
                        item.Dx_Odds.Js_Up = CommonUtils.parseDoubleSafe(arr[4]);
                    }
                    if (!arr[5].equals("")) {
                        item.AddIntValue(BitFlagCounter.FlagBit.v6.getBitValue(), arr[5], item.Dx_Odds.Js_Down);
                        item.Dx_Odds.Js_Down = CommonUtils.parseDoubleSafe(arr[5]);
                    }
                }
            }
        }
    }

    public List<ListItem> getGuessItems() {
        return guessItems;
    }

    public void setGuessItems(List<ListItem> items) {
        guessItems = items;
    }

    /**
     * Acts on items whose itemType equals type and clears their hot flag. When isInPlay is 2 or
     * the item's time equals Score: an odd b from 1 to 7 gives left red, right gray and increments
     * the count kept as text in url, for example "12" to "13"; an even b from 2 to 8 gives left
     * gray, right blue and increments imageUrl. Any other b leaves styles and counts alone.
     * Non-matching items become gray on both sides.
     */
    public void updateGuessSelection(int type, String Score, String b, int isInPlay) {
        boolean extraMode = ClientSettings.isExtraModeOn();

        for (int i = 0; i < guessItems.size(); i++) {
            ListItem item = guessItems.get(i);
            if (item.itemType == type) {
                item.setHot(false);

                if (isInPlay == 2 || item.getTime().equals(Score)) {
                    if (b.equals("1") || b.equals("3") || b.equals("5") || b.equals("7")) {
                        applyGuessStyle(item, extraMode, true, "red");
                        applyGuessStyle(item, extraMode, false, "gray");
                        item.setUrl(String.valueOf(CommonUtils.parseIntSafe(item.getUrl()) + 1));
                        // The chosen option b is kept in content, and only for b values that
                        // changed a style.
                        item.setContent(b);
                    } else if (b.equals("2") || b.equals("4") || b.equals("6") || b.equals("8")) {
                        applyGuessStyle(item, extraMode, true, "gray");
                        applyGuessStyle(item, extraMode, false, "blue");
                        item.setImageUrl(String.valueOf(CommonUtils.parseIntSafe(item.getImageUrl()) + 1));
                        item.setContent(b);
                    }
                } else {
                    applyGuessStyle(item, extraMode, true, "gray");
                    applyGuessStyle(item, extraMode, false, "gray");
                }
            }
        }
    }

    /**
     * Three-button variant: among items of the given type whose time equals Score, the button
     * numbered b is "on" and the others are gray. Example: b "2" gives gray, on, gray. A b outside
     * 1–3, or a different time, makes all three gray.
     */
    public void updateGuessLine(int type, String Score, String b) {
        boolean extraMode = ClientSettings.isExtraModeOn();
        for (int i = 0; i < guessItems.size(); i++) {
            ListItem item = guessItems.get(i);
            if (item.itemType == type) {
                item.setHot(false);

                if (item.getTime().equals(Score)) {
                    applyGuessButton(item, extraMode, 1, (b.equals("1") ? "on" : "gray"));
                    applyGuessButton(item, extraMode, 2, (b.equals("2") ? "on" : "gray"));
                    applyGuessButton(item, extraMode, 3, (b.equals("3") ? "on" : "gray"));
                } else {
                    applyGuessButton(item, extraMode, 1, "gray");
                    applyGuessButton(item, extraMode, 2, "gray");
                    applyGuessButton(item, extraMode, 3, "gray");
                }
            }
        }
    }

    /**
     * Maps a style name to a background drawable and a text color resource, using the skinned
     * variants when extraMode is on. The left side (side true) writes into rank and sortIndex, the
     * right side into pageIndex and total. For white and gray outside extraMode the text color
     * depends on side. An unknown style writes 0 for both.
     */
    public void applyGuessStyle(ListItem item, boolean extraMode, boolean side, String style) {
        int color = 0;
        int image = 0;
        if (style.equals("red")) {
            image = (extraMode ? R.drawable.bg_guess_bet_red_skin_yj : R.drawable.bg_guess_bet_red);
            color = (extraMode ? R.color.white_skin_yj : R.color.white);
        } else if (style.equals("blue")) {
            image = (extraMode ? R.drawable.bg_guess_bet_blue_skin_yj : R.drawable.bg_guess_bet_blue);
            color = (extraMode ? R.color.white_skin_yj : R.color.white);
        } else if (style.equals("white")) {
            image = (extraMode ? R.drawable.bg_guess_bet_white_skin_yj : R.drawable.bg_guess_bet_white);
            color = (extraMode ? R.color.black : (side ? R.color.red_guess : R.color.blue_guess));
        } else if (style.equals("gray")) {
            image = (extraMode ? R.drawable.bg_guess_bet_gray_skin_yj : R.drawable.bg_guess_bet_gray);
            color = (extraMode ? R.color.black_skin_yj : (side ? R.color.red_guess : R.color.blue_guess));
        }

        if (side) {
            item.setRank(image);
            item.setSortIndex(color);
        } else {
            item.setPageIndex(image);
            item.setTotal(color);
        }
    }

    /**
     * Text color is always the black variant, and only the drawable depends on style and position.
     * Positions 1 and 3 use the same ListItem fields as the left and right sides in
     * applyGuessStyle, and position 2 uses startIndex and endIndex. An unknown style writes image
     * 0; an unknown position writes nothing.
     */
    public void applyGuessButton(ListItem item, boolean extraMode, int side, String style) {
        int color = extraMode ? R.color.black_skin_yj : R.color.black;
        int image = 0;
        if (style.equals("white")) {
            if (side == 1) {
                image = (extraMode ? R.drawable.bg_guess_bet_left_skin_yj : R.drawable.bg_guess_bet_left);
            } else if (side == 2) {
                image = (extraMode ? R.drawable.bg_guess_bet_mid_skin_yj : R.drawable.bg_guess_bet_mid);
            } else if (side == 3) {
                image = (extraMode ? R.drawable.bg_guess_bet_right_skin_yj : R.drawable.bg_guess_bet_right);
            }
        } else if (style.equals("on")) {
            if (side == 1) {
                image = (extraMode ? R.drawable.bg_guess_bet_left_on_skin_yj : R.drawable.bg_guess_bet_left_on);
            } else if (side == 2) {
                image = (extraMode ? R.drawable.bg_guess_bet_mid_on_skin_yj : R.drawable.bg_guess_bet_mid_on);
            } else if (side == 3) {
                image = (extraMode ? R.drawable.bg_guess_bet_right_on_skin_yj : R.drawable.bg_guess_bet_right_on);
            }
        } else if (style.equals("gray")) {
            if (side == 1) {
                image = (extraMode ? R.drawable.bg_guess_bet_left_gray_skin_yj : R.drawable.bg_guess_bet_left_gray);
            } else if (side == 2) {
                image = (extraMode ? R.drawable.bg_guess_bet_mid_gray_skin_yj : R.drawable.bg_guess_bet_mid_gray);
            } else if (side == 3) {
                image = (extraMode ? R.drawable.bg_guess_bet_right_gray_skin_yj : R.drawable.bg_guess_bet_right_gray);
            }
        }

        if (side == 1) {
            item.setRank(image);
            item.setSortIndex(color);
        } else if (side == 2) {
            item.setStartIndex(image);
            item.setEndIndex(color);
        } else if (side == 3) {
            item.setPageIndex(image);
            item.setTotal(color);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setAttributes(List<StringPair2> pairs) {
        this.attributes = pairs;
    }

    public List<StringPair2> getAttributes() {
        return this.attributes;
    }

    /**
     * A null key never matches, because equals(null) is false, so it yields "".
     */
    public String getAttribute(String key) {
        if (this.attributes == null || this.attributes.size() == 0)
            return "";
        for (int i = 0; i < this.attributes.size(); i++) {
            StringPair2 pair = this.attributes.get(i);
            if (pair.getKey().equals(key)) {
                return pair.getValue();
            }
        }
        return "";
    }

    public String getAnalysisKey() {
        return this.analysisKey;
    }

    public void setAnalysisKey(String key) {
        this.analysisKey = key;
    }

    public HashMap<String, String> getStringCache() {
        return this.stringCache;
    }

    public HashMap<String, byte[]> getByteCache() {
        return this.byteCache;
    }

    /**
     * An invalid value is stored as "", so containsKey stays true for that key and get returns ""
     * rather than null.
     */
    public void putStringCache(String key, String value) {
        if (this.stringCache.containsKey(key)) {
            this.stringCache.remove(key);
        }
        if (CommonUtils.isValidResponse(value)) {
            this.stringCache.put(key, value);
        } else {
            this.stringCache.put(key, "");
        }
    }

    /**
     * HashMap accepts null values, so after an empty or null array get returns null, just as for a
     * missing key; only containsKey tells the two apart.
     */
    public void putByteCache(String key, byte[] value) {
        if (this.byteCache.containsKey(key)) {
            this.byteCache.remove(key);
        }
        if (value != null && value.length > 0) {
            this.byteCache.put(key, value);
        } else {
            this.byteCache.put(key, null);
        }
    }

    public String getStage() {
        return this.stage;
    }

    public void setStage(String value) {
        this.stage = value;
    }

    /**
     * Each call needs a new task because an AsyncTask instance executes only once. The "" argument
     * is ignored by doInBackground. The outcome lands in stage and is reported through
     * listener.notifyTextCount.
     */
    public void loadChangeView(ScoreListener listener, String matchId, String extra, int extra2, boolean bool1) {
        ChangeViewTask task = new ChangeViewTask(listener, matchId, extra, extra2, bool1);
        task.execute("");
    }

    /**
     * The match id travels as params[0]; on success the response becomes analysisKey.
     */
    public void loadBaseInfo(ScoreListener listener, String matchId) {
        BaseInfoTask task = new BaseInfoTask(listener);
        task.execute(matchId);
    }

    /**
     * button is a view id that picks one of four endpoints; the result goes into stringCache under
     * that id.
     */
    public void loadWqFenXi(int button, ItemCallback callback, String matchId) {
        WqFenXiTask task = new WqFenXiTask(callback, button);
        task.execute(matchId);
    }

    /**
     * Rebuilt from scratch by buildDisplayItems; setLqMatch changes entries in place.
     */
    public List<MatchLinkItem> displayItems = new ArrayList<MatchLinkItem>();

    /**
     * Clears and rebuilds the list in order: an optional ad, the odds header with its two records,
     * a match item, the item built with 4, one item per tech row, and the item built with 6 when
     * there are no rows. A null result gives only the ad and the 6 item.
     */
    public void buildDisplayItems(AnalysisResult result) {
        displayItems.clear();

        if (AdEntry.shouldShowAd()) {
            // Only the first ad returned is used.
            List<AdEntry> adEntryList = AdEntry.loadAds(19);
            if (adEntryList.size() > 0) {
                displayItems.add(new MatchLinkItem(adEntryList.get(0)));
            }
        }

        if (result == null) {
            displayItems.add(new MatchLinkItem(6));
            return;
        }

        MatchDetail detail = result.getMatchDetail();
        OddsList oddsList = result.getOddsList();
        EventList eventList = result.getEventList();
        if (oddsList.getEntries().size() > 0) {
            displayItems.add(new MatchLinkItem(1));
            OddsRecord handicapRecord = new OddsRecord(OddsType.HANDICAP);
            OddsRecord overUnderRecord = new OddsRecord(OddsType.OVER_UNDER);
            // A later entry of the same type and live state overwrites an earlier one. Live
            // entries fill the Js fields and the others fill the Cp fields.
            for (int i = 0; i < oddsList.getEntries().size(); i++) {
                OddsEntry entry = (OddsEntry) oddsList.getEntries().get(i);
                if (entry.getType() == OddsType.HANDICAP) {
                    if (entry.isLive()) {
                        handicapRecord.setRfJsHomeTeam(String.valueOf(entry.getFirst()));
                        handicapRecord.setRfJsPk(String.valueOf(entry.getSecond()));
                        handicapRecord.setRfJsGuestTeam(String.valueOf(entry.getThird()));
                    } else {
                        handicapRecord.setRfCpHomeTeam(String.valueOf(entry.getFirst()));
                        handicapRecord.setRfCpPk(String.valueOf(entry.getSecond()));
                        handicapRecord.setRfCpGuestTeam(String.valueOf(entry.getThird()));
                    }
                } else if (entry.getType() == OddsType.OVER_UNDER) {
                    if (entry.isLive()) {
                        overUnderRecord.setZfJsHomeTeam(String.valueOf(entry.getFirst()));
                        overUnderRecord.setZfJsPk(String.valueOf(entry.getSecond()));
                        overUnderRecord.setZfJsGuestTeam(String.valueOf(entry.getThird()));
                    } else {
                        overUnderRecord.setZfCpHomeTeam(String.valueOf(entry.getFirst()));
                        overUnderRecord.setZfCpPk(String.valueOf(entry.getSecond()));
                        overUnderRecord.setZfCpGuestTeam(String.valueOf(entry.getThird()));
                    }
                }
            }
            // A record is added only when its live guest value is non-empty, so a record holding
            // only non-live values is not listed.
            if (!handicapRecord.getRfJsGuestTeam().equals("")) {
                displayItems.add(new MatchLinkItem(handicapRecord));
            }
            if (!overUnderRecord.getZfJsGuestTeam().equals("")) {
                displayItems.add(new MatchLinkItem(overUnderRecord));
            }
        }

        // The match item is added only when Lq_Match.isValid accepts the date; numeric fields are
        // passed as strings.
        if (Lq_Match.isValid(detail.getMatchDate())) {
            Lq_Match basketballMatch = new Lq_Match(String.valueOf(detail.getId()),
                    detail.getMatchDate(),
                    detail.getLeagueName(),
                    detail.getHomeTeam(),
                    detail.getAwayTeam(),
                    String.valueOf(detail.getHomeScore()),
                    String.valueOf(detail.getAwayScore()),
                    String.valueOf(detail.getHalfHomeScore()),
                    String.valueOf(detail.getHalfAwayScore()),
                    String.valueOf(detail.getHomeRank()),
                    String.valueOf(detail.getAwayRank()),
                    String.valueOf(detail.getHomeOdds()),
                    String.valueOf(detail.getDrawOdds()),
                    String.valueOf(detail.getAwayOdds()),
                    String.valueOf(detail.getLineType()));
            displayItems.add(new MatchLinkItem(basketballMatch));
        }

        displayItems.add(new MatchLinkItem(4));

        List<LiveTechDetail> items = eventList.getItems();
        MatchLinkItem item;
        for (int e = 0; e < items.size(); e++) {
            LiveTechDetail eData = items.get(e);
            item = new MatchLinkItem(eData.getHomeData(), eData.getName(), eData.getAwayData());
            displayItems.add(item);
        }
        // With at least one tech row the method stops here, so the 6 item appears only when the
        // stats list is empty.
        if (items.size() != 0) return;
        displayItems.add(new MatchLinkItem(6));
    }

    /**
     * Puts the same object into every item whose itemType is 3.
     */
    public void setLqMatch(Lq_Match basketballMatch) {
        for (int i = 0; i < displayItems.size(); i++) {
            MatchLinkItem link = displayItems.get(i);
            if (link.itemType != 3) continue;
            link.basketballMatch = basketballMatch;
        }
    }

    /**
     * The cache key includes ScoreApplication.errorCount, so a change in that count forces a
     * refetch. isLive picks the endpoint family and viewType 1–3 picks the endpoint. Any other
     * viewType leaves the cached value, which was not valid, so NO_DATA is reported. Only valid
     * responses are cached, for 30 seconds.
     */
    private class ChangeViewTask extends AsyncTask<String, String, String> {
        ScoreListener listener;
        String viewKey;
        String matchId;
        int viewType;
        boolean isLive;

        public ChangeViewTask(ScoreListener listener, String matchId, String extra, int extra2, boolean bool1) {
            this.listener = listener;
            this.viewKey = extra;
            this.matchId = matchId;
            this.viewType = extra2;
            this.isLive = bool1;
        }

        @Override
        protected String doInBackground(String... params) {
            // Example: match "100", key "7", type 2, live, count 0 gives
            // "LoadFenXiZqChangeViewTask_100_7_2_true_0".
            String key = "LoadFenXiZqChangeViewTask_" + matchId + "_" + viewKey + "_" + viewType + "_" + isLive + "_" + ScoreApplication.errorCount;
            // This local variable shadows the stage field; the field is set only later, in
            // onPostExecute.
            String stage = memoryCache.get(key);
            if (!CommonUtils.isValidResponse(stage)) {
                if (isLive) {
                    if (viewType == 1) {
                        stage = ApiUrls.requestHandicapDetail(viewKey);
                    } else if (viewType == 2) {
                        stage = ApiUrls.requestOverUnderDetail(viewKey);
                    } else if (viewType == 3) {
                        stage = ApiUrls.request1x2EuroDetail(matchId, viewKey);
                    }
                } else {
                    if (viewType == 1) {
                        stage = ApiUrls.requestFormatted(viewKey);
                    } else if (viewType == 2) {
                        stage = ApiUrls.requestBasketOverUnderDetail(viewKey);
                    } else if (viewType == 3) {
                        stage = ApiUrls.requestBasket1x2Detail(matchId, viewKey);
                    }
                }
                if (CommonUtils.isValidResponse(stage)) {
                    memoryCache.put(key, stage, 30, TimeUnit.SECONDS);
                }
            }
            return stage;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the write to stage happens there before
            // the listener hears the "100" code.
            if (CommonUtils.isValidResponse(result)) {
                setStage(result);
                listener.notifyTextCount("100", viewKey, viewType);
            } else {
                listener.notifyTextCount("NO_DATA", viewKey, viewType);
            }
        }
    }

    /**
     * The cache key is the match id alone, even though errorCount is passed to the request. The
     * response is cached for 60 seconds without a validity check, but null or "" counts as a miss
     * next time.
     */
    private class BaseInfoTask extends AsyncTask<String, String, String> {
        ScoreListener listener;

        public BaseInfoTask(ScoreListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... params) {
            String key = "LoadFenXiZqBaseInfoTask_" + params[0];
            String info = memoryCache.get(key);
            if (info == null || info.equals("")) {
                info = ApiUrls.requestAnalysisHeader(params[0], ScoreApplication.errorCount);
                memoryCache.put(key, info, 60, TimeUnit.SECONDS);
            }
            return info;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null || result.equals("")) {
                listener.onFailure("NO_DATA");
            } else {
                setAnalysisKey(result);
                // Both outcomes go through onFailure; the code "100" versus "NO_DATA" tells them
                // apart.
                listener.onFailure("100");
            }
        }
    }

    /**
     * Only null counts as a cache miss here, so a cached "" is returned as is. An id matching none
     * of the four buttons leaves text null, and that null is still cached.
     */
    private class WqFenXiTask extends AsyncTask<String, String, String> {
        ItemCallback callback;
        int buttonId;

        public WqFenXiTask(ItemCallback callback, int buttonId) {
            this.callback = callback;
            this.buttonId = buttonId;
        }

        @Override
        protected String doInBackground(String... params) {
            String key = "FenXiService_LoadWqFenXiTask_" + this.buttonId + "_" + params[0] + "_" + ScoreApplication.errorCount;
            String text = memoryCache.get(key);
            if (text == null) {
                if (this.buttonId == R.id.btn_fenxi_gk) {
                    text = ApiUrls.requestTennisTeamTechnic(params[0], ScoreApplication.errorCount);
                } else if (this.buttonId == R.id.btn_fenxi_fx) {
                    text = ApiUrls.requestTennisAnalysis(params[0], ScoreApplication.errorCount);
                } else if (this.buttonId == R.id.btn_fenxi_yp) {
                    text = ApiUrls.requestTennisAsianOddsList(params[0], ScoreApplication.errorCount);
                } else if (this.buttonId == R.id.btn_fenxi_op) {
                    text = ApiUrls.requestTennisEuroOddsList(params[0], ScoreApplication.errorCount);
                }
                memoryCache.put(key, text, 30, TimeUnit.SECONDS);
            }
            return text;
        }

        @Override
        protected void onPostExecute(String result) {
            // Same remove-then-put pattern as putStringCache. A failure stores "", so the button
            // id stays present in stringCache either way.
            if (stringCache.containsKey(String.valueOf(this.buttonId))) {
                stringCache.remove(String.valueOf(this.buttonId));
            }
            if (CommonUtils.isValidResponse(result)) {
                stringCache.put(String.valueOf(this.buttonId), result);
                callback.onItem("100", this.buttonId, "");
            } else {
                stringCache.put(String.valueOf(this.buttonId), "");
                callback.onItem("NO_DATA", this.buttonId, "");
            }
        }
    }
}
