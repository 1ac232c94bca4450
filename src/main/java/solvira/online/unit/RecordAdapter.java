/*
 * Adapts a list of RecordBase records to item_row views that show each record's title and mdate
 * values. The row at selectedPosition gets a vertical gradient background, and with the default of
 * -1 no row matches.
 */
package solvira.online.unit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import solvira.extendstudy04.free.com.R;

public class RecordAdapter extends BaseAdapter {
    protected Context context;
    /**
     * Color ints for the top-to-bottom gradient of the selected row.
     */
    protected int[] gradientColors = {-16732672, -16741120, -16751360};
    protected LayoutInflater inflater;
    protected List records = null;
    protected int selectedPosition = -1;

    public RecordAdapter(Context context, List records) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            RecordBase record = (RecordBase) this.records.get(position);
            // A passed-in view is reused, and a new row is inflated only when it is null.
            if (view == null) view = this.inflater.inflate(R.layout.item_row, null);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
            // Setting null on every other row clears a gradient that a recycled view may still
            // carry from the selected position.
            view.setBackgroundDrawable(this.selectedPosition == position ? gradientDrawable : null);
            ((TextView) view.findViewById(R.id.title)).setText(record.get("title"));
            ((TextView) view.findViewById(R.id.update)).setText(record.get("mdate"));
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
