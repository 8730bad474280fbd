/*
 * Stores string settings as key/value rows in the settings table that DbHelper creates.
 * saveSetting replaces any earlier value for a key inside one transaction. The getters read the
 * value back through queryCursor, which binds the key as a query argument.
 */
package com.garvavio.mobile.score.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SystemDao {
    final SQLiteDatabase database;

    public SystemDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void saveSetting(String key, String value) {
        database.beginTransaction();
        try {
            // Delete-then-insert acts as a replace. A failed insert throws before
            // setTransactionSuccessful, so the delete is rolled back and the previous value is
            // kept.
            database.execSQL("delete from " + DbHelper.TABLE_NAME_SYSTEM + " where keyName=?", new Object[]{String.valueOf(key)});
            ContentValues values = new ContentValues();
            values.put("keyName", key);
            values.put("keyValue", value);

            if(database.insert(DbHelper.TABLE_NAME_SYSTEM,null,values)<=0) throw new RuntimeException("插入失败");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public String getSetting(String key) {
        return getSettingOrDefault(key, "");
    }

    public String getSettingOrDefault(String key, String def) {
        String value = def;
        Cursor cursor = queryCursor(key);
        // keyName is the primary key, so this loop sees at most one row. A stored NULL value comes
        // back as null rather than def.
        while (cursor.moveToNext()) {
            value = cursor.getString(cursor.getColumnIndex("keyValue"));
        }
        cursor.close();
        return value;
    }

    public Cursor queryCursor(String filter) {
        String query = "SELECT * FROM " + DbHelper.TABLE_NAME_SYSTEM + " where keyName=?";
        return database.rawQuery(query, new String[]{String.valueOf(filter)});
    }
}
