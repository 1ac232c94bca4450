/*
 * Reviews words from getReadWords in one of two ways: it picks a row at random from the first 30
 * and shows only its name, or it shows the full details of the row the cursor is on. The mode
 * argument of showWord chooses the path: 0 shows details, 1 counts a rotation and then picks at
 * random, and any other value just picks at random. onStart opens the WordStore and cursor and
 * shows a random word. run() is the auto play loop, which sleeps delayMs and posts to handler
 * while autoPlaying is true.
 */
package solvira.extendstudy.com;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class ReviewWordShow extends BaseAdActivity implements Runnable {
	/**
	 * Both delays come from preferences in seconds times 1000; delayMs starts at the short one and
	 * is what run() sleeps for.
	 */
	int shortDelayMs;
	int longDelayMs;
	int delayMs;
	Button autoButton,downButton;
	private Button upButton;
	TextView wordNameView;
	private EditText  descriptionView;
	Thread thread;
	Boolean autoPlaying;
	int nextMode;
	private WordStore dbHelper;
	private Cursor cursor;
	private Random random;
	/**
	 * Counts mode 1 calls since the cursor was last re-queried.
	 */
	private int rotateCount = 0;
	//----------------------------------------------------------------
	private Handler handler = new ReviewWordFlipHandler(this);
//----------------------------------------------------------------
	
	Handler updateHandler = new ReviewWordShowHandler(this);
//----------------------------------------------------------------

	// Speaks the word currently shown
	void speakWord()
	{
		SpeechHelper.speakWord(wordNameView.getText().toString());
	}

	// What the auto button does
	void toggleAutoPlaying()
	{
		autoButton.performClick();
	}
	
	final void showWord(int mode)
	{
		switch(mode)
		{
		case 0:
			wordNameView.setText("");
			descriptionView.setText("");
			// Mode 0 uses whatever row the cursor already points to, normally the one a previous
			// random pick moved it to.
			if(cursor.getCount() > 0)
			{
				String wordId = DatabaseAccess.getColumnString(cursor, "wordid");
				String dbId = DatabaseAccess.getColumnString(cursor, "_id");
				wordNameView.setText(
						SpeechHelper.decryptHex( DatabaseAccess.getColumnString( cursor, "wordname" ) )
						);
				
				// The review row is marked by its _id, while descriptions and extensions are
				// looked up by wordid.
				dbHelper.markRead(dbId);

				Cursor typeDescriptions = dbHelper.getWordTypeDescriptions(wordId);
				dbHelper.showWordDetails(typeDescriptions, descriptionView);
				// Taken before any antonymDesc text is appended, so phrases are added only when
				// the word has descriptions of its own.
				boolean hasDesc = descriptionView.getText().length() >0;

				typeDescriptions.close();
				
				Cursor cRoot = dbHelper.getWordDetails(dbId);
				if(cRoot !=null)
				{
					if(cRoot.getCount() > 0)
					{
						String antonymDesc = "";
						String l = ""; // 上一個字
						String w=""; // 目前字
						// Rewinding to -1 lets the moveToNext loop start at row 0 wherever the
						// cursor was left.
						cRoot.moveToPosition(-1); // 一開始在 -1 的位置
						while(cRoot.moveToNext())
						{
							w = SpeechHelper.decryptHex(cRoot.getString(cRoot.getColumnIndex("wordname")));
							// Adjacent rows with the same word are skipped; e.g. type-2 rows "up",
							// "up", "down" give "up, down, ".
							if(l.equals(w)) continue;
							l = w;
							// itemtype must be a decimal string; only type 2 adds to antonymDesc,
							// and rows of other types are read and ignored.
							int xType = Integer.parseInt( cRoot.getString(cRoot.getColumnIndex("itemtype")) );
							switch(xType )
							{
							case 2:
								antonymDesc = antonymDesc + w + ", ";
								break;
								
							}
						}

							if( antonymDesc.length() > 0 )
							{
								descriptionView.append( Html.fromHtml(
									"<font color=blue><br>== 反義字 ==<br></font>") );
								descriptionView.append(antonymDesc);
							}
					}
				}
				cRoot.close();

				if(hasDesc)
				{
					// loadWordExtensions receives this three-slot array, and only slot 2 is
					// appended here, under its own header.
					String[] extension = new String[]{"","","",};
					dbHelper.loadWordExtensions(wordId,extension,1);
					
					if(extension[ 2 ].length() > 0)
					{
					descriptionView.append(
							Html.fromHtml(
									"<font color=red><br><br>== 片語 ==<br></font>")
							);
					descriptionView.append(
							extension[ 2 ]
							);
					}
				}
			}
			break;
		case 1:
			// There is no break, so mode 1 falls through into the random pick; when rotateCount
			// passes 7, i.e. on every eighth call, the cursor is re-queried and the count is
			// reset.
			rotateCount++;
			if(rotateCount  > 7) {
				cursor.close();
				cursor = dbHelper.getReadWords();
				rotateCount = 0;
			}
		default: //random read
			int count = cursor.getCount();
			
			// 隨機前30筆
			if(count > 30) count = 30;
			
			if(count>1)
			{
				int ndx = random.nextInt(count);
				cursor.moveToPosition(ndx);
			}else
			{
				cursor.moveToFirst();
			}
				
			wordNameView.setText("");
			descriptionView.setText("");
			// A random pick shows only the name, with the description left empty until mode 0 is
			// asked for.
			if(cursor.getCount() > 0)
			{
				wordNameView.setText(
					SpeechHelper.decryptHex( DatabaseAccess.getColumnString( cursor, "wordname" ) )
					);
				if(SpeechHelper.autoSpeech)
				{
					new Thread(new ReviewWordTicker(this) ).start();
				}
			}
			break;
		}
	}//end of showWord
	
	
//----------------------------------------------------------------
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle( getString(R.string.UnitReview) );
        setContentView(R.layout.enhancewordshow);
        attachContentLayout((ViewGroup) findViewById(R.id.adFrame));
        
        // Read pref values
        shortDelayMs = new LocalPrefs(this).getIntOrDefault( getString(R.string.ReviewShowTime1), 4)*1000;
        longDelayMs  = new LocalPrefs(this).getIntOrDefault( getString(R.string.ReviewShowTime2), 8)*1000;
        delayMs = shortDelayMs;
        
        
        wordNameView = (TextView) findViewById(R.id.esWordName);
        wordNameView.setOnClickListener(new ReviewWordShowRefreshListener(this) );

        descriptionView = (EditText) findViewById(R.id.esDescription);
        descriptionView.setTextColor(0xFF8D6A00);
    	Resources res = getResources();
    	SpeechHelper.adBanner.show(this,adView,contentLayout);
    	
    	wordNameView.setBackgroundDrawable(res.getDrawable(R.drawable.review_w));
		descriptionView.setText(getString(R.string.ReviewMsg));
		
		autoPlaying = false;
    	autoButton = (Button)findViewById(R.id.esBtnAuto);
        autoButton.setOnClickListener(new ReviewWordShowAutoToggleListener(this)    );
        upButton = (Button)findViewById(R.id.esUp);
        upButton.setOnClickListener(new ReviewModeZeroClickListener(this));
        upButton.setText(getString(R.string.WordDesc));
        downButton = (Button)findViewById(R.id.esDown);
        downButton.setOnClickListener(new ReviewModeOneClickListener(this));
        
        Button del = (Button)findViewById(R.id.esDel);
        del.setVisibility(View.INVISIBLE);

        Button bt = (Button)findViewById(R.id.esBack);
        SpeechHelper.tintButtonGreen(bt);
        bt.setOnClickListener(new ReviewCloseClickListener(this)    );

        bt = (Button)findViewById(R.id.esGoogleDic);
        bt.setVisibility(View.INVISIBLE);
        bt.setOnClickListener(new ReviewWordClickListener(this));
        
        ImageButton speechButton = (ImageButton)findViewById(R.id.btnSpeech);
        speechButton.setOnClickListener(new ReviewWordShowRefreshListener(this) );
    }

    @Override 
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();

        nextMode=0;
        autoButton.setText(getString(R.string.Auto));

        dbHelper = new WordStore(this);
		// Seeding with the current time gives a different pick sequence on each start.
		long seed = System.currentTimeMillis();		
		random = new Random();
		random.setSeed(seed);

    	cursor = dbHelper.getReadWords();
    	
    	if(cursor.getCount() > 0 )
    	{
    		// -1 takes the default branch, a random pick that leaves rotateCount alone.
    		showWord(-1);
    		upButton.setVisibility(View.VISIBLE);
    		downButton.setVisibility(View.VISIBLE);
    		autoButton.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		upButton.setVisibility(View.INVISIBLE);
    		downButton.setVisibility(View.INVISIBLE);
    		autoButton.setVisibility(View.INVISIBLE);
    	}
        
    }

    @Override
    protected void onStop() {
        // Clearing the flag lets run() exit after its current sleep; the thread is not interrupted
        // here.
        autoPlaying = false;
    	thread = null;
        if(cursor!=null)
        {
        	cursor.close();
        }
        dbHelper.close();
        super.onStop();
    }



	@Override
	public void run() {
		while( autoPlaying )
		{
			try
			{
				// An interrupt only cuts the sleep short, and the loop goes on while autoPlaying
				// is true.
				Thread.sleep(delayMs);
			} catch (InterruptedException e){}
			if(autoPlaying)
				handler.sendEmptyMessage(0);
		}
	}
	
	
	
}
