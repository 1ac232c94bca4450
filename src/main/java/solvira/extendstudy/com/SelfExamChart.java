/*
 * Shows the trend of recent test scores as a line chart with a one-line summary. onCreate resets
 * the shared fields, shows a progress dialog and starts a thread on run. run reads up to 200 of
 * the newest testrecord rows and puts their scores, oldest first, into one double array in scores.
 * It also writes the date range, mean and standard deviation into analysisText, then sends message
 * 0 to the handler. showChart reads that array and that text to build the chart on the activity's
 * views.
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
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import app.core.dictionary.BannerStore;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

public class SelfExamChart extends BaseAdActivity implements
		Runnable {
	ProgressDialog progressDialog = null;
	private Handler handler = new ExamChartHandler(this);
	String analysisText;
   	static Thread loaderThread;
   	/**
   	 * Holds at most one double[]: run adds it at index 0 before filling it, and showChart reads
   	 * only that index.
   	 */
   	List scores;

	// Draws the score trend line and shows the summary text
	static void showChart(SelfExamChart chart) {
		// Empty until run has added its array; onDestroy clears it again, so a later call draws
		// nothing.
		if (!chart.scores.isEmpty()) {
			String[] titles = {chart.getString(R.string.Result)};
			List values = chart.scores;
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			for (int i = 0; i < titles.length; i++) {
				XYSeries series = new XYSeries(titles[i]);
				// titles has one entry, so only the array at index 0 becomes a series, each
				// point's x being its position, oldest first.
				double[] v = (double[]) values.get(i);
				for (int k = 0; k < v.length; k++) {
					series.add(k, v[k]);
				}
				dataset.addSeries(series);
			}
			((TextView) chart.findViewById(R.id.secChartDesc)).setText(chart.analysisText);
			// colors and styles are parallel one-entry arrays, giving one renderer matched to the
			// single series by index.
			int[] colors = {-14296612};
			PointStyle[] styles = {PointStyle.POINT};
			XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
			renderer.setAxisTitleTextSize(16.0F);
			renderer.setChartTitleTextSize(20.0F);
			renderer.setLabelsTextSize(20.0F);
			renderer.setLegendTextSize(20.0F);
			renderer.setPointSize(5.0F);
			renderer.setMargins(new int[]{20, 15, 15, 15});
			for (int i = 0; i < colors.length; i++) {
				XYSeriesRenderer r = new XYSeriesRenderer();
				r.setColor(colors[i]);
				r.setPointStyle(styles[i]);
				renderer.addSeriesRenderer(r);
			}
			int rendererCount = renderer.getSeriesRendererCount();
			for (int i = 0; i < rendererCount; i++) {
				((XYSeriesRenderer) renderer.getSeriesRendererAt(i)).setLineWidth(2.0F);
			}
			renderer.setChartTitle("");
			renderer.setGridColor(-2998814);
			renderer.setShowGrid(true);
			renderer.setBackgroundColor(-9690996);
			renderer.setApplyBackgroundColor(true);
			renderer.setXTitle("");
			renderer.setYTitle("");
			renderer.setXAxisMin(0.0);
			// The X axis runs from the first index to the last, e.g. 0 to 4 for five scores; the Y
			// axis is fixed at 0 to 100 whatever the data.
			renderer.setXAxisMax(((double[]) chart.scores.get(0)).length - 1);
			renderer.setYAxisMin(0.0);
			renderer.setYAxisMax(100.0);
			renderer.setXLabels(10);
			renderer.setYLabels(10);
			renderer.setAxesColor(Color.GREEN);
			renderer.setLabelsColor(Color.WHITE);
			LineChart lineChart = new LineChart(dataset, renderer);
			GraphicalView view = new GraphicalView(chart, lineChart);
			((LinearLayout) chart.findViewById(R.id.chart)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfexamchart);
        this.setTitle(getString(R.string.UnitExamChart));
        // Both fields are reset before the loader thread starts, since run writes them from that
        // thread.
        analysisText = "";
        scores = new ArrayList();
		Button btnBack = (Button) findViewById(R.id.secBack);
    	SpeechHelper.tintButtonGreen(btnBack); 
		btnBack.setOnClickListener(new ChartCloseListener(this));
		Button btnList = (Button) findViewById(R.id.secBtnList);
		btnList.setOnClickListener(new OpenExamListListener(this));
		Button btnUnit = (Button) findViewById(R.id.secBtnUnit);
		btnUnit.setOnClickListener(new OpenUnitListListener(this));
		progressDialog = ProgressDialog.show(SelfExamChart.this, getString(R.string.ExamAnalysis),
				getString(R.string.ExamAnalysing));
		// loaderThread is static, so each new chart screen replaces the reference held from the
		// previous one.
		loaderThread = new Thread(this);
		loaderThread.start();
    }
    
	@Override
	public void run(){
		 String newestDate,oldestDate,sql;
		 double sum,sum2,avg,sd,v;
		 double[] x;
		 Cursor cursor;
		 int i,n;
		 DecimalFormat f = new DecimalFormat("#.#");
		 DatabaseAccess db = new BannerStore(this);
		 SQLiteDatabase dbs = db.getDatabase();
		 // Newest first and capped at 200 rows, so the chart covers only the latest 200 tests.
		 sql = " select testdate,score from testrecord order by testdate DESC limit 0,200";
		 newestDate = oldestDate = "";
		 i = n = 0;
		 sum = 0;
		 cursor = dbs.rawQuery(sql , null);
		 n = cursor.getCount();
		 // Sized to the row count and added to scores before it is filled, so the list holds the
		 // same array that the loop writes.
		 x = new double[n];
		 scores.add(x);
		 sum2 = 0;
		 cursor.moveToPosition(-1); 
         while(cursor.moveToNext()){  
         	oldestDate = cursor.getString(cursor.getColumnIndex("testdate"));
         	// With descending order the first row is the newest date and the last row left in
         	// oldestDate is the oldest.
         	if (i==0) newestDate = oldestDate;
         	// Rows arrive newest first, so each one is written from the end: with n = 3, row 0
         	// goes to x[2] and row 2 to x[0], leaving x in oldest-to-newest order.
         	x[n - i - 1] = Float.valueOf(cursor.getString(cursor.getColumnIndex("score")));
         	sum = sum + x[n - i - 1];
         	// Running sums of the values and of their squares give the mean and variance in one
         	// pass.
         	sum2 = sum2 + x[n - i - 1] * x[n - i - 1];
         	i++;
         }
         cursor.close();
		 db.close();
         sd = avg = 0;
         // Population variance is the mean of squares minus the squared mean: scores 60 and 80
         // give avg 70, sum2/n 5000, v 100 and sd 10. With no rows the guard skips the division,
         // avg and sd stay 0, and both dates stay empty.
         if (n > 0){
        	 avg = sum / n;
        	 v = sum2 / n - avg * avg;
        	 sd = Math.sqrt(v);
         }
         // The format string takes oldest date, newest date, mean and deviation in that order; the
         // #.# pattern keeps at most one decimal, so 70.0 prints as 70.
         analysisText = String.format(getString(R.string.AnalysisValue), 
        		 oldestDate, newestDate, f.format(avg), f.format(sd));
		 // Sent only after scores and analysisText are complete, and sent even when the table is
		 // empty.
		 handler.sendEmptyMessage(0);
	}
 
    @Override
	protected void onDestroy(){
    	scores.clear();
    	super.onDestroy();
    }
}
