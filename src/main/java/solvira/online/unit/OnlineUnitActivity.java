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

    public static void launch(Context paramActivity) {
        paramActivity.startActivity(new Intent(paramActivity, OnlineUnitActivity.class));
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        int i = 1;
        super.onCreate(paramBundle);
        setContentView(R.layout.rss_item_list);
        this.context = this;
        ((TextView) findViewById(R.id.itemCaption)).setText(getString(R.string.onLineUnit));
        // 16908298 is the platform id android.R.id.list, so the layout must contain a ListView
        // with that id.
        this.listView = ((ListView) findViewById(16908298));
        this.listView.setOnItemClickListener(new ActivityItemClickListener(this));
        // The argument built here is never read by LoadUnitsTask.doInBackground, which decrypts
        // the R.string.al resource itself.
        LoadUnitsTask localLoadUnitsTask = new LoadUnitsTask(this);
        String[] arrayOfString = new String[i];
        arrayOfString[0] = (getString(R.string.BlogItem1) + "al");
        localLoadUnitsTask.execute(arrayOfString);
    }
}
