/*
 * Runs a spelling quiz: each question shows a word type and a description for a randomly picked
 * word, the user types the word, and Check compares it and records the outcome in the word store.
 * Next, Check and Save share onClick and are told apart by the view tags 10, 50 and 99.
 * answerState, correctCount and errorCount carry the quiz state between clicks. onStart opens the
 * store and reseeds Random, and onStop closes the cursor and the store. Save and the back key both
 * return the two counts to the caller.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.Random;

import app.core.dictionary.BorderDrawable;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class SelfExamPen extends BaseAdActivity implements View.OnClickListener{
	private WordStore wordDatabase;
	private int answerState;
	private String currentId;
	private Cursor wordCursor;
	private Random random;
	private EditText inputView,descriptionView;
	private int correctCount = 0; 
	private int errorCount = 0;
	/**
	 * Counts Next clicks since the word cursor was last loaded; onStart sets it to 9999 so the
	 * first Next reloads.
	 */
	private int questionCount;
	private Button checkButton;
	String currentWord;
	private BorderDrawable border = new BorderDrawable();

	// Reads the current answer word aloud
	static void speakWord(SelfExamPen pen) {
		SpeechHelper.speakWord(pen.currentWord);
	}

	@Override
	public void onClick(View view) {
		int nTag = ((Integer)view.getTag()).intValue();
        switch(nTag){
        case 10: // Next
    		// Skipping a shown question that was never checked counts as an error; state 1 means a
    		// question awaits a check, 99 means none does.
    		// Skipping or not, the old question is closed: Check goes until a new one is shown.
    		if(answerState==1) errorCount++;
    		answerState = 99;
    		checkButton.setVisibility(View.INVISIBLE);
        	resetQuestion();
        	questionCount++;
        	// Reloads on the first Next after onStart and then on every fourth: the counter goes
        	// 1, 2, 3, and the click that makes it 4 reloads and resets it to 0.
        	if(questionCount > 3){
        		if(wordCursor!=null) wordCursor.close();
        		wordCursor = wordDatabase.getReadWords(); 
        		questionCount = 0;
        	};
        	int wcount = wordCursor.getCount();
        	// Fewer than 10 words cancels the question with a toast; answerState is already 99, so
        	// Check stays hidden and the next skip counts nothing.
        	if(wcount<10) {
        		SpeechHelper.showLongToast(this, getString(R.string.MisfitTest));
        		break;
        	}else{
        		// The pick is limited to the first 50 rows of the cursor; with 120 rows,
        		// nextInt(50) gives a position from 0 to 49.
        		if(wcount>50) wcount = 50;
            	wordCursor.moveToPosition(random.nextInt(wcount));
            	currentId = DatabaseAccess.getColumnString(wordCursor,"_id");
       		 	currentWord = SpeechHelper.decryptHex(DatabaseAccess.getColumnString(wordCursor,"wordname"));
            	String wordid = DatabaseAccess.getColumnString(wordCursor,"wordid");
            	Cursor cursor = wordDatabase.getWordTypeDescriptions(wordid);
            	int total = cursor.getCount();
            	// A word with no descriptions leaves the reset prompt showing and answerState at
            	// 99, so nothing can be checked or counted for it.
            	if(total>0){
            		StringBuilder sb = new StringBuilder();
            		cursor.moveToPosition(random.nextInt(total)); 
		        	sb.append(SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordtype")))+"\n");
		        	String[] rows = SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("description"))).split("\n");
		            // The description's lines are joined with no separator, so its own line breaks
		            // are dropped; only the type is followed by a newline.
		            for(int j=0;j<rows.length;j++){
		            	sb.append(rows[j]);
		            }
		        	descriptionView.setText(sb.toString());
		        	checkButton.setVisibility(View.VISIBLE);
		     		answerState = 1;
            	}
            	cursor.close();
            	// The title shows the number of the question now on screen: the correct and error
            	// counts plus one.
            	this.setTitle(String.format(getString(R.string.TestCount), 
       				correctCount+errorCount+1));
        	};
        	break; 
        case 50: 
        	checkButton.setVisibility(View.INVISIBLE);
        	String answer = inputView.getText().toString().trim();
        	// Exact, case-sensitive match against the trimmed input; the count and the store's
        	// per-word mark move together.
        	if(answer.equals(currentWord)){
        		correctCount++;
        		wordDatabase.markCorrect(currentId);
        		border.setColors(Color.rgb(0x5F,0xAA,0x5C), 
        				Color.rgb(0x5F,0xAA,0x5C)); 
        	}else{
        		errorCount++;
        		wordDatabase.markMistake(currentId);
        		border.setColors(Color.rgb(0xAA,0x50,0x5C), 
        				Color.rgb(0xAA,0x50,0x5C)); 
        		// A wrong answer replaces the input with the expected word.
        		inputView.setText(currentWord);
        	}
        	// Redraws the description view, whose background is the recolored border.
        	descriptionView.invalidate();
     		// Closing the question here means a later Next does not add a second error for it.
     		answerState = 99;
        	break;
        case 99: 
    		// The result is set before finish, so the caller receives the counts.
    		saveResult();
        	finish();
         	break; 
        }		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getString(R.string.SpellingTest));
		setContentView(R.layout.selfexampen);
		descriptionView = (EditText)findViewById(R.id.exDescription);
		descriptionView.setTextColor(Color.WHITE);
		border.setStrokeWidth(2);
		border.setColors(Color.rgb(0x5F,0x50,0x5C), 
				Color.rgb(0xFF,0xF0,0xFC)); 
		descriptionView.setBackgroundDrawable(border);
		descriptionView.setText(getString(R.string.ClickStartTest));
        inputView = (EditText)findViewById(R.id.exInputWord);
		ImageButton btnSpeech = (ImageButton) findViewById(R.id.btnSpeech);
		btnSpeech.setOnClickListener(new SelfExamPenStartListener(this));
		Button btnSave = (Button) findViewById(R.id.exBack);
		SpeechHelper.tintButtonGreen(btnSave);
		btnSave.setTag(99);
		btnSave.setOnClickListener(this);
		Button btnNext = (Button) findViewById(R.id.exNext);
		btnNext.setTag(10);
		btnNext.setOnClickListener(this);
		checkButton = (Button) findViewById(R.id.exCheck);
		checkButton.setVisibility(View.INVISIBLE);
		checkButton.setTag(50);
		checkButton.setOnClickListener(this);
	}

	private void saveResult(){
		Bundle bundle= new Bundle();
		// Keys come from string resources, so the receiving screen must read them with the same
		// resources.
		bundle.putInt(getString(R.string.TestOKCount), correctCount);
		bundle.putInt(getString(R.string.TestErrorCount), errorCount);
   		Intent intent=new Intent();
   		intent.putExtras(bundle);
   		this.setResult(RESULT_OK, intent);  
	}
    
	private void resetQuestion(){
		// Clearing currentWord leaves speakWord with no word until the next question is picked.
		currentWord = null;
    	inputView.setText("");
		border.setColors(Color.rgb(0x5F,0x50,0x5C), 
				Color.rgb(0xFF,0xF0,0xFC)); 
		descriptionView.setText(getString(R.string.ClickStartTest));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back also sets the result before the default handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveResult();
		}
		return super.onKeyDown(keyCode, event); 
	} 
 
	@Override 
	protected void onRestoreInstanceState(Bundle savedInstanceState) { 
		super.onRestoreInstanceState(savedInstanceState);
		// A restored screen drops any half-shown question and returns to the start prompt.
		resetQuestion(); 
	}
	 
	@Override	
    protected void onStart() { 
        super.onStart();
        this.wordDatabase = new WordStore(this); 
		long now = System.currentTimeMillis();
		this.random = new Random();
		random.setSeed(now);
		answerState = 99;
		// onStop closes and nulls wordCursor, so this value makes the next Next load a fresh
		// cursor before using it.
		questionCount = 9999;
    }
	 
    @Override
    protected void onStop() { 
	    if(wordCursor !=null){
	       wordCursor.close();
	       wordCursor = null;
	   }
       // Paired with the open in onStart, so each visible period opens and closes its own store.
       wordDatabase.close();
       random = null;
       super.onStop();
    }  
}
