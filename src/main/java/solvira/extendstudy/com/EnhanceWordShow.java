/*
 * Steps through word cards one at a time, showing each card's decoded word name and its details,
 * with buttons to move up, down or delete. onStart opens the database and a cursor over the cards
 * joined with their words, ordered by readflag. onStop closes both, so the cursor is usable only
 * between those two calls. moveCursor moves the position and redraws through showCurrentWord.
 * showCurrentWord marks the shown card read, sets button visibility from the position and can
 * start auto speech on a new thread.
 */
package solvira.extendstudy.com;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class EnhanceWordShow  extends BaseAdActivity {
    
	TextView wordNameView;
	private EditText descriptionEdit;
	Cursor cursor;
	WordStore dbHelper;
	private Button upButton; 
	private Button downButton; 
	private Button deleteButton; 
	/**
	 * Built at field initialisation, before onCreate runs, with a reference to this activity.
	 */
	Handler handler = new EnhanceWordHandler(this);

	// 唸出目前顯示的字彙
	static void speakWord(EnhanceWordShow show) {
		// Reads the text currently on screen, so it speaks whatever showCurrentWord last set,
		// which is blank when there are no cards.
		SpeechHelper.speakWord(show.wordNameView.getText().toString());
	}

	/**
	 * Direction 0 steps back one row, 1 steps forward, and 2 asks before deleting, returning
	 * without a redraw. Any other value, such as the -1 passed by onStart, only redraws the
	 * current row.
	 */
	final void moveCursor(int direction) {
		switch(direction) {
		case 0:
			cursor.move(-1);
			break;
		case 1:
			cursor.moveToNext();
			break;
		case 2:
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.WordDelete))
			.setMessage(getString(R.string.AreYouSureDelete)+SpeechHelper.decryptHex(DatabaseAccess.getColumnString(cursor,"wordname"))+" 字彙")
			.setPositiveButton(getString(R.string.Sure), new DeleteCardDialogListener(this))
			.setNegativeButton(getString(R.string.Cancel), new EmptyDialogClickListener(this)).show();
			return;
		}
		showCurrentWord();
	}

	final void showCurrentWord() {
		// Both views are cleared first, so an empty cursor leaves them blank.
		wordNameView.setText("");
		descriptionEdit.setText("");
		if (cursor.getCount() > 0) {
			wordNameView.setText(SpeechHelper.decryptHex(DatabaseAccess.getColumnString(cursor,"wordname")));
			// markReadCard gets the card's _id on every display, so stepping back and forth calls
			// it again for the same card.
			dbHelper.markReadCard(DatabaseAccess.getColumnString(cursor,"_id"));
			// The details come from a separate cursor over the word's types, which is closed right
			// after showWordDetails writes into descriptionEdit.
			Cursor c = dbHelper.getWordTypes(DatabaseAccess.getColumnString(cursor,"wordid"));
			dbHelper.showWordDetails(c,descriptionEdit);
			c.close();
			// Up is hidden on the first row and down on the last. With a single card both are
			// hidden while delete stays visible.
			if (cursor.isFirst())
				upButton.setVisibility(View.INVISIBLE); 
			else
				upButton.setVisibility(View.VISIBLE); 
			if (cursor.isLast())
				downButton.setVisibility(View.INVISIBLE); 
			else
				downButton.setVisibility(View.VISIBLE); 
			deleteButton.setVisibility(View.VISIBLE); 
			// Starts the timed task only when auto speech is on.
			if (SpeechHelper.autoSpeech)
				new Thread(new EnhanceWordTimerRunnable(this)).start(); 				
		} else {
			upButton.setVisibility(View.INVISIBLE);
			downButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.UnitEnhance));
		setContentView(R.layout.enhancewordshow);
		wordNameView = (TextView) findViewById(R.id.esWordName);
		wordNameView.setOnClickListener(new EnhanceWordToggleListener (this)); 
		descriptionEdit = (EditText) findViewById(R.id.esDescription);
		wordNameView.setBackgroundDrawable(getResources().getDrawable(R.drawable.enhance_w));
		descriptionEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.enhance_b));
		// This hint text and colour stay until the first card is drawn, because showCurrentWord
		// clears the text.
		descriptionEdit.setTextColor(0xff116ebb);
		descriptionEdit.setText(getString(R.string.EnhanceMsg));
		TextView header = (TextView) findViewById(R.id.esHeader);
		header.setBackgroundDrawable(getResources().getDrawable(R.drawable.enhance_h));
		TextView footer = (TextView) findViewById(R.id.esFooter);
		footer.setBackgroundDrawable(getResources().getDrawable(R.drawable.enhance_f));
		upButton = (Button) findViewById(R.id.esUp);
		upButton.setOnClickListener(new EnhanceWordSelectListener (this));
		downButton = (Button) findViewById(R.id.esDown);
		downButton.setOnClickListener(new EnhanceWordClickListener (this));
		deleteButton = (Button) findViewById(R.id.esDel); 
		deleteButton.setOnClickListener(new EnhanceWordShowModeListener (this));
		final Button btnAuto = (Button) findViewById(R.id.esBtnAuto); 
		btnAuto.setVisibility(View.INVISIBLE);
		final Button btnBack = (Button) findViewById(R.id.esBack); 
		//返回鈕上色
		SpeechHelper.tintButtonGreen(btnBack);
		btnBack.setOnClickListener(new EnhanceWordShowCloseListener (this)); 
		final Button btnGoogleDic = (Button) findViewById(R.id.esGoogleDic);  
		btnGoogleDic.setVisibility(View.INVISIBLE);
		btnGoogleDic.setOnClickListener(new EnhanceWordShowCopyListener (this));
		ImageButton speechButton = (ImageButton) findViewById(R.id.btnSpeech);
		speechButton.setOnClickListener(new EnhanceWordShowRefreshListener (this));
		
		
      	}

	@Override
	protected void onStart() {
		super.onStart();
		// The helper and cursor are reopened on every start to pair with the closes in onStop.
		dbHelper = new WordStore(this);
		cursor = dbHelper.getDatabase().rawQuery(
				" select A._id,A.wordid,B.wordname from wordcard A inner join wordlist B on(B._Id=A.wordid) order by A.readflag"
						, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// -1 matches no case in moveCursor, so this call only draws the first row.
			moveCursor(-1);
		}
		else {
			// With no cards showCurrentWord is skipped, so the EnhanceMsg text from onCreate stays
			// visible.
			upButton.setVisibility(View.INVISIBLE);
			downButton.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onStop() {
		// The cursor is closed before its database helper.
		if (cursor!=null)
			cursor.close();
		dbHelper.close();
		super.onStop();
	}
	
}
