/*
 * Base for stores sharing one SQLiteOpenHelper. The constructor stores the context, then has the
 * subclass build dbHelper in initHelper. getDatabase hands out the writable database; close
 * releases the helper and context, and getDatabase must not be called after it.
 */
package app.core.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseAccess {
  protected Context context;
  protected SQLiteOpenHelper dbHelper = null;

  public static String getColumnString(Cursor cursor, String fieldName) {
    return cursor.getString(cursor.getColumnIndex(fieldName));
  }

  public DatabaseAccess(Context context) {
    this.context = context;
    // Runs after context is set, because subclass implementations read it.
    initHelper();
  }

  public void close() {
    if (dbHelper != null) {
      dbHelper.close();
      dbHelper = null;
    }

    this.context = null;
  }

  public SQLiteDatabase getDatabase() {
    return this.dbHelper.getWritableDatabase();
  }

  public abstract void initHelper();
}
