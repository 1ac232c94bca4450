/*
 * Shows each unit's share of correct answers as a list and as a bar chart. onCreate shows a
 * progress dialog and starts a thread on run. run sums correct and mistake counts per unit from
 * the word store, fills rows with a numbered name and a score text, and fills scores with the
 * matching percentages. It then messages the handler. showList binds rows to the list view, and
 * showChart draws scores, skipping the chart when no unit was found.
 */
package solvira.extendstudy.com;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class SelfExamUnitList extends BaseAdActivity implements Runnable {
	ProgressDialog progressDialog = null; 
	private Handler handler = new UnitListResultHandler(this);
	/**
	 * One entry per unit in query order, parallel to rows; stays null when the query returns
	 * nothing.
	 */
	double[] scores;
	ArrayList rows;

	/**
	 * Binds every unit row at once, without paging, using the wordname and score keys that run
	 * puts in each map.
	 */
	static void showList(SelfExamUnitList list) {
		((ListView) list.findViewById(R.id.lsList)).setAdapter(new SimpleAdapter(list, list.rows,
				R.layout.selfexamunitlist_row, new String[]{"wordname", "score"},
				new int[]{R.id.seulrUnit, R.id.seulrScore}));
	}

	// Draws a bar per unit with its score percentage
	static void showChart(SelfExamUnitList list) {
		if (list.scores != null) {
			int length = list.scores.length;
			String[] titles = {list.getString(R.string.Result)};
			List values = new ArrayList();
			values.add(list.scores);
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			for (int i = 0; i < titles.length; i++) {
				CategorySeries series = new CategorySeries(titles[i]);
				double[] v = (double[]) values.get(i);
				for (double value : v) {
					series.add(value);
				}
				// CategorySeries numbers its values by position, so toXYSeries places the bars at
				// x positions 1 to n.
				dataset.addSeries(series.toXYSeries());
			}
			int[] colors = {Color.GREEN, Color.YELLOW};
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
			renderer.setAxisTitleTextSize(16.0F);
			renderer.setChartTitleTextSize(20.0F);
			renderer.setLabelsTextSize(15.0F);
			renderer.setLegendTextSize(15.0F);
			for (int i = 0; i < colors.length; i++) {
				SimpleSeriesRenderer r = new SimpleSeriesRenderer();
				r.setColor(colors[i]);
				renderer.addSeriesRenderer(r);
			}
			renderer.setBarSpacing(0.3);
			renderer.setDisplayChartValues(true);
			renderer.setBackgroundColor(-16755456);
			renderer.setApplyBackgroundColor(true);
			renderer.setShowLegend(false);
			renderer.setXAxisMin(0.0);
			// The X axis spans 0 to n + 1, so the bars at 1 to n have a free slot on each side;
			// with 5 units it runs from 0 to 6 with 6 labels.
			int labels = length + 1;
			renderer.setXAxisMax(labels);
			renderer.setYAxisMin(0.0);
			// Percentages fit the fixed 0 to 100 range, shown with five Y labels.
			renderer.setYAxisMax(100.0);
			renderer.setXLabels(labels);
			renderer.setYLabels(5);
			renderer.setAxesColor(Color.GREEN);
			renderer.setLabelsColor(Color.WHITE);
			renderer.setMargins(new int[]{17, 13, 30, 0});
			BarChartView barChart = new BarChartView(dataset, renderer, BarChart.Type.DEFAULT);
			barChart.setValueTextStyle(0, Color.YELLOW, 18.0F);
			GraphicalView view = new GraphicalView(list, barChart);
			((LinearLayout) list.findViewById(R.id.seulChart)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfexamunitlist);
        this.setTitle(getString(R.string.UnitExamResultList));
        scores = null;
        rows = new ArrayList();
        Button back = (Button) findViewById(R.id.lsBack);
    	SpeechHelper.tintButtonGreen(back); 
        back.setOnClickListener(new FinishUnitListListener(this));
		progressDialog = ProgressDialog.show(SelfExamUnitList.this, getString(R.string.ExamAnalysis),
				getString(R.string.ExamAnalysing));
		loaderThread = new Thread(this);
		loaderThread.start();
    }
    
	@Override
	public void run(){
		 Cursor cursor;
		 DatabaseAccess db = new WordStore(this);
		 SQLiteDatabase dbs = db.getDatabase();
		 // The inner union totals answers per unit in two ways: items with itemtype above 0 count
		 // toward the parent of their parent row, and items with itemtype 0 count toward their
		 // direct parent. The outer query adds both parts per unit id, then joins that unit's row
		 // and its wordlist name.
		 String sql = " SELECT D.wordname,sum(Z.correct) correct,sum(Z.mistake) mistake from ( "+
				"\t\tSELECT B.pid,sum(A.correct) correct,sum(A.mistake) mistake FROM extendstudy A "+
				"\t\tinner join extendstudy B on(B._id=A.pid)"+
				"\t\twhere A.pid>0 and A.itemtype>0"+
				"\t\tgroup by B.pid"+
				"\t\tunion all"+
				"\t\tSELECT A.pid,sum(A.correct) corrent,sum(A.mistake) mistake FROM extendstudy A"+
				"\t\twhere A.pid>0 and A.itemtype=0"+
				"\t\tgroup by A.pid ) Z inner join extendstudy C on(C._id=Z.pid) inner join wordlist D on(D._id=C.wordid) group by Z.pid"; 
		 HashMap  row;
		 int mistake,correct,i;
		 String scoreText,unitName;
		 DecimalFormat f = new DecimalFormat("#");
		 cursor = dbs.rawQuery(sql, null); 
		 if (cursor != null && cursor.getCount() > 0){
			 // Sized to the row count, so index i - 1 below always has a slot.
			 scores = new double[cursor.getCount()];
		 	 cursor.moveToPosition(-1);
	         i = 0;
			 while(cursor.moveToNext()){ 
         		row = new HashMap();
         		correct = Integer.valueOf(cursor.getString(cursor.getColumnIndex("correct")));
         		mistake = Integer.valueOf(cursor.getString(cursor.getColumnIndex("mistake")));
         		// i is incremented before use, so list labels start at 1 while array indices start
         		// at 0.
         		i++;
         		unitName = SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordname")));
        		row.put("wordname",i+": "+unitName);
        		if (correct+ mistake > 0){
        			// Integer division runs before the value becomes a double, so 2 correct and 1
        			// mistake give 200 / 3 = 66, not 66.67.
        			scores[i - 1] = correct * 100 / (correct + mistake);
        			scoreText = f.format(scores[i - 1]);
        		}else{
        			// A unit with no answers plots as 0, but its list text is --- rather than 0.
        			scores[i - 1] = 0;
        			scoreText = "---";
        		}
         		row.put("score",scoreText);
         		rows.add(row);
	         }  
		 } 
        if (cursor != null)cursor.close(); 
		 db.close();
		 // Sent even with no rows, when scores is still null and showChart skips the chart.
		 handler.sendEmptyMessage(0); 
	} 
 
    @Override
	protected void onDestroy(){
    	// Clears only the list rows; scores is left as it is.
    	rows.clear();
    	super.onDestroy();
    }
    
   	static Thread loaderThread;
}
