/*
 * Lets the user edit the note for one word passed in the launching intent. onCreate reads the
 * word, then initViews fills the shared layout with the word label, a Save button, a back button
 * and a text field preloaded with that word's note text.
 */
package solvira.extendstudy.com;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.dictionary.BorderDrawable;
import app.core.dictionary.SpeechHelper;
import solvira.extendstudy04.free.com.R;

public class NoteEdit extends BaseActivity {
	protected EditText resultView;
	String wordText;
	boolean edited = false;
	/**
	 * wordText must be set before this runs, because both the label and the preloaded note come
	 * from it.
	 */
	public void initViews()
	{
		TextView wordname = (TextView) findViewById(R.id.tarWord);
		wordname.setText( wordText );

        Button bt = (Button) findViewById(R.id.btnGet);
        // The layout's get button is relabelled and reused as Save here.
        bt.setText( getString(R.string.Save) );
        bt.setOnClickListener( new NoteSaveListener(this) );

        bt = (Button) findViewById(R.id.btnBack);
        SpeechHelper.tintButtonGreen(bt);
        bt.setOnClickListener(new NoteEditSaveListener(this));
        
        resultView = (EditText) findViewById(R.id.getResult);
    	resultView.setBackgroundDrawable( new BorderDrawable() );
    	resultView.setTextColor(Color.WHITE);
        resultView.setText(SpeechHelper.getNoteText(wordText));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // Inflate our UI from its XML layout description.
        setContentView(R.layout.downloadwordsound);
        setTitle( getString(R.string.Note) + getString(R.string.Edit) ); 

    	Bundle extras = getIntent().getExtras();
    	
    	wordText = extras.getString(getString(R.string.tarWord));
        
		initViews();
    }
}
