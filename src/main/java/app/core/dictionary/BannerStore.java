/*
 * Reads and writes rows of the bannerlist table. The base constructor calls initHelper, which
 * opens the database under the directory prefix stored as MainDbPath02 in the SystemPara
 * preferences. getBannerList pages rows newest first into maps. addBanner inserts a row only when
 * no row with the same pubdate and title exists.
 */
package app.core.dictionary;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

public class BannerStore extends DatabaseAccess {
    public BannerStore(Context context) {
        super(context);
    }

    public ArrayList getBannerList(int offset, int limit) {
        // SQLite reads "limit a,b" as skip a rows, return b rows: offset 20 with limit 10 returns
        // the 21st to 30th rows, counting down from the highest _id.
        String str = String.format(
                "select * from %1$s order by _id DESC limit %2$s,%3$s",
                new Object[]{"bannerlist", Integer.valueOf(offset), Integer.valueOf(limit)}
        );
        Cursor cursor = getDatabase().rawQuery(str, null);
        ArrayList bannerList = new ArrayList();

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                // Map keys differ from the column names: pubdate becomes pubDate and htmlcontext
                // becomes content:encoded, so callers must read those keys.
                HashMap bannerRow = new HashMap();
                bannerRow.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                bannerRow.put("pubDate", cursor.getString(cursor.getColumnIndex("pubdate")));
                bannerRow.put("category", cursor.getString(cursor.getColumnIndex("category")));
                bannerRow.put("title", cursor.getString(cursor.getColumnIndex("title")));
                bannerRow.put("content:encoded", cursor.getString(cursor.getColumnIndex("htmlcontext")));
                bannerList.add(bannerRow);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return bannerList;
    }

    public void initHelper() {
        if (dbHelper == null) {
            // The cast requires the context to be an Activity; this runs from the base
            // constructor, after context is assigned.
            SharedPreferences prefs = ((Activity) context).getSharedPreferences("SystemPara", Context.MODE_PRIVATE);
            String dbPath = prefs.getString("MainDbPath02", "");
            dbHelper = new StudyDbHelper(context, dbPath);
        }
    }

    public void addBanner(String pubdate, String category, String title, String htmlcontext) {
        Cursor cursor = getDatabase().query(
                "bannerlist",
                new String[]{"pubdate"},
                "pubdate=? and title=?",
                new String[]{pubdate, title},
                null,
                null,
                null
        );

        // A row already existing with this pubdate and title skips the insert; both branches close
        // the cursor.
        if (cursor.getCount() <= 0) {
            cursor.close();
            ContentValues values = new ContentValues();
            values.put("pubdate", pubdate);
            values.put("category", category);
            values.put("title", title);
            values.put("htmlcontext", htmlcontext);
            getDatabase().insert("bannerlist", null, values);
        } else {
            cursor.close();
        }
    }
}
