/*
 * Stand-in for requery's sqlite-android SQLiteDatabase, which no registry here serves: only the
 * members DBHelper calls, each handed on to the platform's android.database.sqlite.
 */
package io.requery.android.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

public final class SQLiteDatabase {
    /**
     * Calls go to the platform's SQLite, unlike requery's library, which runs its own bundled
     * SQLite build.
     */
    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
