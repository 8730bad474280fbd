/*
 * Turns the server's delimited text into model lists: records are separated by "!" and fields
 * within a record by "^". Each parse method fills one public list that the caller reads directly.
 * parseTeams and parseRankings always clear their list first, while parseMatches and parseHistory
 * clear only when offset is 1, so later pages append to earlier ones. Rankings and history are
 * sorted with Collections.sort after parsing, using OddsRank's natural ordering.
 */
package com.garvavio.mobile.score.fenxi;

import com.garvavio.mobile.score.common.DateStrUtils;
import com.garvavio.mobile.score.model.BetRecord;
import com.garvavio.mobile.score.model.OddsRank;
import com.garvavio.mobile.score.model.StringPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListDataParser extends DataCache {
	
	public List<StringPair> teams = new ArrayList<StringPair>();
	public List<BetRecord> matches = new ArrayList<BetRecord>();
	public List<OddsRank> rankings = new ArrayList<OddsRank>();
	public List<OddsRank> history = new ArrayList<OddsRank>();
	
	/**
	 * The second field becomes the first value of the StringPair, and entries with fewer than two
	 * fields are skipped; data must not be null because it is split without a check.
	 */
	public void parseTeams(String data) {
		teams.clear();
		String[] entries = data.split("!");
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].split("\\^");
			if (fields.length >= 2) {
				teams.add(new StringPair(fields[1], fields[0]));
			}
		}
	}
	
	public List<BetRecord> parseMatches(String data, int offset) {
		if (offset == 1) {
			matches.clear();
		}
		if (!DateStrUtils.isEmpty(data)) {
			String lastKey = "";
			if (!DateStrUtils.isEmpty(data)) {
				// Each entry must carry at least 19 "^"-separated fields; the -1 limit keeps empty
				// trailing fields so that positions stay aligned.
				String[] entries = data.split("\\!", -1);
				for (String entry : entries) {
					String[] fields = entry.split("\\^", -1);
					BetRecord record = new BetRecord();
					record.itemType = 1;
					// The group header is only set on the first record of each group
					if (DateStrUtils.isEmpty(lastKey)) {
						// The first field is "key,profit": for entries starting "A,12.7", "A,5.0"
						// and "B,3.2", the first and third records get dates A and B with profits
						// 12 and 3, and the second gets an empty date.
						lastKey = fields[0].split(",")[0];
						record.setDate(fields[0].split(",")[0]);
						record.setProfit(String.valueOf((int) Float
								.valueOf(fields[0].split(",")[1]).floatValue()));
					} else {
						if (lastKey.equals(fields[0].split(",")[0])) {
							// Later records of the same group get an empty date, and their
							// profit is left unset.
							record.setDate("");
						} else {
							lastKey = fields[0].split(",")[0];
							record.setDate(fields[0].split(",")[0]);
							record.setProfit(String.valueOf((int) Float
									.valueOf(fields[0].split(",")[1]).floatValue()));
						}
					}
					record.setHomeTeamName(fields[1]);
					record.setAwayTeamName(fields[2]);
					record.setGuessType(fields[3]);
					record.setOdds(fields[4]);
					record.setPankou(fields[5]);
					record.setShuiwei(fields[6]);
					record.setFlag(fields[7]);
					record.setBetTime(fields[8]);
					record.setMinute(fields[9]);
					record.setScore(fields[10]);
					record.setHomeScore(fields[11]);
					record.setAwayScore(fields[12]);
					record.setStatusName(fields[13]);
					// The points value is cast to int, which truncates toward zero, so "-2.9"
					// becomes "-2".
					record.setWinJifen(String.valueOf((int) Float.valueOf(fields[14])
							.floatValue()));
					// Only the exact string "1" sets these flags; any other value, including an
					// empty one, gives false.
					record.setSettled("1".equals(fields[15]));
					record.setWon("1".equals(fields[16]));
					record.setCancelled("1".equals(fields[17]));
					record.setExtraInfo(fields[18]);
					this.matches.add(record);
				}
			}
		}

		// The same list instance is returned on every call, so it keeps growing across pages until
		// an offset of 1 resets it.
		return matches;
	}
	
	public void parseRankings(String data) {
		rankings.clear();
		if (!DateStrUtils.isEmpty(data)) {
			String[] entries = data.split("\\!", -1);
			for (String entry : entries) {
				String[] fields = entry.split("\\^", -1);
				OddsRank rank = new OddsRank();
				rank.itemType = 1;
				rank.setRank(fields[0]);
				rank.setProfit(fields[1]);
				rank.setRewardCount(fields[2]);
				// Reward is truncated to an integer string, while profit is kept exactly as
				// received.
				rank.setReward(String.valueOf((int) Float.valueOf(fields[3])
						.floatValue()));
				rank.setLogoUrl(fields[4]);
				rank.setUserName(fields[5]);
				this.rankings.add(rank);
			}
		}
		
		Collections.sort(this.rankings);
	}
	
	public void parseHistory(String data, int offset) {
		if (offset == 1) {
			history.clear();
		}
		if (!DateStrUtils.isEmpty(data)) {
			String[] entries = data.split("\\!", -1);
			for (String entry : entries) {
				String[] fields = entry.split("\\^", -1);
				OddsRank rank = new OddsRank();
				rank.itemType = 1;
				rank.setRank(fields[0]);
				rank.setProfit(fields[1]);
				rank.setRewardCount(fields[2]);
				// History rows have no reward column, so logo and name sit at indexes 3 and 4
				// instead of 4 and 5.
				rank.setLogoUrl(fields[3]);
				rank.setUserName(fields[4]);
				this.history.add(rank);
			}
		}

		Collections.sort(this.history);
	}
}
