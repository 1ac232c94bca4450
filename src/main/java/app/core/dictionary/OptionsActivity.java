/*
 * Options screen for auto-read time, speech count and auto speech. onCreate fills two spinners
 * from fixed value arrays and preselects the current values, read from DialogUtils.getAutoReadTime
 * and SpeechHelper's static fields. The always-shown save action writes each choice to LocalPrefs,
 * updates SpeechHelper's static fields too, and closes the screen.
 */
package app.core.dictionary;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import solvira.extendstudy.com.BaseAdActivity;
import solvira.extendstudy04.free.com.R;

public class OptionsActivity extends BaseAdActivity {

    private Spinner autoReadTimeSpinner;
    /**
     * Allowed choices. A stored value missing from the list selects index 0, so 10 is shown.
     */
    private Integer[] autoReadTimeValues = new Integer[]{10, 15, 20, 25, 30};
    private Spinner speechCountSpinner;
    private CheckBox autoSpeechCheckBox;
    private Integer[] speechCountValues = new Integer[]{1, 2, 3};

    public void saveOptions() {
        int autoReadTime = ((Integer) autoReadTimeSpinner
                .getSelectedItem()).intValue();
        // Each setting is stored under its own LocalPrefs key, alongside the matching static
        // field.
        new LocalPrefs(this).putInt("AutoRead.AutoReadTime", autoReadTime);

        SpeechHelper.speechCount = (Integer) speechCountSpinner
                .getSelectedItem();
        new LocalPrefs(this).putInt("AutoRead.SpeechCount", SpeechHelper.speechCount);

        SpeechHelper.autoSpeech = autoSpeechCheckBox.isChecked();
        // The checkbox is stored as an int: 1 for checked, 0 for unchecked.
        new LocalPrefs(this).putInt("UseAutoSpeech", SpeechHelper.autoSpeech ? 1 : 0);

        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);

        autoReadTimeSpinner = setupSpinner(R.id.spAutoReadTime,
                autoReadTimeValues);

        autoSpeechCheckBox = ((CheckBox) findViewById(R.id.cbAutoSpeech));

        speechCountSpinner = setupSpinner(R.id.spSpeechCount, speechCountValues);

        String appName = getString(R.string.AppName);
        String option = getString(R.string.option);
        setTitle(appName + "-" + option);

        int autoReadTime = DialogUtils.getAutoReadTime(this);
        // A stored time of 25 selects index 3. A stored 12 falls back to index 0, which shows 10,
        // and saving then stores 10.
        int selectedIndex = findIndex(autoReadTimeValues, autoReadTime);
        autoReadTimeSpinner.setSelection(selectedIndex);

        int speechIndex = findIndex(speechCountValues, SpeechHelper.speechCount);
        speechCountSpinner.setSelection(speechIndex);

        autoSpeechCheckBox.setChecked(SpeechHelper.autoSpeech);
    }

    private int findIndex(Integer[] values, int target) {
        for (int i = 0; i < values.length; i++) {
            // The Integer element is unboxed because target is an int, so this compares values,
            // not references.
            if (values[i] == target) {
                return i;
            }
        }
        return 0;
    }

    private Spinner setupSpinner(int spinnerId, Integer[] options) {
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(this,
                android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) findViewById(spinnerId);
        spinner.setAdapter(adapter);
        return spinner;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 must match the case handled in onOptionsItemSelected.
        MenuItem saveItem = menu.add(0, 1, 0, getString(R.string.Save));
        saveItem.setIcon(R.drawable.ic_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case 1:
                saveOptions();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
