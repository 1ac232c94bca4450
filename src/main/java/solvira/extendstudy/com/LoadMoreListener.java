package solvira.extendstudy.com;

import solvira.tools.ui.OnLoadMoreListener;

/**
 * Requests the next page of banners unless a load is already running.
 */
class LoadMoreListener implements OnLoadMoreListener {
    final BannerListFragment host;

    LoadMoreListener(final BannerListFragment host) {
        this.host = host;
    }

    @Override
    public void onLoadMore() {
        // The loading flag acts as an in-flight guard. WordLoadTask clears it in onPostExecute.
        if (!host.loading) {
            host.loading = true;
            new WordLoadTask(host).execute();
        }
    }
}
