/*
 * Loads the next page of up to 30 banner rows off the UI thread for BannerListFragment and
 * advances the host's offset. On the UI thread it appends them to the host's items, clears the
 * loading flag and tells the list whether more may follow.
 */
package solvira.extendstudy.com;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.core.dictionary.BannerStore;

class WordLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final BannerListFragment host;

    WordLoadTask(BannerListFragment host) {
        this.host = host;
    }

    @Override()
    protected ArrayList doInBackground(Void[] params) {
        ArrayList maps = null;
        try {
            BannerStore store = new BannerStore(host.activity);
            maps = store.getBannerList(host.offset, 30);
            store.close();
            host.offset += maps.size();
        } catch (Exception ignored) {
        }
        return maps;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        host.loading = false;
        if (result != null && result.size() > 0) {
            host.items.addAll(result);
            host.adapter.notifyDataSetChanged();
            host.listView.setAllLoaded(false);
        } else {
            host.listView.setAllLoaded(true);
        }
        super.onPostExecute(result);
    }
}
