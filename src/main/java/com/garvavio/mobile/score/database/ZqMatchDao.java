/*
 * Saves, lists and deletes football matches in the backview table through a SQLiteDatabase passed
 * in by the caller. A save deletes any row with the same match id and inserts a fresh one in one
 * transaction. getMatches turns the rows of a caller-filtered, time-ordered query back into
 * Zq_Match objects, and getDates derives a year-month list from the stored match times. The rows
 * have the shape that DbHelper.onCreate and its version 11 to 12 upgrade define.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the football table backview. Several model fields are stored in columns with
 * unrelated names, for example referee in homeRank. saveMatch and
 * getMatches must keep exactly the same field-to-column pairing, or values come back in the wrong
 * fields.
 */
public class ZqMatchDao {
    final SQLiteDatabase database;

    public ZqMatchDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void saveMatch(Zq_Match match) {
        // The delete and the insert run in one transaction. If the insert fails, the exception
        // skips setTransactionSuccessful and endTransaction rolls back the delete, so the old row
        // stays.
        database.beginTransaction();
        try {
            database.execSQL("delete from backview where matchid=?", new Object[]{match.matchId});
            ContentValues values = new ContentValues();

            // Numeric fields pass through CommonUtils.parseIntSafe before storage. getMatches
            // reads them back with getString, so they return as the text of the stored value.
            values.put("matchid", CommonUtils.parseIntSafe(match.matchId));
            values.put("leagueId", CommonUtils.parseIntSafe(match.leagueId));
            values.put("status", match.status);
            values.put("matchTime", match.startTime);
            values.put("homeName", match.homeName);
            values.put("guestName", match.awayName);
            values.put("homeRank", match.referee);
            values.put("guestRank", match.weather);
            values.put("homeScore", CommonUtils.parseIntSafe(match.homeScore));
            values.put("guestScore", CommonUtils.parseIntSafe(match.awayScore));
            values.put("homeHalfScore", CommonUtils.parseIntSafe(match.homeHalfScore));
            values.put("guestHalfScore", CommonUtils.parseIntSafe(match.awayHalfScore));
            values.put("homeRed", CommonUtils.parseIntSafe(match.homeRedCards));
            values.put("guestRed", CommonUtils.parseIntSafe(match.awayRedCards));
            values.put("homeYellow", CommonUtils.parseIntSafe(match.homeYellowCards));
            values.put("guestYellow", CommonUtils.parseIntSafe(match.awayYellowCards));
            values.put("crownChupan", match.homeTeamId);
            values.put("leagueName", match.leagueName);
            values.put("leagueName_f", match.seasonName);
            values.put("codeString", match.homeLogoUrl);
            values.put("addTimeString", match.awayFormation);
            values.put("isFollow", match.isFollowed ? "1" : "0");
            // The three corner columns hold homeCorners, homeRank and awayRank in that order.
            // getMatches reads hasCorner, corner_h and corner_g back into the same three fields.
            values.put("hasCorner", match.homeCorners);
            values.put("corner_h", match.homeRank);
            values.put("corner_g", match.awayRank);

            // insert returns -1 when the row cannot be added. Throwing here keeps the earlier
            // delete from being committed on its own.
            if(database.insert("backview",null,values)<=0) throw new RuntimeException("插入失败");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removing an id that is not stored changes nothing, and the transaction still commits.
     */
    public void deleteMatch(String matchId) {
        database.beginTransaction();
        try {
            database.execSQL("delete from backview where matchid=?", new Object[]{matchId});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void updateMatch(Zq_Match match) {
    }

    /**
     * queryCursor appends filter directly to the SQL text. It must begin with a space, for example
     * " where isFollow='1'", or be empty to return every row.
     */
    public List<Zq_Match> getMatches(String filter) {
        List<Zq_Match> matches = new ArrayList<>();

        Cursor cursor = queryCursor(filter);
        while (cursor.moveToNext()) {
            Zq_Match match = new Zq_Match();

            // Every row mapped from this table is tagged with itemType 2.
            match.itemType = 2;
            match.matchId = cursor.getString(cursor.getColumnIndex("matchid"));
            match.leagueId = cursor.getString(cursor.getColumnIndex("leagueId"));
            match.status = cursor.getInt(cursor.getColumnIndex("status"));
            match.startTime = cursor.getString(cursor.getColumnIndex("matchTime"));
            match.homeName = cursor.getString(cursor.getColumnIndex("homeName"));
            match.awayName = cursor.getString(cursor.getColumnIndex("guestName"));
            match.referee = cursor.getString(cursor.getColumnIndex("homeRank"));
            match.weather = cursor.getString(cursor.getColumnIndex("guestRank"));
            match.homeScore = cursor.getString(cursor.getColumnIndex("homeScore"));
            match.awayScore = cursor.getString(cursor.getColumnIndex("guestScore"));
            match.homeHalfScore = cursor.getString(cursor.getColumnIndex("homeHalfScore"));
            match.awayHalfScore = cursor.getString(cursor.getColumnIndex("guestHalfScore"));
            match.homeRedCards = cursor.getString(cursor.getColumnIndex("homeRed"));
            match.awayRedCards = cursor.getString(cursor.getColumnIndex("guestRed"));
            match.homeYellowCards = cursor.getString(cursor.getColumnIndex("homeYellow"));
            match.awayYellowCards = cursor.getString(cursor.getColumnIndex("guestYellow"));
            match.homeTeamId = cursor.getString(cursor.getColumnIndex("crownChupan"));
            match.leagueName = cursor.getString(cursor.getColumnIndex("leagueName"));
            match.seasonName = cursor.getString(cursor.getColumnIndex("leagueName_f"));
            match.homeLogoUrl = cursor.getString(cursor.getColumnIndex("codeString"));
            match.awayFormation = cursor.getString(cursor.getColumnIndex("addTimeString"));

            // fall back to the isSelected column when isFollow is absent
            int index=cursor.getColumnIndex("isFollow");
            // getColumnIndex returns -1 for a column that is not in the result, which is what the
            // test below checks.
            int index2=cursor.getColumnIndex("isSelected");
            if (index!=-1)
                match.isFollowed = cursor.getString(index).equals("1");
            else
                match.isFollowed = cursor.getString(index2).equals("1");

            // Rows written before the version 12 upgrade hold NULL in these three columns, and
            // getString returns that as null.
            match.homeCorners = cursor.getString(cursor.getColumnIndex("hasCorner"));
            match.homeRank = cursor.getString(cursor.getColumnIndex("corner_h"));
            match.awayRank = cursor.getString(cursor.getColumnIndex("corner_g"));

            matches.add(match);
        }
        cursor.close();
        return matches;
    }

    public List<String> getDates() {
        List<String> dates = new ArrayList<>();
        // Only 14-character matchTime values count. Their first six characters form DateName, with
        // one entry per distinct prefix, newest first.
        Cursor cursor = database.rawQuery("select distinct substr(matchTime,1,6) DateName from backview where length(matchTime)=14 order by matchTime desc", null);
        while (cursor.moveToNext()) {
            String dateStr = cursor.getString(cursor.getColumnIndex("DateName"));
            // "YYYYMM" becomes "YYYY年MM月". The length filter in the query guarantees at least six
            // characters here.
            dates.add(dateStr.substring(0, 4) + "年" + dateStr.substring(4, 6) + "月");
        }
        cursor.close();
        return dates;
    }

    /**
     * Returns an open cursor that the caller must close. filter sits between the table name and
     * ORDER BY, so it can add a WHERE clause but not its own ordering. Rows with equal matchTime
     * are ordered by codeString, which for this table holds homeLogoUrl.
     */
    public Cursor queryCursor(String filter) {
        String query = "SELECT * FROM backview" + filter
                + " order by matchTime desc,codeString desc";
        return database.rawQuery(query, null);
    }
}
