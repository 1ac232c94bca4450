package solvira.online.unit;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final OnlineUnitActivity activity;

    ActivityItemClickListener(OnlineUnitActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The adapter must hold Article records, as LoadUnitsTask fills it.
        Article localArticle = (Article) paramAdapterView.getAdapter().getItem(paramInt);
        String source = localArticle.get("source");
        // The id is passed as the string form of the int stored by Article, and LoadHeaderTask
        // parses it back to an int.
        UnitItemsActivity.launch(this.activity.context, localArticle.get("id"), localArticle.get("title"), source);
    }
}
