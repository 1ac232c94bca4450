/*
 * Adapter over a list of word-row maps, with a display mode read from the LocalPrefs key
 * uwlf_wordList (0 by default). In mode 0 the mark icon follows readflag. In modes 1 and 2 it
 * follows readstate, and mode 2 also shows the drag handle and hides the description. In
 * description mode only the row at descriptionIndex shows its description.
 * WordListItemClickListener calls toggleReadState, which updates both the map and the extendstudy
 * table. moveItem reorders rows for drag sorting.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;
import solvira.lib.ui.DragSortListener;

public class WordListAdapter extends BaseAdapter
        implements DragSortListener {
    private LayoutInflater inflater;
    private Activity activity;
    
    @SuppressWarnings("rawtypes")
    private ArrayList items;
    /**
     * Fixed at construction, so a later preference change needs a new adapter.
     */
    private int displayMode=0;

    // 排序是否已顯示
	private boolean sortHintShown=false;
	// 描述下標、描述啟用、描述模式
	private int descriptionIndex=-1;
	private boolean descriptionEnabled=true;
	private boolean descriptionMode=false;
	
	@SuppressWarnings("rawtypes")
	public WordListAdapter(Activity act,ArrayList items) {
		this.activity=act;
		this.items=items;
		inflater=LayoutInflater.from(activity);
		LocalPrefs prefs=
			new LocalPrefs(act);
		displayMode=prefs.getIntOrDefault("uwlf_wordList",0);
	}

	@SuppressWarnings("unchecked")
	public void toggleReadState(int index) {
		WordStore ws=new WordStore(activity);
		String itemId=((Map<String,String>)items.get(index)).get("_id");
		if (displayMode==1)
		{
			String sql;
			// 讀取單字註記
			if ((""+((Map<String,String>) items.get(index)).get("readstate")).equals("0")) {
				((Map<String,String>) items.get(index)).put("readstate","1");
				// Without an _id only the in-memory map changes.
				if (itemId!=null) {
					sql=new StringBuilder(" update extendstudy set readstate=")
					    .append(String.valueOf(1))
					    .append(" where _id=")
					    .append(itemId)
					    .toString();
					ws.getDatabase().execSQL(sql);
				}
			} else {
				((Map<String,String>) items.get(index)).put("readstate","0");
				if (itemId!=null) {
					sql=new StringBuilder(" update extendstudy set readstate=")
					    .append(String.valueOf(0))
					    .append(" where _id=")
					    .append(itemId).toString();
					ws.getDatabase().execSQL(sql);
				}
			}
		}
		else if (displayMode==0)
		{
			((Map<String,String>) items.get(index)).put("readflag","0");
			// Mode 0 only ever clears readflag to "0"; in mode 2 neither branch runs and the click
			// leaves the row unchanged.
			if (itemId!=null)
			{
				String sql=new StringBuilder(" update extendstudy set readflag=")
				    .append(String.valueOf(0))
				    .append(" where _id=")
				    .append(itemId)
				    .toString();
				ws.getDatabase().execSQL(sql);
			}
		}
		ws.close();
	}

	public View getView(int position,View convertView,ViewGroup parent) {
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.droglistview_cell_item,null);
		}
		// A missing wordname shows as the text "null".
		String itemName=""+((Map<String,?>) items.get(position)).get("wordname");
		((TextView)convertView.findViewById(R.id.itemText)).setText(itemName);
		TextView tvWordState=(TextView)convertView.findViewById(R.id.tvWordState);
		// Fills the WordState format string with the row's correct and mistake values, in that
		// order.
		tvWordState.setText(String.format(activity.getString(R.string.WordState),
			((Map<String,?>)items.get(position)).get("correct"),
			((Map<String,?>)items.get(position)).get("mistake")));
		TextView tvDesc=(TextView)convertView.findViewById(R.id.tvDesc);
		// Opens and closes a WordStore for every bound row to build the description from the row's
		// wordid.
		final WordStore ws=new WordStore(activity);
		final String allTypeDesc=ws.buildDescription(ws
			.getWordTypeDescriptions((String)((Map<String,?>)items.get(position))
			.get("wordid")));
		ws.close();
		tvDesc.setText(allTypeDesc);
		// In description mode only the row at descriptionIndex is shown; otherwise
		// descriptionEnabled alone decides visibility.
		if (descriptionMode)
		{
			if (position!=descriptionIndex)
				tvDesc.setVisibility(View.GONE);
			else
			{
				WordStore ws1=new WordStore(activity);
				String allTypeDesc1=ws1.buildDescription(
				    ws1.getWordTypeDescriptions((String)((Map<?,?>)items.get(position))
				            .get("wordid")));
				ws1.close();
				tvDesc.setText(allTypeDesc1);
				tvDesc.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (!descriptionEnabled)
				tvDesc.setVisibility(View.GONE);
			else
				tvDesc.setVisibility(View.VISIBLE);
		}
		ImageView ivDrag=(ImageView)convertView.findViewById(R.id.ivDrag);
		// Hidden first because convertView is recycled; only mode 2 turns it back on below.
		ivDrag.setVisibility(View.GONE);
		ImageView itemImage=(ImageView)convertView.findViewById(R.id.itemImage);
		// A new listener bound to this position is set on every bind, replacing the one from the
		// recycled row.
		itemImage.setOnClickListener(
	    	new WordListItemClickListener(WordListAdapter.this,position));

        if (displayMode==1||displayMode==2) {
        	// Only readstate "0" shows the off mark; "1" or a missing value shows the on mark.
        	if ("0".equals(((Map<?,?>)items.get(position)).get("readstate"))) {
				itemImage.setImageResource(R.drawable.ic_mark_off);
			} else {
				itemImage.setImageResource(R.drawable.ic_mark_on);
			}
        	// Runs after the description logic above, so mode 2 always hides the description.
        	if (displayMode==2) {
            	tvDesc.setVisibility(View.GONE);
            	ivDrag.setVisibility(View.VISIBLE);
        	}
        		
		} else if (displayMode==0) {
			int readflag;
			// A missing or non-numeric readflag counts as 0 and shows the off mark.
			try {
    			readflag=
    				Integer.parseInt((String)((Map<?,?>)items.get(position)).get("readflag"));
			} catch (Exception ex) {
				readflag=0;
			}
			if (readflag<=0) {
				itemImage.setImageResource(R.drawable.ic_mark_off);
			} else {
				itemImage.setImageResource(R.drawable.ic_mark_on);
			}
		}
		return convertView;
	}
	
	@Override
    @SuppressWarnings("unchecked")
    public void moveItem(int sourcePosition,int targetPosition) {
		// The target index applies to the list after removal: moving 0 to 2 in [A,B,C] gives [B,C]
		// and then [B,C,A].
		final Object object=items.get(sourcePosition);
		items.remove(sourcePosition);
		items.add(targetPosition,object);
		// The sort hint toast appears once for each adapter instance.
		if (!sortHintShown) {
			sortHintShown=true;
			SpeechHelper.showShortToast(
				activity,
				activity.getString(R.string.WordSortAlert));
		}
	}
	
	public void setDescriptionMode(boolean value) {
		descriptionMode=value;
	}
	
	public boolean isDescriptionVisible() {
		// Returns descriptionEnabled, not whether description mode is active.
		return descriptionEnabled;
	}
	
	/**
	 * With 3 rows and starting from -1, this returns 0, 1, 2, and -1 from then on.
	 */
	public int nextDescriptionIndex() {
		if (getCount()-1>descriptionIndex)
			return ++descriptionIndex;
		else
			return -1;
	}
	
	public void setDescriptionIndex(int index) {
		// Setting -1 makes the next nextDescriptionIndex call start again at row 0.
		descriptionIndex=index;
	}
	
	public void setDescriptionEnabled(boolean value) {
		descriptionEnabled=value;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
