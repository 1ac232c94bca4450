/*
 * Shows the related words of one item type for a main word, both taken from the launching intent,
 * and speaks any word whose row is tapped. onCreate filters the passed list down to rows whose
 * "itemtype" equals that type before giving it to the adapter. onStart opens a WordStore and
 * onStop closes it. The title field doubles as a first-start marker, so the read count and the
 * title lookup happen only once.
 */
package solvira.extendstudy.com;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class ExtendWordShow extends BaseActivity implements AdapterView.OnItemClickListener {
	private String type;
	private String MainWord;
	private String title = null;
	WordStore dbHelper = null;
	HashMap selectedItem = null;
	private String mWord = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedItem=null;
		Bundle myBundle = getIntent().getExtras();
		setContentView(R.layout.extendwordshow);
		
		type = myBundle.getString(getString(R.string.tarType));
		MainWord = myBundle.getString(getString(R.string.tarMainWord));
		
		Button bt = (Button)findViewById(R.id.ewsBack);
		SpeechHelper.tintButtonGreen(bt);
		bt.setOnClickListener(new ExtendCloseClickListener(this));
		bt = (Button)findViewById(R.id.ewsGoogleDic);
		bt.setVisibility(Button.INVISIBLE);
		bt.setOnClickListener(new SpeakWordClickListener(this));
		bt = (Button)findViewById(R.id.ewsAddCard);
		bt.setOnClickListener(new AddWordCardClickListener(this));
		
		
		// The extra must be a serializable list of maps, each with an "itemtype" entry; a map
		// without one makes toString throw a NullPointerException.
		ArrayList<HashMap> mExtendWordListDisplay = 
			(ArrayList<HashMap>)
			getIntent().getExtras().getSerializable(getString(R.string.tarExtendWord));
	
		
		   // Removal goes through the iterator, so the list can shrink while it is walked; e.g.
		   // with type "2", rows typed "1" or "3" are dropped and only "2" rows reach the adapter.
		   Iterator<HashMap> itr = mExtendWordListDisplay.iterator();
		   while(itr.hasNext()) {
	    	   String itemType = itr.next().get("itemtype").toString();
	    	   if(!itemType.equals(type) ) itr.remove();
	       }
	    
	     ExtendWordAdapter adapter = new ExtendWordAdapter(this, mExtendWordListDisplay);
	     
	     ListView mListView = (ListView)findViewById(R.id.ewsList);
	     mListView.setAdapter(adapter);
	     adapter.notifyDataSetChanged();
	     mListView.setOnItemClickListener(this);
	     mListView.setSelection(0);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
			// The row is one of the filtered maps, and its "wordname" becomes the title suffix, as
			// in "title-word".
			selectedItem = (HashMap)parent.getItemAtPosition(position);
			mWord = selectedItem.get("wordname").toString();
			setTitle(title+"-"+mWord);
	       // 點選清單並且反白
	        parent.setSelection(position);
	        
	        SpeechHelper.speakWord(mWord);
	}
	
	   @Override
	   protected void onDestroy() {
			super.onDestroy();		
	   }
	      
	    @Override 
	    protected void onStart() {
	        super.onStart();

			dbHelper = new WordStore(this);
			// title stays null only until the first onStart, so coming back from another screen
			// neither counts another read nor looks the name up again.
			if(title==null)
			{
				dbHelper.incrementReadFlag(MainWord, type);
				
		// 取得[功能]選單字串
				title = dbHelper.getTypeName(Integer.parseInt(type));
				setTitle(title);
			}
	    }
	    
	    @Override 
	    protected void onStop() {
	    	selectedItem = null;
			dbHelper.close();
			dbHelper = null;
			
	    	super.onStop();
	    }
	    
}
