/*
 * Click handler that finishes the activity held by its BannerListFragment host.
 */
package solvira.extendstudy.com;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BannerListFragment host;

    FinishClickListener(final BannerListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.finish();
    }
}
