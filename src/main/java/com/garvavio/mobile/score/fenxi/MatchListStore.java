/*
 * Holds the match lists for one sport, chosen by ScoreApplication.clientType (1 for football, any
 * other value for basketball), in three tiers. The All list is loaded from the database for one
 * month. Filtered and Selected start as copies of All once followed matches are removed, and
 * Selected is then narrowed by league and round names. initRepos has to run first, because loading
 * and deleting go through the DAO it creates. After it, a month load, an exclude call, the collect
 * calls and a refresh call build the views, and buildGroups counts filtered football matches per
 * homeTeamId.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.database.LqMatchDao;
import com.garvavio.mobile.score.database.ZqMatchDao;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.OddsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchListStore {
    LeagueManager selection = new LeagueManager();
    List<String> leagueNames = new ArrayList();
    Set<String> roundNames = new HashSet();
    /**
     * Replaced by the DAO's list in initRepos rather than filled in place.
     */
    List<String> dateOptions = new ArrayList();

    ZqMatchDao footballRepo;
    List<Zq_Match> footballAll = new ArrayList();
    List<Zq_Match> footballFiltered = new ArrayList();
    List<Zq_Match> footballSelected = new ArrayList();

    LqMatchDao basketballRepo;
    List<Lq_Match> basketballAll = new ArrayList();
    List<Lq_Match> basketballFiltered = new ArrayList();
    List<Lq_Match> basketballSelected = new ArrayList();

    /**
     * groups keeps first-appearance order; groupIndex maps each key to the same OddsItem, so a
     * repeat only increments its count.
     */
    List<OddsItem> groups = new ArrayList();
    Map<String, OddsItem> groupIndex = new HashMap();

    public LeagueManager getSelection() {
        return selection;
    }

    public List<String> getLeagueNames() {
        return leagueNames;
    }

    public Set<String> getRoundNames() {
        return roundNames;
    }

    public List<String> getDateOptions() {
        return dateOptions;
    }

    public List<Lq_Match> getBasketballSelected() {
        return basketballSelected;
    }

    public List<Lq_Match> getBasketballFiltered() {
        return basketballFiltered;
    }

    public List<Lq_Match> getBasketballAll() {
        return basketballAll;
    }

    public void initRepos() {
        if (ScoreApplication.clientType == 1) {
            footballRepo = new ZqMatchDao(ScoreApplication.getInstance().database);
            dateOptions = footballRepo.getDates();
        } else {
            basketballRepo = new LqMatchDao(ScoreApplication.getInstance().database);
            dateOptions = basketballRepo.getDates();
        }
    }

    public void deleteCheckedFootball(MatchStore results) {
        // Walking backwards means removing the current entry leaves the indices still to visit
        // unchanged.
        for (int i = footballSelected.size() - 1; i >= 0; i--) {
            Zq_Match m = footballSelected.get(i);
            if (m.isFollowed) {
                results.showMatch(m.matchId);
                // Each match with isFollowed set is shown in results, deleted from the
                // database, then dropped from all three lists. Groups are rebuilt after every
                // single deletion.
                footballRepo.deleteMatch(m.matchId);
                footballAll.remove(m);
                footballSelected.remove(m);
                footballFiltered.remove(m);
                // Rebuilding after each removal keeps group counts in step with footballFiltered.
                buildGroups();
            }
        }
    }

    /**
     * Same walk as the football delete, but keyed on isChecked, and groups are not rebuilt.
     */
    public void deleteCheckedBasketball(MatchStore results) {
        for (int i = basketballSelected.size() - 1; i >= 0; i--) {
            Lq_Match m = basketballSelected.get(i);
            if (m.isChecked) {
                results.showMatch(m.matchId);
                basketballRepo.deleteMatch(m.matchId);
                basketballAll.remove(m);
                basketballSelected.remove(m);
                basketballFiltered.remove(m);
            }
        }
    }

    public void loadFootballByMonth(String date) {
        // The two escaped characters are stripped, single quotes are doubled so they stay inside
        // the SQL literal, and the trailing % makes LIKE match every matchTime that starts with
        // what remains.
        String where = " where matchTime like '" + date.replace("\u5e74", "").replace("\u6708", "").replace("'", "''") + "%'";
        // Reassigns the field, so a list obtained earlier from getFootballAll keeps its old
        // contents; excludeFootball then copies from this new list.
        footballAll = footballRepo.getMatches(where);
    }

    public void loadBasketballByMonth(String date) {
        String where = " where matchTime like '" + date.replace("\u5e74", "").replace("\u6708", "").replace("'", "''") + "%'";
        basketballAll = basketballRepo.getMatches(where);
    }

    public void excludeFootball(MatchStore results) {
        List<Zq_Match> excluded = results.getFollowedZqMatches();
        // Walk backwards so removals do not skip entries
        for (int i = footballAll.size() - 1; i >= 0; i--) {
            // Scans the followed list once per match; break stops at the first matchId hit.
            for (int j = 0; j < excluded.size(); j++) {
                if (footballAll.get(i).matchId.equals(excluded.get(j).matchId)) {
                    footballAll.remove(i);
                    break;
                }
            }
        }
        // clear plus addAll keeps the same Filtered and Selected list objects, so references
        // returned by the getters stay current, unlike footballAll after a month load.
        footballFiltered.clear();
        footballFiltered.addAll(footballAll);
        footballSelected.clear();
        footballSelected.addAll(footballAll);
    }

    public void excludeBasketball(MatchStore results) {
        List<Lq_Match> excluded = results.getFollowedLqMatches();
        // Walk backwards so removals do not skip entries
        for (int i = basketballAll.size() - 1; i >= 0; i--) {
            for (int j = 0; j < excluded.size(); j++) {
                if (basketballAll.get(i).matchId.equals(excluded.get(j).matchId)) {
                    basketballAll.remove(i);
                    break;
                }
            }
        }
        basketballFiltered.clear();
        basketballFiltered.addAll(basketballAll);
        basketballSelected.clear();
        basketballSelected.addAll(basketballAll);
    }

    /**
     * A match stays selected only if its leagueId is in leagueNames and its homeTeamId is in
     * roundNames. If either collection is empty, nothing is selected.
     */
    public void refreshFootballSelection() {
        // Rebuilt from footballFiltered on every call, so earlier selections are discarded.
        footballSelected.clear();
        for (int i = 0; i < footballFiltered.size(); i++) {
            Zq_Match m = footballFiltered.get(i);
            if (leagueNames.contains(m.leagueId) && roundNames.contains(m.homeTeamId)) {
                footballSelected.add(m);
            }
        }
    }

    public void refreshBasketballSelection() {
        basketballSelected.clear();
        for (int i = 0; i < basketballFiltered.size(); i++) {
            Lq_Match m = basketballFiltered.get(i);
            // Basketball selection checks only the league name; roundNames is not consulted.
            if (leagueNames.contains(m.leagueName)) {
                basketballSelected.add(m);
            }
        }
    }

    public void collectFootballLeagues() {
        leagueNames.clear();
        for (int i = 0; i < footballFiltered.size(); i++) {
            String name = footballFiltered.get(i).leagueId;
            // Keeps each league once, in first-appearance order; for example, leagues A, B, A give
            // A, B.
            if (!leagueNames.contains(name)) {
                leagueNames.add(name);
            }
        }
    }

    public void collectBasketballLeagues() {
        leagueNames.clear();
        for (int i = 0; i < basketballFiltered.size(); i++) {
            String name = basketballFiltered.get(i).leagueName;
            if (!leagueNames.contains(name)) {
                leagueNames.add(name);
            }
        }
    }

    public void setLeagueNames(List<String> names) {
        leagueNames.clear();
        // A null argument just leaves the list empty.
        if (names != null) {
            leagueNames.addAll(names);
        }
    }

    public void collectFootballRounds() {
        roundNames.clear();
        for (int i = 0; i < footballFiltered.size(); i++) {
            // Football rounds come from homeTeamId, the same key that refreshFootballSelection and
            // buildGroups use.
            String round = footballFiltered.get(i).homeTeamId;
            if (!roundNames.contains(round)) {
                roundNames.add(round);
            }
        }
    }

    public void setRoundNames(ArrayList<String> items) {
        roundNames.clear();
        if (items != null) {
            roundNames.addAll(items);
        }
    }

    public List<Zq_Match> getFootballAll() {
        return footballAll;
    }

    public List<Zq_Match> getFootballSelected() {
        return footballSelected;
    }

    public List<Zq_Match> getFootballFiltered() {
        return footballFiltered;
    }

    public List<OddsItem> getGroups() {
        return groups;
    }

    // Groups the filtered football matches by key, counting matches per group
    public void buildGroups() {
        groups.clear();
        groupIndex.clear();
        // Example: homeTeamIds "x", "x", "" give two groups. "x" has count 2 and a label from
        // OddsFormatter.formatHandicap; "" has count 1 and the select_pankou_null string as its
        // label.
        for (int i = 0; i < footballFiltered.size(); i++) {
            String hp = footballFiltered.get(i).homeTeamId;
            if (groupIndex.containsKey(hp)) {
                groupIndex.get(hp).incrementCount();
            } else {
                String homePan = hp.equals("") ? ResourceUtils.getString(R.string.select_pankou_null) : OddsFormatter.formatHandicap(hp);
                OddsItem item = new OddsItem(hp, homePan);
                item.setCount(1);
                groups.add(item);
                groupIndex.put(hp, item);
            }
        }
    }
}
