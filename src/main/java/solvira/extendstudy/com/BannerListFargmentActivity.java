/*
 * Hosts a banner list fragment and, on screens larger than normal, a detail fragment added in
 * landscape as well. Both fragments get argument bundles from createArguments, which carry the
 * two-pane flag and a weight of 1 for the list or 2 for the detail. When the list reports a choice
 * through onWordChosen, the fragment tagged "detail" is updated in place if it exists. Otherwise a
 * new detail fragment replaces the list and is put on the back stack.
 */
package solvira.extendstudy.com;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import solvira.extendstudy04.free.com.R;

public class BannerListFargmentActivity extends BaseActivity implements WordMapCallback { 
	
	private boolean twoPane = false;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.wordlist_fragment);
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	    // Only large and xlarge screens exceed NORMAL, so normal and small screens stay
	    // single-pane.
	    twoPane = (screenSize > Configuration.SCREENLAYOUT_SIZE_NORMAL);	
	    
	    // After recreation the fragment manager restores the fragments itself; adding them again
	    // here would stack duplicates.
	    if (savedInstanceState != null)
	    	return;
	    
	    Bundle argBundle = createArguments(getIntent().getExtras(), 1);
    	
	    BannerListFragment listFragment = new BannerListFragment();
	    listFragment.setArguments(argBundle);
	    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  
	    transaction.add(R.id.fragment_container, listFragment); 
	    transaction.commit(); 
	    
	    if ( twoPane ) {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	BannerItemFragment detailFragment = new BannerItemFragment(); 
	    	detailFragment.setArguments(createArguments(null, 2));
		    androidx.fragment.app.FragmentTransaction detailFragmentTransaction = getSupportFragmentManager().beginTransaction();  
		    detailFragmentTransaction.add(R.id.fragment_container, detailFragment, "detail"); 
		    detailFragmentTransaction.commit(); 
	    }
  }
  
    /**
     * Adds the pane flag and weight to the given bundle, or to a new one when null. A passed
     * bundle is changed and then returned.
     */
    private Bundle createArguments(Bundle bundle, int weight) { 
    	
    	if (bundle == null)
    		bundle = new Bundle();
    	
    	bundle.putBoolean("argFrame", twoPane);
    	bundle.putInt("argWeight", weight);   
    	
    	return bundle;
    }
  
	
  @Override
  public void onWordChosen(Map item) {
	  
	  BannerItemFragment detailFragment =  
			  (BannerItemFragment)getSupportFragmentManager().findFragmentByTag("detail"); 
	  
	  
	  // A detail fragment already exists in two-pane mode, so it just receives the new item
	  // without a transaction.
	  if ( detailFragment != null ) 
	  {
		 detailFragment.setItem(item);
	  }
	  else
	  {	  
	    // 建立新Fragment 
		 detailFragment = new BannerItemFragment();  
		
	    Bundle bundle = createArguments(null,2);
	    bundle.putSerializable("paramKey", (Serializable) item);
	    detailFragment.setArguments(bundle);
	
	    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); 
	    transaction.replace(R.id.fragment_container, detailFragment, "detail");
	    
	    // 上一頁就回去原來Fragment 
	    transaction.addToBackStack(null);
	    transaction.commit(); 
	  }
  }
}
