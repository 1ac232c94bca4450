/*
 * Loads the encrypted item list for one unit and installs it in the activity's sectioned list. The
 * unit id is mapped to a string resource on a background thread. onPostExecute then either builds
 * a UnitSectionAdapter from that resource under a header view or shows the online error message.
 * The progress dialog is dismissed in both cases.
 */
package solvira.online.unit;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;

import solvira.extendstudy04.free.com.R;
import app.support.common.AdCounter;

class LoadHeaderTask extends AsyncTask {
    final UnitItemsActivity activity;

    LoadHeaderTask(UnitItemsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        String[] params = (String[]) os;
        // The id must be a decimal integer, since parseInt throws on anything else.
        int code = Integer.parseInt(params[0]);
        int strId = R.string.au1;
        // Ids 1 through 19 each select one resource, with 1 and 9 both mapping to au1. Any other
        // id yields an empty string, which onPostExecute treats as a failure.
        switch (code){
            case 5: strId = R.string.au6; break;
            case 2: strId = R.string.au2; break;
            case 3: strId = R.string.au4; break;
            case 4: strId = R.string.au5; break;
            case 15: strId = R.string.au15; break;
            case 6: strId = R.string.au7; break;
            case 17: strId = R.string.au17; break;
            case 8: strId = R.string.au9; break;
            case 9: strId = R.string.au1; break;
            case 18: strId = R.string.au18; break;
            case 7: strId = R.string.au8; break;
            case 19: strId = R.string.au19; break;
            case 10: strId = R.string.au10; break;
            case 11: strId = R.string.au11; break;
            case 12: strId = R.string.au12; break;
            case 13: strId = R.string.au13; break;
            case 14: strId = R.string.au14; break;
            case 16: strId = R.string.au16; break;
            case 1: strId = R.string.au1; break;
            default: return "";
        }
        return this.activity.context.getString(strId);
    }

    @Override
    protected void onPostExecute(Object content) {
        String result = (String) content;
        this.activity.progressDialog.dismiss();
        // An empty result, as from an unknown id, gets the error message instead of an adapter.
        if (result.length() > 0) {
            this.activity.listView.setHeaderView(LayoutInflater.from(this.activity.context).inflate(R.layout.item_composer_header, this.activity.listView, false));
            // The adapter is also stored in the activity's field as it is set, and activity.title
            // becomes the single section name.
            this.activity.listView.setAdapter(this.activity.adapter = new UnitSectionAdapter(this.activity.context, result, this.activity.title));
            return;
        }
        AdCounter.showMessage(this.activity.context, this.activity.context.getString(R.string.onLineErr));
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.Loading));
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

}
