/*
 * Runs one sentence source in the background, then on the main thread either starts a task for the
 * next key or reports all results to the banner as "Sentence".
 */
package app.sentence;

import android.os.AsyncTask;

class SentenceLoadTask extends AsyncTask<SentenceSource, Void, Boolean> {
    final SentenceFetcher fetcher;

    @Override
    protected Boolean doInBackground(SentenceSource... params) {
        // A missing source gives false, but onPostExecute still advances the chain.
        if(params[0] == null) {
            return false;
        }

        return ((LtnSentenceSource) params[0]).loadSentences(fetcher.results);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if(fetcher.index != -1) {
            fetcher.index++;

            if (fetcher.index < fetcher.sources.size()) {
                new SentenceLoadTask(fetcher).execute((SentenceSource) fetcher.sources.get(fetcher.index));
                return;
            }

            // Clearing the sources makes any later fetchNext return at once.
            fetcher.sources.clear();
        }
        fetcher.banner.onItemsLoaded("Sentence", fetcher.results);

    }

    SentenceLoadTask(SentenceFetcher fetcher) {
        this.fetcher = fetcher;
    }
}
