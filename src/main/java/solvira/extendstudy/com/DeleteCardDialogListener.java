/*
 * Dialog confirm handler for EnhanceWordShow. It deletes the card under the cursor, requeries the
 * cards ordered by readflag, and redraws the current word.
 */
package solvira.extendstudy.com;

import android.content.DialogInterface;

import app.core.dictionary.DatabaseAccess;

class DeleteCardDialogListener implements android.content.DialogInterface.OnClickListener {
    final EnhanceWordShow activity;

    public void onClick(DialogInterface arg0, int arg1) {
        // The position is read before the cursor is closed. After deleting the last of 5 cards, cp
        // 4 is clamped to 3.
        int cp = activity.cursor.getPosition();
        activity.dbHelper.deleteWordCard(DatabaseAccess.getColumnString(activity.cursor, "_id"));
        activity.cursor.close();
        activity.cursor = activity.dbHelper.getDatabase().rawQuery(" select A._id,A.wordid,B.wordname from wordcard A inner join wordlist B on(B._Id=A.wordid) order by A.readflag", null);
        int tcount = activity.cursor.getCount();
        // With no cards left, the new cursor is not moved before showCurrentWord runs.
        if (tcount > 0) {
            if (cp >= tcount) cp = tcount - 1;
            activity.cursor.moveToPosition(cp);
        }
        activity.showCurrentWord();
    }

    DeleteCardDialogListener(EnhanceWordShow ews) {
        activity = ews;
    }
}
