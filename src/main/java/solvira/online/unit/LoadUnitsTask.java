/*
 * Fills OnlineUnitActivity's shared items list with Article records and shows them through a
 * RecordAdapter. The data comes from a string resource decrypted with the key from SpeechHelper.
 * Decryption and parsing run in the background while a progress dialog blocks the screen.
 */
package solvira.online.unit;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONObject;

import solvira.extendstudy04.free.com.R;
import app.core.dictionary.AesDecryptor;
import app.core.dictionary.SpeechHelper;

class LoadUnitsTask extends AsyncTask {
    final OnlineUnitActivity activity;

    LoadUnitsTask(OnlineUnitActivity onlineUnitActivity) {
        super();
        this.activity = onlineUnitActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String string = this.activity.context.getString(R.string.al);
        // An empty resource means there is nothing to load, so the task returns false and no
        // adapter is set.
        boolean b = string.length() > 0;
        if (b) {
            try {
                // Clearing first keeps a rerun from appending duplicates to the list the adapter
                // shows.
                this.activity.items.clear();
                String str = SpeechHelper.getSpeechKey(this.activity.context);
                str = AesDecryptor.decrypt(string, str);
                JSONObject jsonObject = new JSONObject(str);
                // The JSON is an object keyed by consecutive numbers from "1" up to its length, so
                // {"1":{...},"2":{...}} yields two Articles; a gap in the keys makes get throw.
                int i = 1;
                while (i <= jsonObject.length()) {
                    JSONObject unitJson = (JSONObject) jsonObject.get(String.valueOf(i));
                    Article article = new Article(unitJson.getInt("id"), unitJson.getString("title"), unitJson.getString("source"), unitJson.getString("mdate"));
                    this.activity.items.add(article);
                    i += 1;
                }
            } catch (Exception e) {
                return Boolean.valueOf(true);
            }
        }
        return Boolean.valueOf(b);
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.Loading));
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        Boolean loaded = (Boolean) result;
        this.activity.progressDialog.dismiss();
        if (loaded.booleanValue()) {
            this.activity.listView.setAdapter(new RecordAdapter(this.activity.context, this.activity.items));
            ((RecordAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
            return;
        }
    }


}
