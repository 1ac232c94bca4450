package solvira.online.unit;

import android.view.View;
import android.widget.AdapterView;

class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final UnitItemsActivity activity;

    UnitItemClickListener(UnitItemsActivity paramUnitItemsActivity) {
        this.activity = paramUnitItemsActivity;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.selectedItem = ((UnitItem) paramAdapterView.getAdapter().getItem(paramInt));
        // Only items with index 0 open content; UnitItem always sets index to 0.
        if (this.activity.selectedItem.index == 0) {
            LoadContentTask localLoadContentTask = new LoadContentTask(this.activity);
            String[] arrayOfString = new String[1];
            // The URL is the string resource prefix followed directly by itemId, with no
            // separator.
            arrayOfString[0] = (this.activity.getString(this.activity.itemTitleIds[this.activity.selectedItem.index]) + this.activity.selectedItem.itemId);
            localLoadContentTask.execute(arrayOfString);
        }
    }
}
