/*
 * Reads and writes basketball matches in the backview_lq table through a SQLiteDatabase that the
 * caller supplies. saveMatch replaces a row by deleting any row with the same match id and
 * inserting the new one, all in one transaction. getMatches runs queryCursor with a caller-built
 * SQL tail and maps each row back into an Lq_Match. getDates lists the distinct year-month
 * prefixes of the stored match times. Each field must be written and read under the same column
 * name for a saved match to come back intact.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.Lq_Match;

import java.util.ArrayList;
import java.util.List;

public class LqMatchDao {
    /**
     * This class never opens or closes the connection; its lifetime belongs to whoever passed it
     * in.
     */
    final SQLiteDatabase database;

    public LqMatchDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void saveMatch(Lq_Match match) {
        // The delete and the insert share one transaction, so a match is replaced as a whole or
        // not at all.
        database.beginTransaction();
        try {
            database.execSQL("delete from backview_lq where matchid=?", new Object[]{match.matchId});
            ContentValues values = new ContentValues();
            // matchid, leagueId and both scores are stored as the result of
            // CommonUtils.parseIntSafe, and getMatches reads them back with getString. What comes
            // back is the text of the stored value, not the original string.
            values.put("matchid", CommonUtils.parseIntSafe(match.matchId));
            values.put("leagueId", CommonUtils.parseIntSafe(match.leagueId));
            values.put("leagueName", match.leagueName);
            values.put("leagueName_f", match.leagueNameF);
            values.put("homeName", match.homeTeam);
            values.put("guestName", match.guestTeam);
            values.put("matchTime", match.matchTime);
            values.put("status", match.status);
            values.put("codeString", match.matchCode);
            // Stored as "1" or "0" so that getMatches can compare the value against "1".
            values.put("isFollow", match.followed ? "1" : "0");
            values.put("homeScore", CommonUtils.parseIntSafe(match.homeScore));
            values.put("guestScore", CommonUtils.parseIntSafe(match.guestScore));
            values.put("crownChupan", match.handicap);
            values.put("leftTime", match.leftTime);
            values.put("color", match.leagueColor);
            values.put("homeSub1", match.homeSub1);
            values.put("homeSub2", match.homeSub2);
            values.put("homeSub3", match.homeSub3);
            values.put("homeSub4", match.homeSub4);
            values.put("homeSub5", match.homeSub5);
            values.put("guestSub1", match.guestSub1);
            values.put("guestSub2", match.guestSub2);
            values.put("guestSub3", match.guestSub3);
            values.put("guestSub4", match.guestSub4);
            values.put("guestSub5", match.guestSub5);

            // SQLiteDatabase.insert returns -1 on failure. Throwing here skips
            // setTransactionSuccessful, so endTransaction rolls back the delete and the old row
            // survives.
            if(database.insert("backview_lq",null,values)<=0) throw new RuntimeException("插入失败");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deleting an id that is not stored is not an error; the transaction still commits with no
     * change.
     */
    public void deleteMatch(String matchId) {
        database.beginTransaction();
        try {
            database.execSQL("delete from backview_lq where matchid=?", new Object[]{matchId});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * filter is passed unchanged to queryCursor. It must be an SQL fragment that starts with a
     * space, such as " where isFollow='1'", or an empty string to return all rows.
     */
    public List<Lq_Match> getMatches(String filter) {
        List<Lq_Match> matches = new ArrayList<>();
        Cursor cursor = queryCursor(filter);
        while (cursor.moveToNext()) {
            Lq_Match match = new Lq_Match();
            // Every row read from this table is tagged with itemType 2.
            match.itemType = 2;
            match.matchId = cursor.getString(cursor.getColumnIndex("matchid"));
            match.leagueId = cursor.getString(cursor.getColumnIndex("leagueId"));
            match.leagueName = cursor.getString(cursor.getColumnIndex("leagueName"));
            match.leagueNameF = cursor.getString(cursor.getColumnIndex("leagueName_f"));
            match.homeTeam = cursor.getString(cursor.getColumnIndex("homeName"));
            match.guestTeam = cursor.getString(cursor.getColumnIndex("guestName"));
            match.matchTime = cursor.getString(cursor.getColumnIndex("matchTime"));
            // status is declared SMALLINT and is read as an int. The score columns are read as
            // strings even though saveMatch writes parsed numbers into them.
            match.status = cursor.getInt(cursor.getColumnIndex("status"));
            match.matchCode = cursor.getString(cursor.getColumnIndex("codeString"));
            // A row needs a non-null isFollow for this comparison; saveMatch always writes "1" or
            // "0".
            match.followed = cursor.getString(cursor.getColumnIndex("isFollow")).equals("1");
            match.homeScore = cursor.getString(cursor.getColumnIndex("homeScore"));
            match.guestScore = cursor.getString(cursor.getColumnIndex("guestScore"));
            match.handicap = cursor.getString(cursor.getColumnIndex("crownChupan"));
            match.leftTime = cursor.getString(cursor.getColumnIndex("leftTime"));
            match.leagueColor = cursor.getString(cursor.getColumnIndex("color"));
            match.homeSub1 = cursor.getString(cursor.getColumnIndex("homeSub1"));
            match.homeSub2 = cursor.getString(cursor.getColumnIndex("homeSub2"));
            match.homeSub3 = cursor.getString(cursor.getColumnIndex("homeSub3"));
            match.homeSub4 = cursor.getString(cursor.getColumnIndex("homeSub4"));
            match.homeSub5 = cursor.getString(cursor.getColumnIndex("homeSub5"));
            match.guestSub1 = cursor.getString(cursor.getColumnIndex("guestSub1"));
            match.guestSub2 = cursor.getString(cursor.getColumnIndex("guestSub2"));
            match.guestSub3 = cursor.getString(cursor.getColumnIndex("guestSub3"));
            match.guestSub4 = cursor.getString(cursor.getColumnIndex("guestSub4"));
            match.guestSub5 = cursor.getString(cursor.getColumnIndex("guestSub5"));
            matches.add(match);
        }
        cursor.close();
        return matches;
    }

    public List<String> getDates() {
        List<String> dates = new ArrayList<>();
        // Only matchTime values exactly 14 characters long are counted. substr keeps the first six
        // characters, and DISTINCT collapses all matches that share them into one entry, newest
        // first.
        Cursor cursor = database.rawQuery("select distinct substr(matchTime,1,6) DateName from backview_lq where length(matchTime)=14 order by matchTime desc", null);
        while (cursor.moveToNext()) {
            String dateStr = cursor.getString(cursor.getColumnIndex("DateName"));
            // The six-character prefix "YYYYMM" becomes "YYYY年MM月". The length filter guarantees
            // that both substring calls stay in range.
            dates.add(dateStr.substring(0, 4) + "年" + dateStr.substring(4, 6) + "月");
        }
        cursor.close();
        return dates;
    }

    /**
     * Returns an open cursor that the caller must close. filter is placed between the table name
     * and ORDER BY, so it can carry a WHERE clause but not an ordering of its own. Rows with equal
     * matchTime are then ordered by codeString, both descending.
     */
    public Cursor queryCursor(String filter) {
        String query = "SELECT * FROM backview_lq" + filter
                + " order by matchTime desc,codeString desc";
        return database.rawQuery(query, null);
    }
}
