/*
 * Handles a tap in the online unit list by reading the tapped Article's id, title and source and
 * opening UnitItemsActivity for that unit.
 */
package solvira.online.unit;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineUnitActivity activity;

    ActivityItemClickListener(OnlineUnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list's adapter is the RecordAdapter over Article records set by LoadUnitsTask, so
        // the cast holds.
        Article article = (Article) parent.getAdapter().getItem(position);
        String source = article.get("source");
        UnitItemsActivity.launch(this.activity.context, article.get("id"), article.get("title"), source);
    }
}
