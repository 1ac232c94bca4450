/*
 * Fetches an article page off the main thread and opens it in BannerItemWebView. onPreExecute
 * shows a blocking progress dialog, doInBackground passes the single URL to fetchContent, and
 * onPostExecute dismisses the dialog and hands the HTML plus the selected item's title and date
 * over as extras.
 */
package solvira.online.unit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import solvira.extendstudy.com.BannerItemWebView;
import solvira.extendstudy04.free.com.R;

class LoadContentTask extends AsyncTask {
    final UnitItemsActivity activity;

    LoadContentTask(UnitItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] os) {
        String[] urls = (String[]) os;
        return this.activity.fetchContent(urls[0]);
    }

    @Override
    protected void onPostExecute(Object content) {
        // fetchContent returns an error message instead of an empty string, so the viewer opens
        // with that text when the fetch fails or finds nothing.
        String result = (String) content;
        this.activity.progressDialog.dismiss();
        Intent intent = new Intent(this.activity.getApplicationContext(), BannerItemWebView.class);
        intent.putExtra("noSave", "noSave");
        intent.putExtra("content:encoded", result);
        // selectedItem must be set before execute, as UnitItemClickListener does; the English
        // title serves as both category and title.
        intent.putExtra("category", this.activity.selectedItem.englishTitle);
        intent.putExtra("title", this.activity.selectedItem.englishTitle);
        intent.putExtra("pubDate", this.activity.selectedItem.date);
        this.activity.startActivity(intent);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.getString(R.string.Loading));
        this.activity.progressDialog.setIndeterminate(false);
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }
}
