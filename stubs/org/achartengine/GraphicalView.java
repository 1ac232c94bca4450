// Stand-in for achartengine (org.achartengine), which no registry serves here: a small working replacement written from this project's calls.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.AbstractChart;

/** A view that draws one chart over its whole area. */
public class GraphicalView extends View {
    private final AbstractChart mChart;
    private final Paint mPaint = new Paint();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        mChart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() > 0 ? getWidth() : canvas.getWidth();
        int height = getHeight() > 0 ? getHeight() : canvas.getHeight();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mChart.draw(canvas, 0, 0, width, height, mPaint);
    }
}
