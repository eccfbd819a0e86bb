/*
 * Keeps a local SQLite log of ad views so they can be reported later. The constructor opens a
 * writable database at once and creates the ads_views table on first use. recordAdsView adds a row
 * with status 0, and getAdsViews returns the unsent rows as JSON in time order.
 * updateAdsViewsStatus marks one row as sent by its _id, which appears as the "id" field in that
 * JSON.
 */
package tj.agroinform.feed.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.requery.android.database.sqlite.SQLiteDatabase;
import io.requery.android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBHelper {

    private static final String DATABASE_NAME = "mobile_app.db";
    private static final int DATABASE_VERSION = 1;

    private SQLiteDatabase database;
    private MyOpenHelper openHelper;


    public DBHelper(Context context) {
        openHelper = new MyOpenHelper(context);
        // The database is opened eagerly and this one handle is held for the object's lifetime and
        // used by every method below.
        database = openHelper.getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }


    /**
     * Returns the new row id, or -1 when idx is not positive or the insert fails; for example,
     * recordAdsView(5) stores ads_id 5 with the current local time.
     */
    public long recordAdsView(Integer idx) {
        long result = -1;

        if (idx > 0) {
            Calendar cal = Calendar.getInstance();
            Date dt = cal.getTime();

            // This zero-padded, year-first format sorts as text in time order, which the "order by
            // datetime" in getAdsViews relies on.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String datetime = sdf.format(dt);


            ContentValues values = new ContentValues();
            values.put("ads_id", idx);
            values.put("datetime", datetime);
            // 0 = not sent yet
            values.put("status", 0);

            result = database.insert("ads_views", null, values);
        }

        return result;
    }

    public void updateAdsViewsStatus(int idx) {
        ContentValues values = new ContentValues();
        // 1 = sent
        values.put("status", 1);

        // idx is the row's _id, the JSON "id", not its ads_id; an id with no matching row updates
        // nothing.
        database.update("ads_views", values, "_id=" + idx, null);

    }


    /**
     * Returns null rather than an empty array when no unsent rows exist, so callers must check for
     * null.
     */
    public JSONArray getAdsViews() {
        Cursor cursor = database.rawQuery("SELECT * FROM ads_views WHERE status=0 order by datetime", null);

        if (cursor.moveToFirst()) {
            JSONArray jArray = new JSONArray();
            do {
                JSONObject object = new JSONObject();
                try {
                    object.put("id", cursor.getInt(cursor.getColumnIndex("_id")));
                    object.put("ads_id", cursor.getInt(cursor.getColumnIndex("ads_id")));
                    object.put("datetime", cursor.getString(cursor.getColumnIndex("datetime")));

                    jArray.put(object);

                } catch (Exception e) {
                    Log.e("JSON ERROR", e.getMessage());
                }
            } while (cursor.moveToNext());

            cursor.close();
            return jArray;
        } else {
            cursor.close();
            return null;
        }
    }


    private class MyOpenHelper extends SQLiteOpenHelper {

        private Context context;

        public MyOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS ads_views (_id INTEGER PRIMARY KEY AUTOINCREMENT, ads_id INTEGER, datetime TEXT, status INTEGER);");
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
