/*
 * Runs a multiple-choice quiz over words from getReadWords: each question shows a word, or in mode
 * 1 only speaks it, and four buttons hold one description of that word and three taken from other
 * rows. onClick handles every button by its tag: 0 to 3 grade an answer, 10 builds the next
 * question, and 99 returns the tallies as the result and finishes. correctIndex below 4 marks an
 * open question, and grading or skipping sets it to 99 so each question is scored once.
 * checkOption and SubAnswerArray keep the first descriptions of the four options distinct.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class SelfExam extends BaseActivity implements View.OnClickListener {
	private WordStore dbHelper;
	private TextView wordNameView;
	private Button Ansbtn1,Ansbtn2,Ansbtn3,Ansbtn4;
	String currentWord;
	private String currentWordId;
	private Cursor cursor=null;
	private Random random;

	
	/**
	 * 99 means no question is open; 0 to 3 name the button that holds the right answer.
	 */
	private int correctIndex=99;

	private int okCount=0;
	private int errorCount=0;
	/**
	 * Starting above 3 forces the first next click to query the cursor; onStart sets 9999 for the
	 * same effect.
	 */
	private int questionCount=999;
	private String[] AnswerArray = new String[]{"","","",""};
	private String[] SubAnswerArray = new String[]{"","","",""};
	private int mode=0;
//----------------------------------------------------------------

    @Override
    public void onClick(View button)
    {
    	Integer index = (Integer) button.getTag();
    	// Tags 0 to 3 are the answer buttons, 10 is next and 99 is back, as set in onCreate.
    	if(index.intValue() != 10 && index.intValue() != 99)
    	{
	    	if(	correctIndex < 4) //如果測驗進行中才會判分
	    	{
	    		Button correctButton=null;

	        	// A wrong pick records a mistake and gets the error drawable; either way the right
	        	// button gets the ok drawable and the word is shown, which matters in mode 1,
	        	// where it was hidden.
	        	if(( index.intValue() ) !=correctIndex){
	    			errorCount++;

	    			dbHelper.markMistake( currentWordId );
	    			button.setBackgroundDrawable(getResources().getDrawable(R.drawable.exam_error));
	    		}
	    		else
	    		{
	    			okCount++;
	    			dbHelper.markCorrect( currentWordId );
	    		}//end of else
	    		switch (correctIndex) {
				case 0:
	    			correctButton = Ansbtn1;
					break;
				case 1:
	    			correctButton = Ansbtn2;
					break;
				case 2:
					correctButton  = Ansbtn3;
					break;
				case 3:
					correctButton  = Ansbtn4;
					break;
				}
	    		correctButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.exam_ok));
	    		wordNameView.setText(currentWord);
	    	}//end of 確認可否給分

    		// Any answer tap ends here, so taps after grading change nothing until the next
    		// question.
    		correctIndex = 99; // 設為不給分狀態
    	}
    	else
    	{
	    	switch (index.intValue())
	    	{
	    	case 99: //返回鍵
				Bundle bundle = new Bundle();
				bundle.putInt(getString(R.string.TestOKCount), okCount);
				bundle.putInt(getString(R.string.TestErrorCount), errorCount);

				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(Activity.RESULT_OK, mIntent);

	    		finish();
	    		break;
	    	case 10: //下一題
	    		// Skipping an open question counts as an error, and then it is closed.
	    		if(correctIndex < 4)
	    		errorCount++;	
	    		correctIndex = 99;

	    		// All four buttons and both arrays are cleared, so checkOption compares only
	    		// against options of the new question.
	    		for(int c=0;c<4;c++)
	    		{
	    			SubAnswerArray[c] = "";
	    			Button Ansbtn = null;
	    			
	    			switch(c) {
                    	case 0:
                    		Ansbtn=Ansbtn1;
	    					break;
                    	case 1:
                    		Ansbtn=Ansbtn2;
	    					break;
                    	case 2:
                    		Ansbtn=Ansbtn3;
                    		break;
                    	case 3:
                    		Ansbtn=Ansbtn4;
                    		break;
	    			}
	    			Ansbtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.exam_ans1));
	    			Ansbtn.setText("");
	    			AnswerArray[c]="";
	    		}//end of for

	    		// The cursor is re-queried on the first next click and then every fourth one:
	    		// after a query the count runs 1, 2, 3, and at 4 it queries again.
	    		questionCount++;
    			if(questionCount > 3)
    			{
    				if(cursor!=null)
    				{
        				cursor.close();
    				}
    				cursor = dbHelper.getReadWords();
    				questionCount=0;
    			}

    			int count = cursor.getCount();
    			// With fewer than 20 read words no question is built; a toast is shown and the
    			// buttons stay blank with correctIndex at 99.
    			if(count >= 20)
    			{
    				
    				if(count > 50) count = 50;
    				// Only the first 50 rows are candidates; rows are drawn until one's word has a
    				// non-empty first description, which becomes option 0.
    				do{
    					int ndx = random.nextInt(count);
    					cursor.moveToPosition(ndx);
    					currentWordId = DatabaseAccess.getColumnString(cursor, "_id");
    					currentWord=SpeechHelper.decryptHex( DatabaseAccess.getColumnString(cursor, "wordname") );
    				}while(!checkOption(0,DatabaseAccess.getColumnString(cursor, "wordid")));
    				if( mode == 0) wordNameView.setText(currentWord);
    				else {
    					wordNameView.setText("");
    					speakWord();
    				}


    				// Each of options 1 to 3 tries random rows of this cursor until checkOption
    				// accepts a first description that differs from the earlier options.
    				Cursor distractors = dbHelper.getReadFlags( currentWordId );
    				int cCount = distractors.getCount();
	    			for(int option=1;option<4;option++)
    				{
    					int v=0;
    					while(true)
    					{
    						v++;
    						// After 50 failed tries for one option the question is dropped with a
    						// toast; correctIndex is still 99, so no answer can be graded.
    						if(v > 50) //防無窮迴圈
    						{
    							SpeechHelper.showLongToast(this, getString(R.string.MisfitTest) );
    							distractors.close();
    								return;
    						}
    						int i=random.nextInt(cCount);

    						distractors.moveToPosition(i);
    						if(checkOption(option,distractors.getString(distractors.getColumnIndex("wordid")) ) )
    							break;
    					}
    				}
	    			distractors.close();

	    			// The right answer is AnswerArray[0] and lands on button ansPos, with the
	    			// others following in rotation; e.g. ansPos 2 puts entries 0 to 3 on Ansbtn3,
	    			// Ansbtn4, Ansbtn1 and Ansbtn2.
	    			int ansPos = random.nextInt(4);
	    			correctIndex = ansPos;
	    			int cycl=ansPos;

	    			Button Ansbtn = null;
	    			for(int c=0;c<4;c++){
	    				switch(cycl) {
                        	case 0:
                        		Ansbtn=Ansbtn1;
                        		break;
                        	case 1:
                        		Ansbtn=Ansbtn2;
                        		break;
                        	case 2:
                        		Ansbtn=Ansbtn3;
                        		break;
                        	case 3:
                        		Ansbtn=Ansbtn4;
                        		break;
	    				}
	    				Ansbtn.setText(AnswerArray[c]);
	    				cycl++;
	    				if(cycl > 3) cycl=0;
	    			}
	    			
	    				// The question number is graded plus skipped questions plus one.
	    				setTitle( String.format(
    								getString(R.string.TestCount),
    									(okCount + errorCount+1 )
    								) );
    			}
    			else
    			{
    				SpeechHelper.showLongToast(this,getString(R.string.MisfitTest));
    			}
	    		break;
	    	}//end of switcy
    	}
    }
    
//----------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfexam);
		Bundle myBundle = getIntent().getExtras();
		String md = myBundle.getString(getString(R.string.Mode));
		// Listening mode applies only when the extra is exactly "1"; null or any other value gives
		// the word test.
		if(md !=null && md.equals("1"))
		{
			mode=1;
			setTitle( getString(R.string.ListenTest));
		}
		else
			setTitle( getString(R.string.WordTest));

        wordNameView = (TextView) findViewById(R.id.exWordName);
        wordNameView.setOnClickListener(new ExamResetListener(this));

		Ansbtn1 = (Button)findViewById(R.id.exB1);
        Ansbtn1.setOnClickListener(this);
        Ansbtn1.setTag(new Integer(0));
        Ansbtn2 = (Button) findViewById(R.id.exB2);
        Ansbtn2.setOnClickListener(this);
        Ansbtn2.setTag(new Integer(1));
        Ansbtn3 = (Button) findViewById(R.id.exB3);
        Ansbtn3.setOnClickListener(this);
        Ansbtn3.setTag(new Integer(2));
        Ansbtn4 = (Button) findViewById(R.id.exB4);
        Ansbtn4.setOnClickListener(this);
        Ansbtn4.setTag(new Integer(3));
        
        ImageButton speechButton = (ImageButton) findViewById(R.id.btnSpeech);
        speechButton.setOnClickListener(new ExamRestartListener(this)    );
        
        Button back_bt = (Button)findViewById(R.id.exBack);
        SpeechHelper.tintButtonGreen(back_bt);
        back_bt.setTag(new Integer(99));
        back_bt.setOnClickListener(this);

        Button next_bt = (Button)findViewById(R.id.exNext);
        next_bt.setTag(new Integer(10));
        next_bt.setOnClickListener(this);
       
    }

    /**
     * AnswerArray[j] becomes the row's wordtype after decryptHex, a newline, and one description
     * line picked at random; e.g. a three-line description gives each line a 1-in-3 chance.
     */
    public void fillOption(Cursor cursor,int j)
    {
        StringBuilder sb = new StringBuilder();
        sb.append( SpeechHelper.decryptHex( cursor.getString(cursor.getColumnIndex("wordtype"))) );
        sb.append("\n");
        
        String answer;

        String[] descLines = SpeechHelper.decryptHex( cursor.getString(cursor.getColumnIndex("description"))).split("\n");
        answer = descLines[ random.nextInt(descLines.length) ] ;
        
        sb.append(answer);
        AnswerArray[j]=sb.toString();
    }
    
    /**
     * Only the first row's raw description is compared against options 0 to j-1. If it is empty or
     * repeated, the method returns false without touching either array. Otherwise the description
     * is stored in SubAnswerArray[j] and AnswerArray[j] is filled from a random row of the same
     * word.
     */
    private Boolean checkOption(int j,String wordId)
    {
    	String tmp="";
        boolean found = false;
    	
        Cursor cur = dbHelper.getWordTypeDescriptions(wordId);
    	int count = cur.getCount();
    	if(count > 0)
    	{
	        cur.moveToPosition(0);
	        tmp = cur.getString(cur.getColumnIndex("description"));
	        if(tmp ==null || tmp.trim().length()==0) {
	        	cur.close();
	        	return false;
	        }
	    	for(int i=0;i<j;i++) 
	    			if(SubAnswerArray[i].equals(tmp))
	    			{
	    				found = true;
	    				break;
	    			}

	        if(!found)
	        {
	        	SubAnswerArray[j]= tmp;
	        	int ndx = random.nextInt(count);
	        	cur.moveToPosition(ndx);
	 	        fillOption(cur,j);
		        cur.close();
	        	return true;
	        }
    	}
        cur.close();
        return false;
    }

    /**
     * Sets the same result as tag 99 without finishing, for the back key path, where the
     * superclass handles the rest.
     */
    private void returnResult()
    {
		Bundle bundle = new Bundle();
		bundle.putInt(getString(R.string.TestOKCount), okCount);
		bundle.putInt(getString(R.string.TestErrorCount), errorCount);

		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(Activity.RESULT_OK, mIntent);
    }

    void speakWord()
    {
		SpeechHelper.speakWord(currentWord);    	
    }

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) returnResult();
		return super.onKeyDown(keyCode, event);
	}

    @Override 
    protected void onStart() {
        super.onStart();
        
        dbHelper = new WordStore(this);
        long seed = System.currentTimeMillis();		
		random = new Random();
		random.setSeed(seed);
		// Each start closes any open question and forces a fresh cursor query on the next
		// question, since onStop closed the WordStore.
		correctIndex = 99;
		questionCount=9999;
    }

    @Override
    protected void onStop() 
    {
        if(cursor !=null)
        {
    		cursor.close();
    		cursor=null;
        }
        dbHelper.close();
        random=null;
    	super.onStop();
    }
}
