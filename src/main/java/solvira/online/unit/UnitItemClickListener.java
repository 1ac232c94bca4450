/*
 * Stores the tapped UnitItem on the activity and, for index 0, starts LoadContentTask on a URL
 * built from a string resource prefix plus the item's itemId.
 */
package solvira.online.unit;

import android.view.View;
import android.widget.AdapterView;

class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final UnitItemsActivity activity;

    UnitItemClickListener(UnitItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // This is set before the task runs because LoadContentTask.onPostExecute reads the item's
        // title and date.
        this.activity.selectedItem = ((UnitItem) parent.getAdapter().getItem(position));
        if (this.activity.selectedItem.index == 0) {
            LoadContentTask loadContentTask = new LoadContentTask(this.activity);
            String[] urls = new String[1];
            urls[0] = (this.activity.getString(this.activity.itemTitleIds[this.activity.selectedItem.index]) + this.activity.selectedItem.itemId);
            loadContentTask.execute(urls);
        }
    }
}
