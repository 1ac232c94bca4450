/*
 * Cycles through words whose mistake flag is above zero, highest flag first, showing each word
 * with its details and clearing its flag as it appears. onStart opens the cursor, and showNextWord
 * re-queries it after the last row so each new pass reflects the flags changed meanwhile. onStop
 * interrupts auto play and closes the cursor and the WordStore. run() is the auto play loop: while
 * autoPlaying is true it sleeps for the configured interval and posts message 0 to handler.
 */
package solvira.extendstudy.com;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class MistakeWordShow extends BaseActivity implements Runnable {
	Button autoButton,downButton;
	TextView wordNameView;
	private EditText  descriptionView;
	Thread thread = null;
	WordStore dbHelper;
	Boolean autoPlaying;
	private int intervalMs;
	private Cursor cursor;
	/**
	 * Null while no word is shown; showNextWord clears it first and sets it from "wordid" only
	 * once a row is found.
	 */
	String currentWordId=null;
	// 可在自身執行緒更新 UI
    private Handler handler = new MistakeRefreshHandler(this);
    
    //----------------------------------------------------------------

	Handler updateHandler = new MistakeWordHandler(this);

	// Speaks the word currently shown
	void speakWord()
	{
		SpeechHelper.speakWord(wordNameView.getText().toString());
	}
	
	final void showNextWord()
	{
		currentWordId = null;
		wordNameView.setText("");
		autoButton.setVisibility(View.INVISIBLE);
		downButton.setVisibility(View.INVISIBLE);
		// At the last row the cursor is replaced by a fresh run of the same query, so the next
		// pass sees flags as they stand after the clears made while showing.
		if(cursor.isLast())
		{
			cursor.close();
			cursor = dbHelper.getDatabase().rawQuery(
				" select A._id,A.mistakeflag,A.wordid,B.wordname from extendstudy A inner join wordlist B on(B._Id=A.wordid) where A.mistakeflag>0 order by A.mistakeflag DESC",
				null);
		}
		// No flagged words left: auto play stops and a message replaces the word, while both
		// buttons stay hidden from the start of this method.
		if(cursor.getCount()==0 )
		{
			autoPlaying = false;
			descriptionView.setText(getString(R.string.EnhanceMsg01));
			return;
		}
		// Right after a query the cursor sits before row 0, so this step starts each pass at the
		// highest flag.
		cursor.moveToNext();

		descriptionView.setText("");
		if(cursor.getCount() > 0)
		{
			currentWordId = DatabaseAccess.getColumnString( cursor, "wordid" );
			wordNameView.setText(
				SpeechHelper.decryptHex(DatabaseAccess.getColumnString( cursor, "wordname" ))
				);
			// The flag is cleared by the extendstudy row _id, while the word types are looked up
			// by the wordlist id.
			dbHelper.clearMistakeFlag(DatabaseAccess.getColumnString( cursor, "_id" ));
			
			Cursor wordTypes = dbHelper.getWordTypes(DatabaseAccess.getColumnString( cursor, "wordid" ) );
			dbHelper.showWordDetails(wordTypes, descriptionView);
			wordTypes.close();
			

			autoButton.setVisibility(View.VISIBLE);
			// Down is offered only while auto play is off; auto stays visible so play can be
			// toggled.
			downButton.setVisibility(autoPlaying?View.INVISIBLE:View.VISIBLE);
			if( SpeechHelper.autoSpeech)
			{
				// Speech runs on its own thread only when auto speech is on.
				new Thread(new MistakeAutoRefreshRunnable(this) ).start();
			}
		}
	}//end of showNextWord
	
//----------------------------------------------------------------
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.UnitMistake));
        setContentView(R.layout.enhancewordshow);

        // Read the pref value
        intervalMs = new LocalPrefs(this).getIntOrDefault(getString(R.string.MistakeShowTime), 10)*1000;
        
        wordNameView = (TextView) findViewById(R.id.esWordName);
        wordNameView.setOnClickListener(new MistakeWordShowRefreshListener(this) );

        descriptionView = (EditText) findViewById(R.id.esDescription);
    	Resources res = getResources();
    	
    	wordNameView.setBackgroundDrawable(res.getDrawable(R.drawable.mistake_w));
    	wordNameView.setTextColor(Color.WHITE);
    	descriptionView.setTextColor( 0xFF116EBB );
		descriptionView.setText(getString(R.string.MistakeMsg));
		
		autoPlaying = false;
    	autoButton = (Button)findViewById(R.id.esBtnAuto);
        autoButton.setOnClickListener(new MistakeWordShowAutoToggleListener(this)    );
        downButton = (Button)findViewById(R.id.esDown);
        downButton.setOnClickListener(new MistakeWordShowRestartListener(this));
        
        Button del = (Button)findViewById(R.id.esDel);
        // The shared layout's del and up buttons have no role on this screen.
        del.setVisibility(View.INVISIBLE);
        Button up = (Button)findViewById(R.id.esUp);
        up.setVisibility(View.INVISIBLE);

        Button bt = (Button)findViewById(R.id.esBack);
        SpeechHelper.tintButtonGreen(bt);
        bt.setOnClickListener(new MistakeWordShowCloseListener(this)    );

        bt = (Button)findViewById(R.id.esGoogleDic);
        bt.setText("加強");
        bt.setOnClickListener(new AddCardClickListener(this));
        
        
        ImageButton speechButton = (ImageButton)findViewById(R.id.btnSpeech);
        speechButton.setOnClickListener(new MistakeRefreshClickListener(this)    );
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        autoButton.setText(getString(R.string.Auto));
        
        dbHelper = new WordStore(this);
        cursor = dbHelper.getDatabase().rawQuery(
        	" select A._id,A.mistakeflag,A.wordid,B.wordname from extendstudy A inner join wordlist B on(B._Id=A.wordid) where A.mistakeflag>0 order by A.mistakeflag DESC",
        	null);
        
    	// With no flagged rows, showNextWord is skipped and the auto and down buttons are hidden,
    	// leaving the start message in place.
    	if(cursor.getCount() > 0 )
    	{
    		showNextWord();
    	}
    	else
    	{
    		downButton.setVisibility(View.INVISIBLE);
    		autoButton.setVisibility(View.INVISIBLE);
    	}
        
    }

    @Override
    protected void onStop() {
    	// The interrupt ends the run() loop, and a refresh it already posted is dropped, since the
    	// cursor and helper are released below.
    	if(thread!=null)
    		thread.interrupt();
    	handler.removeMessages(0);
    	thread = null;
        if(cursor!=null)
        {
        	cursor.close();
        	cursor=null;
        }
        dbHelper.close();
        dbHelper=null;
        
        // Reset so that the next onStart begins with auto play off, matching the "Auto" text it
        // sets.
        autoPlaying = false;
        super.onStop();
    }



	@Override
	public void run() {
		while( autoPlaying )
		{
			try
			{
				// An interrupt means auto play was stopped: this loop ends, even when a new one
				// has already started.
				Thread.sleep(intervalMs);
			} catch (InterruptedException e){
				return;
			}
			// Checked again after the sleep, so a stop during the wait posts no further message.
			if(autoPlaying)
				handler.sendEmptyMessage(0);
		}
	}
}
