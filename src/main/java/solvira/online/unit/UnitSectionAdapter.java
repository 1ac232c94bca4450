/*
 * Presents the sections from SectionLoader as one flat, position-indexed list for the sectioned
 * list view. Each section is a Pair of a name and a UnitItem list. getCount, getItem,
 * getSectionForPosition and getPositionForSection map a flat position to a section by adding up
 * section sizes in order. Item rows show the English title and the date, and header rows show the
 * section name.
 */
package solvira.online.unit;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import solvira.extendstudy04.free.com.R;
import solvira.lib.ui.SectionAdapter;
import app.core.dictionary.SpeechHelper;

class UnitSectionAdapter extends SectionAdapter {
    List sections = null;
    private Context context;
    protected LayoutInflater inflater;

    /**
     * source is encrypted JSON, and the title becomes the only section name.
     */
    public UnitSectionAdapter(Context context, String source, String title) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        SectionLoader loader = new SectionLoader(source, title, SpeechHelper.getSpeechKey(this.context));
        this.sections = loader.getSections();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, since both texts are overwritten below.
        if (convertView == null) convertView = this.inflater.inflate(R.layout.item_composer, null);
        TextView nameView = (TextView) convertView.findViewById(R.id.lName);
        TextView yearView = (TextView) convertView.findViewById(R.id.lYear);
        UnitItem item = getItem(position);
        nameView.setText(item.englishTitle);
        yearView.setText(item.date);
        return convertView;
    }

    @Override
    public void setHeaderAlpha(View headerView, int firstVisibleItem, int alpha) {
        TextView headerText = (TextView) headerView;
        // The pinned header shows the name of the section that holds the first visible item.
        headerText.setText(getSections()[getSectionForPosition(firstVisibleItem)]);
        headerText.setTextColor(Color.YELLOW);
    }

    @Override
    protected void bindSection(View view, int position, boolean header) {
        // Rows flagged as headers show their section's name; other rows hide the header, which
        // also clears it on a recycled view.
        if (header) {
            view.findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.header)).setText(getSections()[getSectionForPosition(position)]);
            return;
        }
        view.findViewById(R.id.header).setVisibility(View.GONE);
    }

    @Override
    protected void loadNextPage(int page) {
    }

    @Override
    public int getCount() {
        int i = 0;
        for (int j = 0; ; ++j) {
            if (j >= sections.size()) return i;
            // With sections of 3 and 2 items the count is 5.
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public UnitItem getItem(int position) {
        int i = 0;
        for (int j = 0; ; ++j) {
            int k = sections.size();
            if (j >= k) {
                return null;
            }
            // With sections of 3 and 2 items, position 4 lies past the first 3, so it returns item
            // 1 of the second section; position 5 or more returns null.
            if ((position >= i) && (position < ((List) ((Pair) sections.get(j)).second).size() + i)) {
                return (UnitItem) ((List) ((Pair) sections.get(j)).second).get(position - i);
            }
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        int i = 0;
        int j = section;
        int k = 0;
        if (j < 0) j = 0;
        // Out-of-range sections are clamped, so -2 gives 0 and a section past the end gives the
        // start of the last one. With sizes 3 and 2, section 1 starts at 3, and an empty section
        // list returns 0.
        if (j >= sections.size()) j = sections.size() - 1;
        while (true) {
            int m = sections.size();
            if (k >= m) return 0;
            if (j == k) {
                return i;
            }
            i += ((List) ((Pair) sections.get(k)).second).size();
            ++k;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        int i = 0;
        for (int j = 0; ; ++j) {
            // A position outside every section gives -1.
            if (j >= sections.size()) return -1;
            if ((position >= i) && (position < ((List) ((Pair) sections.get(j)).second).size() + i))
                return j;
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public String[] getSections() {
        String[] sectionNames = new String[sections.size()];
        for (int i = 0; ; ++i) {
            if (i >= sections.size()) return sectionNames;
            sectionNames[i] = (((String) ((Pair) sections.get(i)).first));
        }
    }
}
