package app.feed;

import android.os.AsyncTask;

/**
 * Runs a single fetch off the UI thread; onPostExecute lets the source either start the next URL
 * or report to the banner.
 */
class FeedLoadTask extends AsyncTask<String, Void, Boolean> {
    final FeedSource source;

    @Override
    protected Boolean doInBackground(String... params) {
        Boolean b = false;
        b = source.fetch(params);
        return b;
    }

    @Override
    protected void onPreExecute() {
        source.onStart();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        source.continueFetch();
    }

    FeedLoadTask(FeedSource bLoader) {
        source = bLoader;
    }
}
