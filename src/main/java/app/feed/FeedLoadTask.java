/*
 * Runs a FeedSource's fetch on the AsyncTask worker thread, then calls continueFetch on the main
 * thread; the Boolean result is not passed on.
 */
package app.feed;

import android.os.AsyncTask;

class FeedLoadTask extends AsyncTask<String, Void, Boolean> {
    final FeedSource source;

    @Override
    protected Boolean doInBackground(String... params) {
        return source.fetch(params);
    }

    @Override
    protected void onPreExecute() {
        source.onStart();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        source.continueFetch();
    }

    FeedLoadTask(FeedSource source) {
        this.source = source;
    }
}
