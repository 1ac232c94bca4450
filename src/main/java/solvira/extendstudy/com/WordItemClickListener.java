/*
 * Item click handler for BannerListFragment's list that passes the tapped row, cast to HashMap, to
 * the host's listener through onWordChosen.
 */
package solvira.extendstudy.com;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class WordItemClickListener implements AdapterView.OnItemClickListener {
    final BannerListFragment host;

    WordItemClickListener(final BannerListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int i, long l) {
        host.listener.onWordChosen((HashMap) av.getItemAtPosition(i));
    }
}
