/*
 * Creates the SQLite schema once and seeds it from a tab-separated asset, hex-encoding every text
 * value with the app's DES cipher. Units, words and their extras are all rows of extendstudy
 * linked through pid, while the word text sits in wordlist, meanings in wordtw and descriptions in
 * wordext. A map of names already seeded keeps each word in wordlist only once.
 */
package app.core.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * The word database. On creation it is filled from the seed file assets/words.txt, with every text
 * column in SpeechHelper's format, as WordStore.saveWordTw writes it.
 *
 * Seed lines are tab separated: "U title" starts a unit; "W word phonetic type meaning" adds a word
 * to it; "1".."4" lines with the same fields add a synonym, antonym, inflection or phrase of the last
 * word; "E text" is that word's English description and "P text" its phrase notes.
 */
public class ExtendStudyDatabase extends SQLiteOpenHelper {
    private Context context;
    private Cipher cipher;
    /**
     * Maps a plain word name to its wordlist id during seeding, so a word met again, e.g. as a
     * synonym, reuses its row.
     */
    private HashMap<String, Long> wordIds = new HashMap<String, Long>();

    public ExtendStudyDatabase(Context context) {
        super(context, "extendstudy.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wordlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, wordname TEXT, phonedata TEXT)");
        db.execSQL("CREATE TABLE extendstudy (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER, itemtype INTEGER,"
                + " wordid INTEGER, itemindex INTEGER, wordinx INTEGER NOT NULL DEFAULT 0,"
                + " readflag INTEGER NOT NULL DEFAULT 0, readstate INTEGER NOT NULL DEFAULT 0,"
                + " correct INTEGER NOT NULL DEFAULT 0, mistake INTEGER NOT NULL DEFAULT 0,"
                + " mistakeflag INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE wordtw (wordid INTEGER, wordtype TEXT, description TEXT, worddesc TEXT)");
        db.execSQL("CREATE TABLE wordext (wordid INTEGER, wordtype TEXT, extenddesc TEXT)");
        db.execSQL("CREATE TABLE wordcard (_id INTEGER PRIMARY KEY AUTOINCREMENT, wordid INTEGER,"
                + " readflag INTEGER NOT NULL DEFAULT 0)");
        // The cipher has to exist before the first encode call below.
        cipher = SpeechHelper.createEncryptCipherDefault();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("words.txt"), "UTF-8"));
            long unitId = 0, wordRow = 0, wordId = 0;
            int index = 0, extIndex = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t");
                // An empty line splits to one empty field and, like any unknown tag, matches no
                // case and is skipped; a recognised tag with too few fields throws on the array
                // index.
                switch (f[0]) {
                    case "U":
                        // A unit is a title-only word with no meaning row, stored as an item with
                        // pid 0 and itemtype -1; index restarts so the unit's words count from 0.
                        unitId = addItem(db, 0, -1, addWord(db, f[1], "", null, null), 0);
                        index = 0;
                        break;
                    case "W":
                        wordId = addWord(db, f[1], f[2], f[3], f[4]);
                        // The word's item hangs under the current unit's row id with itemtype 0;
                        // wordRow keeps this item id, not the word id, as the parent for the extra
                        // lines that follow.
                        wordRow = addItem(db, unitId, 0, wordId, index++);
                        extIndex = 0;
                        break;
                    case "1": case "2": case "3": case "4":
                        // Extras take their digit as itemtype and number from 0 under each word,
                        // e.g. a synonym followed by a phrase get itemindex 0 and 1.
                        addItem(db, wordRow, Integer.parseInt(f[0]), addWord(db, f[1], f[2], f[3], f[4]), extIndex++);
                        break;
                    case "E": case "P":
                        ContentValues ext = new ContentValues();
                        ext.put("wordid", wordId);
                        // Descriptions are keyed by the word id, not by the item row; E is stored
                        // as type 10 and P as 20.
                        ext.put("wordtype", f[0].equals("E") ? "10" : "20");
                        ext.put("extenddesc", encode(f[1]));
                        db.insert("wordext", null, ext);
                        break;
                }
            }
            reader.close();
        } catch (IOException e) {
            // Thrown inside SQLiteOpenHelper's creation transaction, this leaves the database
            // uncreated, so the next open runs onCreate again.
            throw new IllegalStateException(e);
        }
    }

    /** Adds the word once, with its meaning when it has one, and returns its id. */
    private long addWord(SQLiteDatabase db, String name, String phonetic, String type, String meaning) {
        Long id = wordIds.get(name);
        if (id == null) {
            ContentValues word = new ContentValues();
            word.put("wordname", encode(name));
            word.put("phonedata", encode(phonetic));
            id = db.insert("wordlist", null, word);
            wordIds.put(name, id);
            // Only the first sighting of a name writes a meaning; a later line with the same name
            // adds no wordtw row, even when its meaning differs.
            if (meaning != null) {
                ContentValues tw = new ContentValues();
                tw.put("wordid", id);
                tw.put("wordtype", encode(type));
                tw.put("description", encode(meaning));
                tw.put("worddesc", encode(meaning));
                db.insert("wordtw", null, tw);
            }
        }
        return id;
    }

    private long addItem(SQLiteDatabase db, long pid, int itemType, long wordId, int index) {
        ContentValues item = new ContentValues();
        item.put("pid", pid);
        item.put("itemtype", itemType);
        item.put("wordid", wordId);
        item.put("itemindex", index);
        item.put("wordinx", index);
        return db.insert("extendstudy", null, item);
    }

    private String encode(String text) {
        try {
            // Bytes come from the platform default charset; DES pads them to 8-byte blocks and
            // each byte becomes two hex digits, so a 3-letter word is stored as 16 characters.
            return SpeechHelper.toHex(cipher.doFinal(text.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
