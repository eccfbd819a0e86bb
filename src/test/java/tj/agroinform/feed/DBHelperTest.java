/*
 * Robolectric tests of DBHelper's ads_views queue: recording a view, reading the unsent views as
 * JSON, and marking them sent. Each test gets a new DBHelper on the Robolectric application.
 */
package tj.agroinform.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tj.agroinform.feed.DB.DBHelper;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private DBHelper db;

    @Before
    public void open() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordsViewsAndRefusesIdsThatAreNotPositive() throws Exception {
        // An empty queue gives null, not an empty array.
        assertNull(db.getAdsViews());
        long row = db.recordAdsView(7);
        // Ids of zero or below are refused with -1 and add no row, as the single-row length check
        // below confirms.
        assertEquals(-1, db.recordAdsView(0));
        assertEquals(-1, db.recordAdsView(-3));

        JSONArray views = db.getAdsViews();
        assertEquals(1, views.length());
        assertEquals(row, views.getJSONObject(0).getInt("id"));
        assertEquals(7, views.getJSONObject(0).getInt("ads_id"));
        // recordAdsView stamps a datetime in the form yyyy-MM-dd HH:mm:ss, the same form the
        // ordering test writes by hand.
        assertTrue(views.getJSONObject(0).getString("datetime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void readsUnsentViewsOldestFirst() throws Exception {
        db.recordAdsView(7);
        ContentValues older = new ContentValues();
        older.put("ads_id", 9);
        older.put("datetime", "2020-01-01 00:00:00");
        older.put("status", 0);
        // This row is inserted second, so it gets the higher id, but its older datetime must put
        // it first. Reading ads_id 9 before 7 proves the query sorts by datetime, not by id.
        db.getDatabase().insert("ads_views", null, older);

        JSONArray views = db.getAdsViews();
        assertEquals(9, views.getJSONObject(0).getInt("ads_id"));
        assertEquals(7, views.getJSONObject(1).getInt("ads_id"));
    }

    @Test
    public void markingAViewSentTakesItOutOfTheUnsentList() throws Exception {
        long first = db.recordAdsView(7);
        long second = db.recordAdsView(8);

        // recordAdsView returns a long row id, but updateAdsViewsStatus takes an int, hence the
        // cast.
        db.updateAdsViewsStatus((int) first);
        JSONArray views = db.getAdsViews();
        assertEquals(1, views.length());
        assertEquals(second, views.getJSONObject(0).getInt("id"));

        db.updateAdsViewsStatus((int) second);
        assertNull(db.getAdsViews());
    }
}
