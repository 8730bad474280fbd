/*
 * Creates and versions the SQLite database db_score, which holds a football match table, a
 * basketball match table and a key/value settings table. The column names are public constants, so
 * the DAO classes and the CREATE statements share one spelling of each column. Android calls
 * onCreate when no database file exists. It calls onUpgrade when the stored version is below 12,
 * and that method either reruns onCreate, adds the three corner columns, or drops and rebuilds all
 * three tables.
 */
package com.garvavio.mobile.score.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvavio.mobile.score.common.Logger;

public class DbHelper extends SQLiteOpenHelper {

	// 足球表backview
	public static final String TABLE_NAME_ZQ = "backview";
	public static final String MATCH_ID = "matchid";
	public static final String LEAGUE_ID = "leagueId";
	public static final String STATUS = "status";
	public static final String MATCH_TIME = "matchTime";

	public static final String HOME_NAME = "homeName";
	public static final String GUEST_NAME = "guestName";
	public static final String HOME_RANK = "homeRank";
	public static final String GUEST_RANK = "guestRank";
	public static final String HOME_SCORE = "homeScore";
	public static final String GUEST_SCORE = "guestScore";

	public static final String HOME_HALF_SCORE = "homeHalfScore";
	public static final String GUEST_HALF_SCORE = "guestHalfScore";
	public static final String HOME_RED = "homeRed";
	public static final String GUEST_RED = "guestRed";
	public static final String HOME_YELLOW = "homeYellow";
	public static final String GUEST_YELLOW = "guestYellow";

	public static final String CHUPAN = "crownChupan";
	public static final String LEAGUENAME = "leagueName";
	public static final String LEAGUENAME_F = "leagueName_f";
	public static final String CODE_STR = "codeString";
	public static final String ADD_TIME_STR = "addTimeString";

	/**
	 * Both match DAOs write this column as the text "1" or "0" and treat only "1" as followed when
	 * reading it back.
	 */
	public static final String IS_FOLLOW = "isFollow";

	public static final String HAS_CORNER = "hasCorner";   //是否显示角球

	/**
	 * onCreate declares these two columns varchar(3), and so does the version 11 to 12 upgrade, so
	 * new and upgraded databases end with the same columns.
	 */
	public static final String CORNER_HOME = "corner_h";
	public static final String CORNER_AWAY = "corner_g";


	// 篮球表 backview_lq
	public static final String TABLE_NAME_LQ = "backview_lq";

	public static final String COLNAME_COLOR = "color";
	public static final String COLNAME_LEFTTIME = "leftTime";
	public static final String COLNAME_HOMESUB1 = "homeSub1";
	public static final String COLNAME_HOMESUB2 = "homeSub2";
	public static final String COLNAME_HOMESUB3 = "homeSub3";
	public static final String COLNAME_HOMESUB4 = "homeSub4";
	public static final String COLNAME_HOMESUB5 = "homeSub5";
	public static final String COLNAME_GUESTSUB1 = "guestSub1";
	public static final String COLNAME_GUESTSUB2 = "guestSub2";
	public static final String COLNAME_GUESTSUB3 = "guestSub3";
	public static final String COLNAME_GUESTSUB4 = "guestSub4";
	public static final String COLNAME_GUESTSUB5 = "guestSub5";

	// 系统设置表
	public static final String TABLE_NAME_SYSTEM = "TABLE_NAME_SYSTEM";
	/**
	 * keyName is the settings table's primary key, so SystemDao keeps at most one row per key.
	 */
	public static final String SYSTEM_KEY_NAME = "keyName";
	public static final String SYSTEM_VALUE_NAME = "keyValue";

	public DbHelper(Context context) {
		// Version 12 is the schema that onCreate builds. Raising the version makes Android call
		// onUpgrade on existing databases, which must then bring the older tables to the new
		// shape.
		super(context, "db_score", null, 12);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Placeholders pair with arguments by position. The first %s is the table name, matchid
		// gets varchar(20) PRIMARY KEY, matchTime gets varchar(14), and the last three (corner_h,
		// corner_g, hasCorner) get varchar(3), varchar(3) and char(1). A new column needs a
		// placeholder and an argument at the same spot. SQLite does not enforce the varchar
		// lengths.
		String sql = String
				.format("CREATE TABLE IF NOT EXISTS %s (%s varchar(20) PRIMARY KEY,%s varchar(20), %s SMALLINT, %s varchar(14),%s varchar(30), %s varchar(30),%s varchar(10), %s varchar(10), %s varchar(10), %s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(20),%s varchar(30), %s varchar(30),%s varchar(20),%s varchar(100),%s varchar(10),%s varchar(3),%s varchar(3),%s char(1))",
						TABLE_NAME_ZQ, MATCH_ID, LEAGUE_ID, STATUS, MATCH_TIME,
						HOME_NAME, GUEST_NAME, HOME_RANK, GUEST_RANK,
						HOME_SCORE, GUEST_SCORE, HOME_HALF_SCORE, GUEST_HALF_SCORE,
						HOME_RED, GUEST_RED, HOME_YELLOW, GUEST_YELLOW, CHUPAN,
						LEAGUENAME, LEAGUENAME_F, CODE_STR, ADD_TIME_STR, IS_FOLLOW,
						CORNER_HOME,CORNER_AWAY,HAS_CORNER);
		db.execSQL(sql);

		// The basketball column order differs from backview: color follows guestName, and the ten
		// sub-score columns come before codeString and isFollow.
		sql = String.format(
				"CREATE TABLE IF NOT EXISTS %s (%s varchar(20) PRIMARY KEY,%s varchar(20), %s SMALLINT, %s varchar(14),%s varchar(30), %s varchar(30),%s varchar(10), %s varchar(10),%s varchar(10), %s varchar(20), %s varchar(20),%s varchar(30), %s varchar(30), %s varchar(10),%s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10),%s varchar(10), %s varchar(10), %s varchar(20),%s varchar(10))",
				TABLE_NAME_LQ, MATCH_ID, LEAGUE_ID, STATUS, MATCH_TIME,
				HOME_NAME, GUEST_NAME, COLNAME_COLOR, HOME_SCORE,
				GUEST_SCORE, COLNAME_LEFTTIME, CHUPAN, LEAGUENAME, LEAGUENAME_F,
				COLNAME_HOMESUB1, COLNAME_HOMESUB2, COLNAME_HOMESUB3,
				COLNAME_HOMESUB4, COLNAME_HOMESUB5, COLNAME_GUESTSUB1,
				COLNAME_GUESTSUB2, COLNAME_GUESTSUB3, COLNAME_GUESTSUB4,
				COLNAME_GUESTSUB5, CODE_STR, IS_FOLLOW);
		db.execSQL(sql);

		sql = String
				.format("CREATE TABLE IF NOT EXISTS %s (%s varchar(20) PRIMARY KEY,%s text)",
						TABLE_NAME_SYSTEM, SYSTEM_KEY_NAME, SYSTEM_VALUE_NAME);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.info("database onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);

		// Only these exact version pairs are handled in place. Any other pair, such as 10 to 12 or
		// 9 to 12, falls to the last branch, which discards every stored match and setting.
		if(oldVersion == 8 && newVersion == 10)
		{
			// CREATE TABLE IF NOT EXISTS leaves existing tables and their rows untouched and only
			// adds tables that are missing.
			onCreate(db);
		}else if(oldVersion == 10 && newVersion == 11)
		{
			onCreate(db);
		}else if(oldVersion == 11 && newVersion == 12)
		{
			// Rows that already exist get NULL in the three new columns, and ZqMatchDao reads
			// those back as null strings.
			db.execSQL("ALTER TABLE backview" + " ADD COLUMN " + CORNER_HOME + " varchar(3);");
			db.execSQL("ALTER TABLE backview" + " ADD COLUMN " + CORNER_AWAY + "  varchar(3);");
			db.execSQL("ALTER TABLE backview" + " ADD COLUMN " + HAS_CORNER + " char(1);");
		}else
		{
			String sql = String.format("DROP TABLE IF EXISTS %s",TABLE_NAME_ZQ);
			db.execSQL(sql);

			sql = String.format("DROP TABLE IF EXISTS %s",TABLE_NAME_LQ);
			db.execSQL(sql);

			sql = String.format("DROP TABLE IF EXISTS %s",TABLE_NAME_SYSTEM);
			db.execSQL(sql);

			onCreate(db);
		}
	}
}
