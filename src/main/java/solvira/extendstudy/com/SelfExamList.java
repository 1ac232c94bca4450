/*
 * Lists the latest test records, 14 per page, with paging buttons. onCreate shows a progress
 * dialog and starts a thread on run. run loads up to 200 of the newest testrecord rows as string
 * maps into rows, counts them in count, and messages the handler. showPage moves offset by whole
 * pages, sets the up and down buttons from the new position and binds that slice of rows to the
 * list view.
 */
package solvira.extendstudy.com;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.dictionary.BannerStore;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

public class SelfExamList extends BaseAdActivity implements Runnable {
	ProgressDialog progressDialog = null; 
	private Handler handler = new ExamListResultHandler(this);
	/**
	 * offset is the index of the first row shown; count is set only by run and equals the size of
	 * rows.
	 */
	int offset, count;
	ArrayList rows;
	Button upButton, downButton;

	// Moves the page by the given number of pages (14 rows each) and shows it
	static void showPage(SelfExamList list, int direction) {
		if (list.count != 0) {
			ArrayList page = new ArrayList();
			// Paging applies only beyond one page; with 14 rows or fewer both buttons stay off and
			// offset is left as it is.
			if (list.count > 14) {
				list.upButton.setEnabled(true);
				list.downButton.setEnabled(true);
				// E.g. count 30, offset 14, direction 1: offset becomes 28, 28 + 14 >= 30 disables
				// down, and rows 28 and 29 are shown. A direction of 0 redraws the current page.
				list.offset = direction * 14 + list.offset;
				if (list.offset == 0) {
					list.upButton.setEnabled(false);
				} else if (list.offset + 14 >= list.count) {
					list.downButton.setEnabled(false);
				}
			} else {
				list.upButton.setEnabled(false);
				list.downButton.setEnabled(false);
			}
			for (int i = 0; i < 14; i++) {
				int index = list.offset + i;
				// Stops at count, so the last page may hold fewer than 14 rows.
				if (index >= list.count) break;
				page.add(list.rows.get(index));
			}
			((ListView) list.findViewById(R.id.lsList)).setAdapter(new SimpleAdapter(list, page,
					R.layout.selfexamlist_row,
					new String[]{"testdate", "score", "correct", "mistake"},
					new int[]{R.id.selrDate, R.id.selrScore, R.id.selrCorrect, R.id.selrMistake}));
		}
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfexamlist);
        this.setTitle(getString(R.string.UnitExamList));
        // Only offset is reset here; count starts from its field default of 0 and is raised by
        // run.
        offset = 0;
        rows = new ArrayList();
        upButton = (Button) findViewById(R.id.selUp);
        upButton.setOnClickListener(new PreviousExamPageClickListener(this));
        downButton = (Button) findViewById(R.id.selDown);
        downButton.setOnClickListener(new NextExamPageClickListener(this));
        Button back = (Button) findViewById(R.id.selBack);
    	SpeechHelper.tintButtonGreen(back); 
        back.setOnClickListener(new FinishExamListListener(this));
		progressDialog = ProgressDialog.show(SelfExamList.this, getString(R.string.ExamAnalysis),
				getString(R.string.ExamAnalysing));
		loaderThread = new Thread(this);
		loaderThread.start();
    }
    
	@Override
	public void run(){
		 Cursor cursor;
		 DatabaseAccess db = new BannerStore(this);
		 SQLiteDatabase dbs = db.getDatabase();
		 String sql = " select testdate,score,correct,mistake from testrecord order by testdate DESC limit 0,200";
		 HashMap  row;
		 cursor = dbs.rawQuery(sql, null);
		 // Rows are added only for a non-empty result; count grows in step, so it always matches
		 // rows.size().
		 if (cursor != null && cursor.getCount() > 0){
		 	 cursor.moveToPosition(-1);
	         while(cursor.moveToNext()){
	         	count++;
	         	row = new HashMap();
	         	// Map keys match the from-keys that showPage gives the SimpleAdapter; values stay
	         	// as strings.
	         	row.put("testdate",cursor.getString(cursor.getColumnIndex("testdate")));
	         	row.put("score",cursor.getString(cursor.getColumnIndex("score")));
	         	row.put("correct",cursor.getString(cursor.getColumnIndex("correct")));
	         	row.put("mistake",cursor.getString(cursor.getColumnIndex("mistake")));
	         	rows.add(row);
	         }  
		 }
        if (cursor != null)cursor.close();
		 db.close(); 
		 // Sent even when nothing was loaded, leaving count at 0, so showPage does nothing.
		 handler.sendEmptyMessage(0); 
	}
	
	@Override
	protected void onDestroy(){
		rows.clear();
		super.onDestroy();
	}
    
   	static Thread loaderThread;
}
