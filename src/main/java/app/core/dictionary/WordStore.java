/*
 * Data access for word study: per-item counters in extendstudy, type descriptions in wordtw, extra
 * text in wordext, and cards in wordcard. Word names, phonetic data, types and descriptions are
 * read through SpeechHelper.decryptHex; saveWordTw writes them with a SpeechHelper cipher plus
 * toHex. Methods that return a Cursor leave closing it to the caller, while the load*, has* and
 * save* helpers close their own. Every counter decrement in the mark* methods is guarded, so
 * counters never drop below zero.
 */
package app.core.dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Selection;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;

import app.data.model.WordItem;

public class WordStore extends DatabaseAccess {

    public WordStore(Context context) {
        super(context);
    }

    /**
     * Codes 1 to 4 get fixed labels; any other code, including 0, gets the default label.
     */
    public String getTypeName(int wordType) {
        switch (wordType) {
            case 2:
                return "反義單字";
            case 3:
                return "變化單字";
            case 1:
                return "同義單字";
            case 4:
                return "片語";
            default:
                return "清單";
        }
    }

    /**
     * Increments readflag on every extendstudy row under parent pid id with the given itemtype;
     * only id is checked for null.
     */
    public void incrementReadFlag(String id, String categoryId) {
        if (id == null)
            return;
        String sql = "" + " update extendstudy set readflag=readflag+1"
                + " where pid=" + id + " and itemtype=" + categoryId;
        getDatabase().execSQL(sql);
    }

    public void saveWordTw(String wordId, ArrayList wordList) {
        int index = 0;
        // One cipher serves all three fields of every item, since each doFinal call resets it for
        // the next.
        Cipher cipher = SpeechHelper.createEncryptCipherDefault();
        getDatabase().beginTransaction();

        try {
            // The delete runs in the transaction, so a rollback keeps the old rows too.
            String sql = " delete from wordtw where wordid=" + wordId;
            getDatabase().execSQL(sql);
            // Any failure ends the loop without marking success, so endTransaction rolls back the
            // delete and all inserts made in it, and the caller gets the error.
            for (; index < wordList.size(); index++) {
                // Elements must be WordItem. An empty list still deletes the old rows and commits,
                // leaving the word with no wordtw rows.
                WordItem wordItem = (WordItem) wordList.get(index);
                String insertSql = "insert into wordtw(wordid, wordtype, description, worddesc)values("
                        + wordId
                        + ",'"
                        + SpeechHelper.toHex(cipher.doFinal(wordItem.getWordType().getBytes()))
                        + "',"
                        + "'"
                        + SpeechHelper.toHex(cipher.doFinal(wordItem.getDescription().getBytes()))
                        + "',"
                        + "'"
                        + SpeechHelper.toHex(cipher.doFinal(wordItem.getWordDesc().getBytes())) + "')";
                getDatabase().execSQL(insertSql);
            }
            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            // Checked cipher exceptions are rethrown unchecked, after the finally block has rolled
            // back.
            throw new IllegalStateException(e);
        } finally {
            // Commits only if setTransactionSuccessful was reached.
            getDatabase().endTransaction();
        }
    }

    /**
     * True when at least one wordtw row exists for wordId.
     */
    public boolean hasWordTw(String wordId) {
        String sql = " select wordid from wordtw where wordid=" + wordId;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        boolean found = false;
        if ((cursor != null) && (cursor.getCount() > 0)) {
            found = true;
        }

        if (cursor != null) {
            cursor.close();
        }

        return found;
    }

    /**
     * Returns false only for a null id, and true once the delete runs, even if no row matched.
     */
    public boolean deleteWordCard(String id) {
        if (id == null) {
            return false;
        }

        String sql = " delete from wordcard where _id=" + id;
        getDatabase().execSQL(sql);
        return true;
    }

    public void deleteWordTw(String wordId) {
        String sql = " delete from wordtw where wordid=" + wordId;
        getDatabase().execSQL(sql);
    }

    /**
     * Least-read words first; only rows read at least once are returned.
     */
    public Cursor getReadWords() {
        String sql = " select A._id,A.readflag,A.wordid,B.wordname from extendstudy A"
                + " inner join wordlist B on(B._Id=A.wordid)"
                + " where A.readflag>0"
                + " order by A.readflag";
        return getDatabase().rawQuery(sql, null);
    }

    /**
     * Leaves out rows under the given pid and rows with itemtype 1.
     */
    public Cursor getReadFlags(String id) {
        String sql = " select A.readflag,A.wordid from extendstudy A"
                + " inner join wordlist B on(B._Id=A.wordid)"
                + " where A.readflag>0 and A.pid<>" + id + " and A.itemtype<>1";
        return getDatabase().rawQuery(sql, null);
    }

    /**
     * The left join keeps words with no wordtw row, whose wordtype and description come back null.
     * A word with several wordtw rows appears once per row.
     */
    public Cursor getWordDetails(String id) {
        if (id == null)
            return null;
        String sql = " SELECT A.Wordid,A.itemtype,B.wordname,B.phonedata,C.wordtype,C.description"
                + " FROM extendstudy A inner join wordlist B on(B._id=A.wordid)"
                + " left outer join wordtw C on(C.wordid=B._id)"
                + " where pid=" + id + " order by A.itemtype,A.itemindex";
        return getDatabase().rawQuery(sql, null);
    }

    public Cursor getWordTypes(String wordId) {
        if (wordId == null) return null;
        String sql = " select A.WordType,A.Description from wordtw A"
                + " where A.wordid=" + wordId + " order by A.WordType";
        return getDatabase().rawQuery(sql, null);
    }

    /**
     * worddesc is aliased to description, so consumers can read this cursor with the same column
     * names as getWordTypes.
     */
    public Cursor getWordTypeDescriptions(String wordId) {
        if (wordId == null) return null;
        String sql = " select A.wordtype,A.worddesc description from wordtw A"
                + " where A.wordid=" + wordId + " order by A.wordtype";
        return getDatabase().rawQuery(sql, null);
    }

    /**
     * wordtype "10" fills words[index]; any other type fills words[index + 1], so the array needs
     * index + 1 in range. Rows (10, a) and (20, b) put decoded a at index and decoded b at index +
     * 1. A later row for the same slot overwrites an earlier one.
     */
    public void loadWordExtensions(String wordId, String[] words, int index) {
        if (wordId != null) {
            String sql = " select wordtype,extenddesc from wordext"
                    + " where wordid=" + wordId + " order by wordtype";
            Cursor cursor = getDatabase().rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToPosition(-1);

                while (cursor.moveToNext()) {
                    String wordType = cursor.getString(cursor.getColumnIndex("wordtype"));
                    if (wordType.equals("10")) {
                        words[index] =
                                SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("extenddesc")));
                    } else {
                        words[index + 1] =
                                SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("extenddesc")));
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Entries are keyed by word id, so a repeated id keeps the last decoded name.
     */
    public void loadWordNames(String studyId, HashMap wordNames) {
        if (studyId == null) {
            return;
        }

        String sql = " SELECT A.Wordid,B.wordname FROM extendstudy A"
                + " inner join wordlist B on(B._id=A.wordid)"
                + " where pid=" + studyId;
        Cursor cursor = getDatabase().rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(-1);

            while (cursor.moveToNext()) {
                String wordId = cursor.getString(cursor.getColumnIndex("wordid"));
                String wordName = SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordname")));
                wordNames.put(wordId, wordName);
            }
        }

        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Starting from readflag 2, mistakeflag 1, mistake 3 and correct 0, this gives 3, 0, 2, 1.
     * Zero counters stay at zero.
     */
    public void markCorrect(String itemId) {
        if (itemId != null) {
            markRead(itemId);

            String updateMistake = " update extendstudy set mistakeflag=mistakeflag-1"
                    + " where _id=" + itemId + " and mistakeflag>0";
            getDatabase().execSQL(updateMistake);

            String updateMistakeCount = " update extendstudy set mistake=mistake-1"
                    + " where _id=" + itemId + " and mistake>0";
            getDatabase().execSQL(updateMistakeCount);

            updateMistakeCount = " update extendstudy set correct=correct+1"
                    + " where _id=" + itemId;
            getDatabase().execSQL(updateMistakeCount);
        }
    }

    public void markReadCard(String id) {
        if (id != null) {
            String sql = " update wordcard set readflag=readflag+1"
                    + " where _id=" + id;
            getDatabase().execSQL(sql);
        }
    }

    /**
     * The counter changes mirror markCorrect: 3, 0, 2, 1 goes back to 2, 1, 3, 0. A zero readflag
     * or correct stays zero, so the two are not always exact inverses.
     */
    public void markMistake(String id) {
        if (id != null) {
            String updateRead = " update extendstudy set readflag=readflag-1"
                    + " where _id=" + id + " and readflag>0";
            getDatabase().execSQL(updateRead);

            String updateMistakeFlag = " update extendstudy set mistakeflag=mistakeflag+1,mistake=mistake+1"
                    + " where _id=" + id;
            getDatabase().execSQL(updateMistakeFlag);

            updateMistakeFlag = " update extendstudy set correct=correct-1"
                    + " where _id=" + id + " and correct>0";
            getDatabase().execSQL(updateMistakeFlag);
        }
    }

    public void clearMistakeFlag(String id) {
        if (id != null) {
            String clearSql = " update extendstudy set mistakeflag=mistakeflag-1"
                    + " where _id=" + id + " and mistakeflag>0";
            getDatabase().execSQL(clearSql);
        }
    }

    public void markRead(String itemId) {
        if (itemId != null) {
            String sql = " update extendstudy set readflag=readflag+1"
                    + " where _id=" + itemId;
            getDatabase().execSQL(sql);
        }
    }

    /**
     * The existence check runs before the write and its cursor is closed afterwards. A non-null id
     * always returns true.
     */
    public boolean saveWordCard(String wordId) {
        if (wordId == null) {
            return false;
        }

        String checkSql = " SELECT _id FROM wordcard where wordid=" + wordId;
        Cursor cursor = getDatabase().rawQuery(checkSql, null);
        // Add a new card, or reset the read count of an existing one
        checkSql = cursor.getCount() == 0 ?
                " insert into wordcard(wordid)values(" + wordId + ")"
                : " update wordcard set readflag=0 where wordid=" + wordId;
        getDatabase().execSQL(checkSql);
        cursor.close();
        return true;
    }

    /**
     * The cursor must sit on a row with the columns selected by getWordDetails. In wordtype, the
     * markers [C] and [Z] are stripped: "[C]verb[Z]" becomes "verb", and null becomes an empty
     * string.
     */
    public HashMap toWordMap(Cursor cursor) {
        HashMap wordMap = new HashMap();
        wordMap.put("wordid", cursor.getString(cursor.getColumnIndex("wordid")));
        wordMap.put("itemtype", cursor.getString(cursor.getColumnIndex("itemtype")));
        wordMap.put(
                "wordname",
                SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordname")))
        );
        wordMap.put(
                "phonedata",
                SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("phonedata")))
        );
        String wordType = SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordtype")));
        wordType = wordType != null ? wordType.replace("[C]", "").replace("[Z]", "")
                : "";
        wordMap.put("wordtype", wordType);
        wordMap.put(
                "description",
                SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("description")))
        );
        return wordMap;
    }

    /**
     * The cast requires an Activity context. The helper is built from the context alone.
     */
    public void initHelper() {
        if (dbHelper == null) {
            SharedPreferences preferences = ((Activity) context).getSharedPreferences(
                    "SystemPara",
                    Context.MODE_PRIVATE
            );
            String dbPath = preferences.getString("MainDbPath", "");
            dbHelper = new ExtendStudyDatabase(context);
        }
    }

    /**
     * Rewinding to -1 reads every row, whatever the cursor's position. Each row adds a "● " type
     * line followed by a description line. A null or empty cursor yields an empty string.
     */
    public String buildDescription(Cursor cursor) {
        StringBuilder builder = new StringBuilder();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(-1);

            while (cursor.moveToNext()) {
                String wordType = SpeechHelper.decryptHex(
                        cursor.getString(cursor.getColumnIndex("wordtype"))
                );
                builder.append("● " + wordType + "\n");
                String description = SpeechHelper.decryptHex(
                        cursor.getString(cursor.getColumnIndex("description"))
                );
                builder.append(description + "\n");
            }
        }

        return builder.toString();
    }

    /**
     * Appends without clearing existing text, stripping the same markers as toWordMap. Afterwards
     * the caret moves to the start so the view opens at the top. A null or empty cursor changes
     * nothing.
     */
    public void showWordDetails(Cursor cursor, EditText editText) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(-1);

            while (cursor.moveToNext()) {
                String wordType = SpeechHelper.decryptHex(
                        cursor.getString(cursor.getColumnIndex("wordtype"))
                );
                wordType = wordType != null ?
                        wordType.replace("[C]", "").replace("[Z]", "") : "";
                editText.append("★★ " + wordType);
                editText.append("\n\n");
                String description = SpeechHelper.decryptHex(
                        cursor.getString(cursor.getColumnIndex("description"))
                );
                editText.append(description);
                editText.append("\n\n");
            }

            Selection.setSelection(editText.getText(), 0);
        }
    }
}
