/*
 * Adapter that shows one row per unit from a list of maps holding wordname, wordcount and
 * readcount values. getView reuses or inflates a unit_row and then fills in the name and the
 * progress. Progress shows both counts, then a percentage, "---" when either count is zero, or a
 * completion image when every word has been read.
 */
package solvira.extendstudy.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import solvira.extendstudy04.free.com.R;

public class UnitListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each element must be a Map whose wordcount and readcount are integer strings, since
     * showUnitState parses them with Integer.parseInt.
     */
    private ArrayList items;

    public UnitListAdapter(Context c, ArrayList items) {
        context = c;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    private View showUnitName(View convertView, int position) {
        TextView tvUnitName = (TextView)convertView.findViewById(R.id.tvUnitName);
        tvUnitName.setText((String)((Map)items.get(position)).get("wordname"));
        // Returns the text view, not the row; getView ignores the result.
        return tvUnitName;
    }

    // 顯示單字進度數量和百分比
    private View showUnitState(View convertView, int position) {
        TextView tvUnitState = (TextView)convertView.findViewById(R.id.tvUnitState);
        // 顯示數量
        String wordCountText = (String)((Map)items.get(position)).get("wordcount");
        String readCountText = (String)((Map)items.get(position)).get("readcount");
        tvUnitState.setText(String.format(context.getString(R.string.UnitState),wordCountText, readCountText));
        TextView tvReadPercentage = (TextView)convertView.findViewById(R.id.tvReadPercentage);
        // Both views are reset on every call, because a recycled row may still show another unit's
        // completion image.
        tvReadPercentage.setVisibility(View.VISIBLE);
        ImageView ivReadPercentage = (ImageView)convertView.findViewById(R.id.ivReadPercentage);
        ivReadPercentage.setVisibility(View.INVISIBLE);
        
        int wordCount = Integer.parseInt(wordCountText);
        int readCount = Integer.parseInt(readCountText);
		String percent = "---";
        // Integer division truncates before rounding, e.g. 30 words with 7 read gives 700/30 = 23.
        if (wordCount != 0 && readCount != 0) {
        	// A fully read unit shows the image instead of any percentage and returns early.
        	if (readCount>0 && wordCount==readCount) {
        		tvReadPercentage.setText("");
        		tvReadPercentage.setVisibility(View.INVISIBLE);
        		ivReadPercentage.setVisibility(View.VISIBLE);
        		return tvUnitState;
            }
			int rate = Math.round(readCount*100/wordCount);
			percent = String.format("%1$d", rate);
        }

        tvReadPercentage.setText(percent);
        return tvUnitState;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // reuse views
        if (rowView == null) {
            // Inflated without a parent, only when no recycled row is passed in.
            rowView = inflater.inflate(R.layout.unit_row, null);
        }
        // 顯示主題名稱
        showUnitName(rowView, position);
        //顯示數量
        showUnitState(rowView, position);
        return rowView;
    }
}
