/*
 * Implemented by the activity hosting UnitWordListFragment; receives word selections and changes
 * in auto-read state.
 */
package solvira.extendstudy.com;

import java.util.ArrayList;

public interface WordListCallback {
    void onWordSelected(ArrayList wordList, int selectPosition);

    void onAutoReadToggled(boolean isAutoReading);
}
