/*
 * Adapts a list of word maps to list rows that show the name, phonetics, word type and formatted
 * description. Each getView reuses a recycled row or inflates an extendword_row, then fills it
 * from the map at that position. Item ids are simply the positions.
 */
package solvira.extendstudy.com;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.dictionary.BorderDrawable;
import app.core.dictionary.TextFormatter;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

public class ExtendWordAdapter extends BaseAdapter {

    private Context context;
    private ArrayList data;
    private LayoutInflater inflater;
    /**
     * One BorderDrawable instance is shared as the background of every row.
     */
    private BorderDrawable background = new BorderDrawable(Color.rgb(63, 49, 31),
            Color.rgb(159, 145, 127));

    public ExtendWordAdapter(Context context, ArrayList data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are refilled completely, so every field below must be set on each call or
        // text from an older row would show.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.extendword_row, null);
        }
        LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.rowLayout);
        rowLayout.setBackgroundDrawable(background);

        TextView wordNameView = (TextView) convertView.findViewById(R.id.ewrWordName);
        TextView wordPhoneView = (TextView) convertView.findViewById(R.id.ewrPhoneData);
        TextView wordTypeView = (TextView) convertView.findViewById(R.id.ewrWordType);
        TextView descriptionView = (TextView) convertView.findViewById(R.id.ewrDesc);
        // The "" + concatenation turns a missing key into the text "null" instead of throwing.
        wordNameView.setText("" + ((HashMap) data.get(position)).get("wordname"));
        wordPhoneView.setText(SpeechHelper.toPhonetic("" + ((HashMap) data.get(position)).get("phonedata")));
        wordTypeView.setText("" + ((HashMap) data.get(position)).get("wordtype"));

        // The description is handled separately: a null value becomes empty text, and a value that
        // is not a String would fail the cast below.
        Object o = ((HashMap) data.get(position)).get("description");
        if (o == null) {
            o = "";
        }
        String value = (String) o;
        // A new EditText is built for each row only to get an Editable, which
        // TextFormatter.formatInto fills from the description before it is shown.
        Editable editable = new EditText(context).getText();
        TextFormatter.formatInto(value, editable, true);
        descriptionView.setText(editable);
        return convertView;
    }
}
