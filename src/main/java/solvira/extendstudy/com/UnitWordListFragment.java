/*
 * Shows the words of one study unit in a DragListView and drives an optional timed auto-read
 * through them. onStart takes the unit from the intent extras, restores the saved list position,
 * and calls loadWords, which queries that unit's extendstudy rows, builds one map per word and
 * installs a new WordListAdapter. sortMode selects the order: 0 by readflag, 1 by the saved
 * wordinx, 2 the same with drag reordering that the menu saves back to wordinx. Auto-read runs
 * this class as a thread that posts to AutoReadHandler until stopAutoRead or the menu toggle ends
 * it.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.util.SqlStringBuilder;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.DialogUtils;
import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;
import solvira.lib.ui.DragListView;

public class UnitWordListFragment extends BaseAdFragment implements
        AdapterView.OnItemClickListener, Runnable {
    /**
     * Replaced by each loadWords call; AutoReadHandler and the menu cases use whichever adapter is
     * current.
     */
    WordListAdapter adapter;
    /**
     * Set in onAttach only when the activity implements WordListCallback; onItemClick,
     * stopAutoRead and the auto-read menu item call it.
     */
    WordListCallback callback;
    DragListView listView;
    private String unitId;
    /**
     * The thread running this fragment's run loop while auto-reading; null once stopped.
     */
    private Thread autoReadThread;
    /**
     * -99 marks that the stored position has not been read yet. onStart replaces it with the value
     * saved under "unit:"+unitId, or -1; onItemClick updates it, and onDestroy writes it back.
     */
    private int savedPosition = -99;
    private String unitName = "";
    /**
     * First map of the serialized list in the intent extras; its "_id" gives unitId and its
     * "wordname" gives the title.
     */
    private Map unitItem = null;
    /**
     * Shared with the adapter and with WordSpeakHandler, which indexes it by message what;
     * loadWords clears and refills it in place.
     */
    ArrayList wordList = null;
    /**
     * 0 is system order by readflag, 1 is user order by wordinx, and 2 is user order with drag
     * editing. It is persisted through DialogUtils.saveWordListIndex and read back from the
     * "uwlf_wordList" preference.
     */
    private int sortMode = 0;
    private MenuItem sortSaveItem = null;
    private MenuItem autoReadItem = null;
    private MenuItem descItem = null;
    private MenuItem customSortItem = null;
    private View hintView = null;
    /**
     * Written on the UI thread and read by the background run loop. It is both the loop condition
     * and the guard that blocks menu items and row clicks.
     */
    boolean autoReading = false;
    /**
     * Seconds between advances. The loop counts in steps of 5, so a setting of 15 advances every
     * 15 s, and 12 also waits until 15.
     */
    private int autoReadSeconds = 15;
    /**
     * Both handlers are created with the fragment, so they deliver on the looper of the thread
     * that constructs it.
     */
    private Handler autoReadHandler = new AutoReadHandler(this);
    Handler wordSpeakHandler = new WordSpeakHandler(this);
    /**
     * Row chosen by AutoReadHandler for the current auto-read step; it is -1 once the adapter
     * reports no next row.
     */
    int selectedPosition;

    public UnitWordListFragment() {
    }

    /**
     * Rebuilds wordList from the database for unit uid, then installs a fresh adapter and this
     * click listener. It needs listView from onCreateView.
     */
    private void loadWords(String uid) {
        if (wordList == null)
            wordList = new ArrayList();
        if (wordList != null)
            wordList.clear();
        DatabaseAccess dbHelper = new WordStore(activity);
        String selectSQL;
        // Modes 1 and 2 share the wordinx order, so the drag editor starts from the saved user
        // order; mode 0 sorts by readflag.
        if (sortMode == 1 || sortMode == 2) {
            selectSQL = SqlStringBuilder.concat(" select A._id,A.readflag,A.wordid,A.readstate,A.wordinx,A.correct,A.mistake,B.wordname,B.phonedata from extendstudy A inner join wordlist B on(B._Id=A.wordid) where A.pid=", uid, " and A.ItemType=0");
            selectSQL = SqlStringBuilder.builder(selectSQL).append(" order by A.wordinx").toString();
        } else {
            selectSQL = SqlStringBuilder.concat(" select A._id,A.readflag,A.wordid,A.readstate,A.wordinx,A.correct,A.mistake,B.wordname,B.phonedata from extendstudy A inner join wordlist B on(B._Id=A.wordid) where A.pid=", uid, " and A.ItemType=0");
            selectSQL = SqlStringBuilder.builder(selectSQL).append(" order by A.readflag").toString();
        }
        Cursor cursor = dbHelper.getDatabase().rawQuery(selectSQL, null);
        // Each row becomes a map keyed by column name. An empty result leaves wordList empty but
        // still installs an adapter.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                Map stringMap = new HashMap();
                stringMap.put("_id", cursor.getString(cursor.getColumnIndex("_id")));
                stringMap.put("wordid", cursor.getString(cursor.getColumnIndex("wordid")));
                // wordname and phonedata pass through SpeechHelper.decryptHex; the other columns
                // are copied as the cursor's strings.
                stringMap.put("wordname", SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordname"))));
                stringMap.put("phonedata", SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("phonedata"))));
                stringMap.put("readflag", cursor.getString(cursor.getColumnIndex("readflag")));
                stringMap.put("readstate", cursor.getString(cursor.getColumnIndex("readstate")));
                stringMap.put("wordinx", cursor.getString(cursor.getColumnIndex("wordinx")));
                stringMap.put("correct", cursor.getString(cursor.getColumnIndex("correct")));
                stringMap.put("mistake", cursor.getString(cursor.getColumnIndex("mistake")));
                wordList.add(stringMap);
            }
        }
        if (cursor != null)
            cursor.close();
        // The cursor and helper are closed before the adapter is built, so the list shows only the
        // maps copied above.
        dbHelper.close();
        adapter = new WordListAdapter(activity, wordList);
        // Description visibility comes from the "UnitWordList.WordDescCtl" preference, default
        // true, which is the same key the description menu item writes.
        adapter.setDescriptionEnabled(new LocalPrefs(getContext()).getBooleanOrDefault("UnitWordList.WordDescCtl", true));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Dragging is enabled only in mode 2, where the saved position is also selected;
        // savedPosition 7 brings row 7 into view, while -1 leaves the list unselected.
        if (sortMode == 0 || sortMode == 1) {
            listView.setDragEnabled(false);
        } else if (sortMode == 2) {
            listView.setDragEnabled(true);
            if (savedPosition > -1)
                listView.setSelection(savedPosition);
        }
    }

    /**
     * Shows the banner and reads the stored sort mode; this runs before onStart, so the first
     * loadWords uses the saved mode.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SpeechHelper.adBanner.show(activity, adView, contentLayout);
        sortMode = new LocalPrefs(activity).getIntOrDefault("uwlf_wordList", 0);
    }

    /**
     * Enables the options menu and reads the auto-read interval, 15 seconds by default.
     */
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setHasOptionsMenu(true);
        autoReadSeconds = new LocalPrefs(activity).getIntOrDefault("AutoRead.AutoReadTime", 15);
    }

    /**
     * Inflates the frame, adds the item list, hides the button bar and keeps the DragListView. In
     * frameMode, screens narrower than 960 px get a fixed 320 px width, and wider ones share space
     * by weight.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View wordListFragment;
        super.onCreateView(inflater, container, savedInstanceState);
        if (frameMode) {
            wordListFragment = inflater.inflate(R.layout.table_listframe, container, false);
            android.view.WindowManager winMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            android.util.DisplayMetrics metrics = new DisplayMetrics();
            winMgr.getDefaultDisplay().getMetrics(metrics);
            if (metrics.widthPixels < 960)
                wordListFragment.setLayoutParams(new LinearLayout.LayoutParams(320, LinearLayout.LayoutParams.MATCH_PARENT));
            else
                wordListFragment.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        } else {
            wordListFragment = inflater.inflate(R.layout.listframe, container, false);
        }
        ViewGroup ilist = wordListFragment.findViewById(R.id.ListFrameLayout);
        ilist.addView(inflater.inflate(R.layout.itemlistview1, container, false));
        RelativeLayout btnBar = wordListFragment.findViewById(R.id.btnBar);
        btnBar.setVisibility(View.GONE);
        attachLayout(wordListFragment.findViewById(R.id.adFrame));
        listView = wordListFragment.findViewById(R.id.lsList);
        return wordListFragment;
    }

    /**
     * Stops auto-read and saves the list position under "unit:"+unitId. When destroyed in drag
     * mode it stores mode 1 without writing the dragged order, so the next visit opens in the last
     * saved user order.
     */
    public void onDestroy() {
        stopAutoRead();
        new LocalPrefs(activity).putInt("unit:" + unitId, savedPosition);
        if (sortMode == 2) {
            DialogUtils.saveWordListIndex(activity, 1);
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // while auto reading only the auto read item responds
        if (autoReading && item.getItemId() != 5)
            return true;
        // Cases match the ids given in onCreateOptionsMenu: 1 toggles sort, 2 saves the custom
        // order, 3 resets read marks, 4 shows help, 5 toggles auto-read, 6 toggles custom sort,
        // and 7 toggles descriptions.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.finish();
                return true;
            // Mode 0 becomes 1 and any other mode becomes 0, so leaving drag mode this way lands
            // in system order.
            case 1: {
                String msg;
                if (sortMode == 0) {
                    sortMode = 1;
                    msg = getString(R.string.MSort);
                } else {
                    sortMode = 0;
                    msg = getString(R.string.SysSort);
                }
                SpeechHelper.showShortToast(activity, msg);
                DialogUtils.saveWordListIndex(activity, sortMode);
                updateTitle();
                loadWords(unitId);
                return true;
            }
            // Clears the read marks of the whole unit, readstate in mode 1 and readflag in modes 0
            // and 2, then reloads so the list shows the reset.
            case 3: {
                DatabaseAccess dbHelper = new WordStore(activity);
                if (unitId != null) {
                    String SQLString = "";
                    if (sortMode == 1)
                        SQLString = SqlStringBuilder.appendAll(new StringBuilder(), " update extendstudy set readstate=0 where pid=", unitId);
                    else
                        SQLString = SqlStringBuilder.appendAll(new StringBuilder(), " update extendstudy set readflag=0 where pid=", unitId);
                    dbHelper.getDatabase().execSQL(SQLString);
                }
                dbHelper.close();
                loadWords(unitId);
                return true;
            }
            // Acts only in drag mode. Each row's current list index becomes its wordinx, so the
            // row dragged to the top gets 0. The fragment then returns to mode 1, reloads in that
            // saved order and hides the save item.
            case 2: {
                if (sortMode == 2) {
                    DatabaseAccess dbHelper = new WordStore(activity);
                    if (wordList != null && wordList.size() != 0) {
                        for (int i = 0; i < wordList.size(); i++) {
                            Map ds_map = (Map) wordList.get(i);
                            String SQLString = SqlStringBuilder.builder(" update extendstudy set wordinx=").append(String.valueOf(i)).append(" where _id=").append(ds_map.get("_id")).toString();
                            dbHelper.getDatabase().execSQL(SQLString);
                        }

                    }
                    dbHelper.close();
                    sortMode = 1;
                    DialogUtils.saveWordListIndex(activity, sortMode);
                    updateTitle();
                    loadWords(unitId);
                    sortSaveItem.setVisible(false);
                    SpeechHelper.showShortToast(activity, getString(R.string.SaveOK));
                }
                return true;
            }
            // Flips description visibility and sets the item title to the opposite action. The new
            // state is stored under the key loadWords reads, so it survives reloads.
            case 7: {
                String str = null;
                if (adapter.isDescriptionVisible()) {
                    adapter.setDescriptionEnabled(false);
                    str = getString(R.string.WordDescShow);
                } else {
                    adapter.setDescriptionEnabled(true);
                    str = getString(R.string.WordDescHide);
                }
                descItem.setTitle(str);
                new LocalPrefs(getContext()).putBoolean("UnitWordList.WordDescCtl", adapter.isDescriptionVisible());
                adapter.notifyDataSetChanged();
                return true;
            }
            // Enters drag mode, or leaves it for mode 1 without saving, so the reload shows the
            // order last saved to wordinx.
            case 6: {
                String str = null;
                if (sortMode != 2) {
                    sortMode = 2;
                    str = getString(R.string.WordCustomSortCancel);
                } else {
                    sortMode = 1;
                    str = getString(R.string.WordCustomSort);
                }
                customSortItem.setTitle(str);
                DialogUtils.saveWordListIndex(activity, sortMode);
                updateTitle();
                loadWords(unitId);
                sortSaveItem.setVisible(true);
                return true;
            }
            // The only item handled while auto-reading. Turning it on starts this fragment as a
            // thread and hides the hint; turning it off goes through stopAutoRead.
            case 5: {
                String s = null;
                autoReading = !autoReading;
                adapter.setDescriptionMode(autoReading);
                if (autoReading) {
                    s = getString(R.string.AutoReadStop);
                    callback.onAutoReadToggled(autoReading);
                    // Auto-reading starts from the first visible row: the first tick advances
                    // the index before use, so it starts one row above.
                    adapter.setDescriptionIndex(listView.getFirstVisiblePosition() - 1);
                    // Each start creates a new thread; stopAutoRead interrupts the previous one
                    // before dropping it.
                    autoReadThread = new Thread(this);
                    autoReadThread.start();
                    if (hintView != null)
                        hintView.setVisibility(View.GONE);
                } else {
                    s = getString(R.string.AutoRead);
                    stopAutoRead();
                }
                autoReadItem.setTitle(s);
                return true;
            }
            case 4: {
                DialogUtils.showMessageDialog(activity, R.string.Help_UnitWord);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Calls loadWords on every start, so returning to this screen shows read marks changed
     * elsewhere.
     */
    public void onStart() {
        super.onStart();
        // The unit is taken from the intent extras only once. Later starts reuse unitItem.
        if (unitItem == null) {
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                // The extra must be a non-empty serialized ArrayList whose first element is the
                // unit map.
                ArrayList myList = ((ArrayList) bundle.getSerializable(getString(R.string.tarUnit)));
                unitItem = ((Map) myList.get(0));
                unitId = unitItem.get("_id").toString();
            }
        }
        if (unitItem != null) {
            // The stored position is read only on the first start; later starts keep the in-memory
            // value.
            if (savedPosition == -99) {
                savedPosition = -1;
                savedPosition = new LocalPrefs(activity).getIntOrDefault("unit:" + unitId, -1);
            }
            unitName = unitItem.get("wordname").toString();
            updateTitle();
            loadWords(unitId);
        }
    }

    /**
     * Called from the menu toggle, AutoReadHandler and onDestroy. It clears the flag, interrupts
     * the loop thread, redraws the rows, restores the hint and reports the change to the callback.
     */
    final void stopAutoRead() {
        autoReading = false;
        // The interrupt ends the thread at once, even when auto-read is turned on again while it
        // sleeps.
        if (autoReadThread != null)
            autoReadThread.interrupt();
        autoReadThread = null;
        adapter.notifyDataSetChanged();
        if (hintView != null)
            hintView.setVisibility(View.VISIBLE);
        callback.onAutoReadToggled(autoReading);
    }

    /**
     * Mode 1 shows the unit name with the user-sort label, mode 2 shows the custom-sort label
     * alone, and mode 0 shows the bare unit name.
     */
    private void updateTitle() {
        if (sortMode == 1)
            activity.setTitle((new StringBuilder()).append(unitName).append(" ").append(getString(R.string.UserSort)).toString());
        else if (sortMode == 2)
            activity.setTitle(getString(R.string.WordCustomSort));
        else
            activity.setTitle(unitName);
    }

    /**
     * Keeps the activity, turns on the action bar's up arrow that the home case answers by
     * finishing, and takes the activity as callback only if it implements WordListCallback. The
     * activity must be an AppCompatActivity with a support action bar.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            callback = (WordListCallback) activity;
        } catch (ClassCastException cce) {
        }
    }

    /**
     * The ids given here are the ones the menu switch dispatches on. The save item starts hidden,
     * and the description title shows WordDescShow when a loaded adapter has descriptions off.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        super.onCreateOptionsMenu(menu, menuinflater);
        menu.add(1, 1, 0, getString(R.string.WordListSort));
        menu.add(1, 3, 0, getString(R.string.SetAllNotRaed));
        autoReadItem = menu.add(1, 5, 0, getString(R.string.AutoRead));
        customSortItem = menu.add(1, 6, 0, getString(R.string.WordCustomSort));
        sortSaveItem = menu.add(1, 2, 0, getString(R.string.WordSortSave));
        sortSaveItem.setVisible(false);
        descItem = menu.add(1, 7, 0, getString(R.string.WordDescHide));
        if (adapter != null && !adapter.isDescriptionVisible())
            descItem.setTitle(getString(R.string.WordDescShow));
        menu.add(1, 4, 0, getString(R.string.help));
    }

    /**
     * Ignored while auto-reading or dragging. Otherwise it remembers the row, passes the whole
     * list and its index to the callback, and sets readflag "1" in the row's map unless readflag
     * already equals the literal compared below.
     */
    public void onItemClick(AdapterView<?> av, View v, int i, long l) {
        if (!autoReading && sortMode != 2) {
            Map finalItem = (Map) av.getItemAtPosition(i);
            savedPosition = i;
            callback.onWordSelected(wordList, i);
            if (!finalItem.get("readflag").toString().equals("\u8B80")) {
                finalItem.put("readflag", "1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    // polls every 5 seconds and advances to the next word once the configured interval has passed
    public void run() {
        // curSec starts at -1 so the first pass posts at once. It then counts 0, 5, 10, 15, so
        // with autoReadSeconds 15 the next post comes after about 15 s.
        for (int curSec = -1; autoReading;) {
            if (autoReading && (curSec >= autoReadSeconds || curSec == -1)) {
                autoReadHandler.sendEmptyMessage(0);
                curSec = 0;
            }
            try {
                Thread.sleep(5000L);
                curSec += 5;
            } catch (InterruptedException interruptedException) {
                // An interrupt from stopAutoRead ends the thread here without posting again.
                return;
            }
        }
    }
}
