/*
 * Shows the list of online units. onCreate wires the list view to ActivityItemClickListener and
 * starts LoadUnitsTask, which fills items and sets the adapter. items is the same list object the
 * RecordAdapter reads, and the task creates and dismisses progressDialog.
 */
package solvira.online.unit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solvira.extendstudy.com.BaseAdActivity;
import solvira.extendstudy04.free.com.R;

public class OnlineUnitActivity extends BaseAdActivity {
    Context context;
    ListView listView;
    List items = new ArrayList();
    ProgressDialog progressDialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OnlineUnitActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_item_list);
        // The tasks and the click listener reach the activity through this field and use it as
        // their Context.
        this.context = this;
        ((TextView) findViewById(R.id.itemCaption)).setText(getString(R.string.onLineUnit));
        // The layout must contain a ListView with the platform id android.R.id.list.
        this.listView = ((ListView) findViewById(android.R.id.list));
        this.listView.setOnItemClickListener(new ActivityItemClickListener(this));
        LoadUnitsTask loadUnitsTask = new LoadUnitsTask(this);
        String[] args = new String[1];
        args[0] = (getString(R.string.BlogItem1) + "al");
        loadUnitsTask.execute(args);
    }
}
