/*
 * Keeps the league lists and the shared MatchStore selection for the score screens, filling them
 * from "$$"-sectioned, "!"-separated server payloads or from a FilterState snapshot. refreshList
 * picks the league and match sections by match type and key, loads them into mainList or
 * followList and the store, then restores or defaults the selected leagues from shared settings.
 * applyServerData fills topList and the store from a payload of at least four sections.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.analysislanguage.FilterState;
import com.garvavio.mobile.score.analysislanguage.LeagueGroup;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.DateUtil;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.AppConstants;
import com.garvavio.mobile.score.constants.LevelType;
import com.garvavio.mobile.score.constants.MatchCategory;
import com.garvavio.mobile.score.constants.ViewEnums;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.List;

public class MatchListManager extends DataCache {
	private MatchStore selection = new MatchStore();
	private LeagueManager mainList = new LeagueManager();
	private LeagueManager followList = new LeagueManager();    // 关注比赛关联的联赛，用于"显示关注"模式
	private LeagueManager topList = new LeagueManager();

	/**
	 * Only the selection and main list are replaced; followList and topList keep their data.
	 */
	public void reset() {
		selection = new MatchStore();
		mainList = new LeagueManager();
	}

	public MatchStore getSelection() {
		return selection;
	}

	public LeagueManager getMainList() {
		return mainList;
	}

	public LeagueManager getFollowList() {
		return followList;
	}

	public LeagueManager getTopList() {
		return topList;
	}

	public void applyServerData(String payload, int matchtype) {
		String[] sections = payload.split("\\$\\$", -1);
		// Section 0 is not read, and a payload with fewer than four sections changes nothing.
		// Parse exceptions are only logged, so the lists may be left partly filled.
		if (sections.length >= 4) {
			String sectionA = sections[1];
			String sectionB = sections[2];

			String[] fields_a = sectionA.split("\\!", -1);
			String[] sections2 = sectionB.split("\\!", -1);

			try {
				topList.loadLeagueNames(fields_a);
				selection.loadResultsByType(sections2, topList, matchtype);
				selection.parseKeyValues(sections[3]);
			} catch (Exception e) {
				Logger.error(e.toString());
			}
		}
	}

	public void refreshList(int matchtype, Context context, String payload, String key, String lang) {
		String leagueData = "";
		String matchData = "";
		boolean hideJiuBang = false;

		// A branch below that finds too few sections leaves leagueData and matchData empty;
		// splitting "" still yields one empty element, so the loaders receive a single blank
		// entry.
		String[] sections = payload.split("\\$\\$", -1);

		if (matchtype == 1) {
			if (!key.equals("League")) {
				// the first section may carry a server timestamp
				if (DateUtil.isDateTime14(sections[0])) {
					if (sections.length > 2) {
						ClientSettings.syncServerTime(sections[0]);
						leagueData = sections[1];
						matchData = sections[2];
					}
				} else {
					if (sections.length > 1) {
						leagueData = sections[0];
						matchData = sections[1];
					}
				}
			} else {
				// League mode reads only league names: the type filter picks one of the first four
				// sections, and FIRST also passes hideJiuBang as true to loadLeagueNamesFiltered.
				if (sections.length >= 4) {
					LevelType type1 = selection.getTypeFilter();
					if ((type1 == LevelType.ALL) || (type1 == LevelType.ALL_Top) || (type1 == LevelType.FIRST)) {
						leagueData = sections[0];
						if (type1 == LevelType.FIRST) {
							hideJiuBang = true;
						}
					} else if (type1 == LevelType.ZUCAI) {
						leagueData = sections[1];
					} else if (type1 == LevelType.JINGCAI) {
						leagueData = sections[2];
					} else if (type1 == LevelType.DANCHANGE) {
						leagueData = sections[3];
					}
				}
			}
		} else {
			// Other match types need exactly two sections, leagues then matches.
			if (sections.length == 2) {
				leagueData = sections[0];
				matchData = sections[1];
			}
		}

		String[] mytype1String = leagueData.split("!", -1);
		String[] mytypeString = matchData.split("!", -1);

		boolean isNbaFilter = false;
		try {
			if ((matchtype == 2) && (selection.getSportFilter() == MatchCategory.NBA)) {
				isNbaFilter = true;
			}

			// Follow mode fills followList and returns here, so the league selection below is
			// neither restored nor defaulted.
			if (key.contains("Follow")) {
				followList.loadLeaguesByType(matchtype, mytype1String, ViewEnums.PageType.首页比分, isNbaFilter);
				selection.loadMatchesFromResponse(matchtype, context, mytypeString, followList, key, isNbaFilter, "RTP_Index", lang);
				return;
			}

			if ((matchtype == 1) && key.equals("League")) {
				mainList.loadLeagueNamesFiltered(mytype1String, hideJiuBang);
			} else {
				mainList.loadLeaguesByType(matchtype, mytype1String, ViewEnums.PageType.首页比分, isNbaFilter);
				selection.loadMatchesFromResponse(matchtype, context, mytypeString, mainList, key, isNbaFilter, "RTP_Index", lang);

				if (lang.equals("RTD_Edit") || lang.equals("RTD_Prize")) {
					mainList.removeEmptyLeagues();
				}
			}

			// RTD_Index restores the saved league selection and, for match type 1, fills each
			// pankou id set only when it is empty, keeping existing picks; other modes select
			// every current league when nothing is selected.
			if (lang.equals("RTD_Index")) {
				if (matchtype == 1) {
					if (selection.getSelectedZqPankouIds().size() == 0) {
						selection.fillSelectedZqPankouIds();
					}
					if (selection.getSelectedLqPankouIds().size() == 0) {
						selection.fillSelectedLqPankouIds();
					}
				}
				restoreSelectedLeagues();
			} else {
				if (selection.getSelectedLeagueIds().size() == 0) {
					selection.selectAllLeagues(currentLeagues());
				}
			}

			// If the restore left nothing selected, every league loaded in mainList is chosen.
			if (selection.getSelectedLeagueIds().size() == 0) {
				selection.selectAllLeagues(mainList.getLeagues());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a copy, so the adds and removals in restoreSelectedLeagues change only the copy;
	 * with client type 1, FLAG_ENABLED and the ALL_Top filter it copies just the followed leagues.
	 */
	private List<League> currentLeagues() {
		if ((ScoreApplication.clientType == 1) && (AppConstants.FLAG_ENABLED)) {
			if (selection.getTypeFilter() == LevelType.ALL_Top) {
				return new java.util.ArrayList<>(mainList.getFollowedLeagues());
			}
		}
		return new java.util.ArrayList<>(mainList.getLeagues());
	}

	private void restoreSelectedLeagues() {
		List<League> leagues = null;

		if ((ScoreApplication.clientType == 1) && (AppConstants.DEFAULT_LEVEL == 2)) {
			// Brackets and spaces are stripped so a saved text such as "[12, 34]" becomes "12,34"
			// before splitting.
			String strSelect = ScoreApplication.getSharedStringByClient(null, "2017022803", "").replace("[", "").replace("]", "").replace(" ", "");
			boolean hasLastSelected = !strSelect.equals("");
			Logger.error("hasLastSelected: " + hasLastSelected);
			if (hasLastSelected) {
				Logger.error("strSelect: " + strSelect);
				int lastEarliestTime = ScoreApplication.getSharedInt(null, "2017022804", 0);
				// The saved selection is dropped when a nonzero stored earliest time differs from
				// the store's earliestTime; a stored 0 never counts as a change.
				boolean timeChanged = (lastEarliestTime != 0) && (lastEarliestTime != selection.earliestTime);

				if (timeChanged) {
					leagues = currentLeagues();
					ScoreApplication.putSharedStringIndexed(null, "2017022803", "", 1);
				} else {
					// When a selection already exists, leagues stays null and that selection is
					// kept; otherwise saved ids that mainList no longer knows are skipped.
					if (selection.getSelectedLeagueIds().size() == 0) {
						leagues = new java.util.ArrayList<>();
						String[] previousLeagues = strSelect.equals("") ? new String[0] : strSelect.split(",", -1);
						for (int i = 0; i < previousLeagues.length; i++) {
							League league = mainList.getLeague(previousLeagues[i]);
							if (league != null) {
								leagues.add(league);
							}
						}
					}
				}
			} else {
				leagues = currentLeagues();
			}

			// The current earliestTime is stored on every pass, so the next call compares against
			// this load.
			ScoreApplication.putSharedInt(null, "2017022804", selection.earliestTime);

			if (leagues != null) {
				selection.selectAllLeagues(leagues);
			}
		} else {
			leagues = currentLeagues();
			String strSelect = ScoreApplication.getSharedStringByClient(null, "2017022801", "").replace("[", "").replace("]", "").replace(" ", "");
			String strUnSelect = ScoreApplication.getSharedStringByClient(null, "2017022802", "").replace("[", "").replace("]", "").replace(" ", "");

			// An empty saved string gives no ids, since splitting "" would yield one empty id.
			String[] cacheLeagues = strSelect.equals("") ? new String[0] : strSelect.split(",", -1);

			if (!strUnSelect.equals("")) {
				// Wrapping in commas makes the check match whole ids: ",5,112," contains ",112,"
				// but not ",12,".
				strUnSelect = "," + strUnSelect + ",";
			}

			for (int i = 0; i < cacheLeagues.length; i++) {
				String eid = cacheLeagues[i];
				League league = mainList.getLeague(eid);
				if (league != null) {
					leagues.add(league);
				}
			}

			if (!strUnSelect.equals("")) {
				// Walking backwards keeps the indices of entries not yet visited stable while
				// removing.
				for (int i = leagues.size() - 1; i >= 0; --i) {
					String str = "," + leagues.get(i).id + ",";
					if (strUnSelect.contains(str)) {
						leagues.remove(i);
					}
				}
			}

			selection.selectAllLeagues(leagues);
		}
	}

	/**
	 * Rebuilds leagues and football matches from a snapshot; unlike refreshList, both pankou id
	 * sets are refilled unconditionally.
	 */
	public void applyFilter(FilterState filter) {
		mainList.loadLeaguesFromSnapshot(filter);
		selection.loadZqFromMessage(filter, mainList);
		if (selection.getSelectedLeagueIds().size() == 0) {
			selection.selectAllLeagues(mainList.getLeagues());
		}
		selection.fillSelectedZqPankouIds();
		selection.fillSelectedLqPankouIds();
	}

	/**
	 * Only mainList is reloaded for the current type filter; the selection is left unchanged.
	 */
	public void applyMatchType(LeagueGroup filter) {
		mainList.loadLeaguesForType(filter, selection.getTypeFilter());
	}
}
