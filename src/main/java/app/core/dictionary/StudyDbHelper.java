/*
 * Opens extendstudy1.db under the caller's path prefix, at schema version 101. onCreate builds the
 * testrecord table, with a descending testdate index, plus the extendstudysave and bannerlist
 * tables. onUpgrade only adds bannerlist for databases older than 101. Both bannerlist definitions
 * match, so BannerStore sees the same columns either way.
 */
package app.core.dictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudyDbHelper extends SQLiteOpenHelper {
  public StudyDbHelper(Context context, String dbPath) {
    // The prefix is joined directly to the file name, so it must end with a separator to place the
    // file inside that folder.
    super(context, dbPath + "extendstudy1.db", null, 101);
  }

  public void onCreate(SQLiteDatabase database) {

    StringBuilder bf = new StringBuilder()
        .append("CREATE TABLE testrecord (")
        .append(" _id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
        .append(" testdate TEXT NOT NULL,")
        .append(" correct INTEGER DEFAULT 0,")
        .append(" mistake INTEGER DEFAULT 0,")
        .append(" score INTEGER DEFAULT 0 )");
    database.execSQL(bf.toString());

    database.execSQL("CREATE INDEX testrecord_inx1 ON testrecord (testdate DESC)");

    bf = new StringBuilder()
        .append("CREATE TABLE extendstudysave (")
        .append(" itemtype  INTEGER DEFAULT 0,")
        .append(" wordid  INTEGER NOT NULL,")
        .append(" wordname  TEXT NOT NULL,")
        .append(" readflag  INTEGER DEFAULT 0,")
        .append(" correct  INTEGER DEFAULT 0,")
        .append(" mistake  INTEGER DEFAULT 0,")
        .append(" mistakeflag  INTEGER DEFAULT 0 )");

    // Errors here are swallowed and onCreate goes on. The testrecord statements are not wrapped,
    // so a failure there stops creation.
    try {
      database.execSQL(bf.toString());
    } catch (Exception e) {
    }

    bf = new StringBuilder()
        .append("CREATE TABLE bannerlist (")
        .append(" _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
        .append(" pubdate TEXT,")
        .append(" title TEXT,")
        .append(" category TEXT,")
        .append(" htmlcontext TEXT )");

    try {
      database.execSQL(bf.toString());
    } catch (Exception e) {
    }
  }

  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    // Every older version gets bannerlist; if the table already exists, the error is ignored.
    if (oldVersion < 101) {
      StringBuilder bf = new StringBuilder()
          .append("CREATE TABLE bannerlist (")
          .append(" _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
          .append(" pubdate TEXT,")
          .append(" title TEXT,")
          .append(" category TEXT,")
          .append(" htmlcontext TEXT )");

      try {
        database.execSQL(bf.toString());
      } catch (Exception e) {
      }
    }
  }
}
