package solvira.online.unit;

import android.content.Context;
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
     * paramstring is encrypted JSON, and the title becomes the only section name.
     */
    public UnitSectionAdapter(Context paramContext, String paramstring, String title) {
        this.context = paramContext;
        this.inflater = LayoutInflater.from(this.context);
        SectionLoader localSectionLoader = new SectionLoader(paramstring, title, SpeechHelper.getSpeechKey(this.context));
        this.sections = localSectionLoader.getSections();
    }

    @Override
    public View createView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        if (paramView == null) paramView = this.inflater.inflate(R.layout.item_composer, null);
        TextView localTextView1 = (TextView) paramView.findViewById(R.id.lName);
        TextView localTextView2 = (TextView) paramView.findViewById(R.id.lYear);
        UnitItem localUnitItem = getItem(paramInt);
        localTextView1.setText(localUnitItem.englishTitle);
        localTextView2.setText(localUnitItem.date);
        return paramView;
    }

    @Override
    public void setHeaderAlpha(View paramView, int paramInt1, int paramInt2) {
        TextView localTextView = (TextView) paramView;
        // A position outside every section gives -1, which throws ArrayIndexOutOfBoundsException
        // here.
        localTextView.setText(getSections()[getSectionForPosition(paramInt1)]);
        localTextView.setTextColor(-256);
    }

    @Override
    protected void bindSection(View paramView, int paramInt, boolean paramBoolean) {
        if (paramBoolean) {
            paramView.findViewById(R.id.header).setVisibility(View.VISIBLE);
            ((TextView) paramView.findViewById(R.id.header)).setText(getSections()[getSectionForPosition(paramInt)]);
            return;
        }
        paramView.findViewById(R.id.header).setVisibility(View.GONE);
    }

    @Override
    protected void loadNextPage(int paramInt) {
    }

    @Override
    public int getCount() {
        int i = 0;
        // The total is the sum of all section sizes, e.g. sections of 3 and 5 give 8.
        for (int j = 0; ; ++j) {
            if (j >= sections.size()) return i;
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public UnitItem getItem(int paramInt) {
        int i = 0;
        for (int j = 0; ; ++j) {
            int k = sections.size();
            if (j >= k) {
                return null;
            }
            // Walks through the sections by cumulative offset; with sizes 3 and 5, position 4 maps
            // to item 1 of section 1.
            if ((paramInt >= i) && (paramInt < ((List) ((Pair) sections.get(j)).second).size() + i)) {
                return (UnitItem) ((List) ((Pair) sections.get(j)).second).get(paramInt - i);
            }
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public int getPositionForSection(int paramInt) {
        int i = 0;
        int j = paramInt;
        int k = 0;
        if (j < 0) j = 0;
        // Out-of-range sections are clamped to the first or last one; with no sections at all, j
        // becomes -1 and the method returns 0.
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
    public int getSectionForPosition(int paramInt) {
        int i = 0;
        for (int j = 0; ; ++j) {
            // -1 signals a position past the last item.
            if (j >= sections.size()) return -1;
            if ((paramInt >= i) && (paramInt < ((List) ((Pair) sections.get(j)).second).size() + i))
                return j;
            i += ((List) ((Pair) sections.get(j)).second).size();
        }
    }

    @Override
    public String[] getSections() {
        String[] arrayOfString = new String[sections.size()];
        for (int i = 0; ; ++i) {
            if (i >= sections.size()) return arrayOfString;
            arrayOfString[i] = (((String) ((Pair) sections.get(i)).first));
        }
    }
}
