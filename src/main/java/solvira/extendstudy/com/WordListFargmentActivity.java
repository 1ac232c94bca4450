/*
 * Activity hosting UnitWordListFragment under the tag master in fragment_container. It passes
 * along the intent extras plus argFrame and argWeight. Selecting a word reuses the detail
 * WordShowFragment if one exists, or replaces the list with a new one on the back stack.
 * onAutoReadToggled forwards the flag to the detail fragment's setPaused.
 */
package solvira.extendstudy.com;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import solvira.extendstudy04.free.com.R;

public class WordListFargmentActivity extends BaseAdActivity
        implements WordListCallback
{
	// 是否為多面板
	private boolean multiPane=false;
	
	// 新增引數訊息
	private Bundle buildArguments(Bundle args,int weight)
	{
		// Adds the keys to the given bundle, such as the intent's extras, or to a new one; callers
		// pass weight 3 for the list, 2 for a replacing detail and 5 for a side-by-side detail.
		if (args==null)
			args=new Bundle();
		args.putBoolean("argFrame",multiPane);
		args.putInt("argWeight",weight);
		return args;
	}
	
	// 建立單字清單事件procedure
	@Override
	public void onWordSelected(ArrayList list,
	        int position)
	{
		WordShowFragment detailFragment=(WordShowFragment)getSupportFragmentManager()
		        .findFragmentByTag("detail");
		// An existing detail fragment is reused with the new list and position instead of being
		// recreated.
		if (detailFragment!=null)
			detailFragment.setWordList(list,position);
		else
		{
			detailFragment=new WordShowFragment();
			Bundle args=buildArguments(null,2);
			args.putSerializable("paramKey",list);
			args.putSerializable("Index",new Integer(position));
			detailFragment.setArguments(args);
			FragmentTransaction tx=getSupportFragmentManager().beginTransaction();
			// Replacing under the tag detail, with a back-stack entry, lets Back return to the
			// list, and later selections find the fragment by that tag.
			tx.replace(R.id.fragment_container,
			    detailFragment,"detail");
			tx.addToBackStack(null);
			tx.commit();
		}
	}
	
	// 自動朗讀事件procedure
	@Override
	public void onAutoReadToggled(boolean auto)
	{
		WordShowFragment wordShowFragment=(WordShowFragment)getSupportFragmentManager()
		        .findFragmentByTag("detail");
		if (wordShowFragment!=null)
			wordShowFragment.setPaused(auto);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordlist_fragment);
		
		// Set before buildArguments runs, so both fragments receive argFrame false from this
		// method.
		multiPane=false;
		// After recreation the fragment manager restores the fragments itself, and adding them
		// again would duplicate them.
		if (savedInstanceState!=null)
			return;
		Bundle args=buildArguments(getIntent().getExtras(),3);
		UnitWordListFragment listFragment=new UnitWordListFragment();
		listFragment.setArguments(args);
		FragmentTransaction tx=getSupportFragmentManager().beginTransaction();
		tx.add(R.id.fragment_container,listFragment,"master");
		tx.commit();
		if (multiPane)
		{
			setRequestedOrientation(ActivityInfo.
			        SCREEN_ORIENTATION_LANDSCAPE);
			WordShowFragment detailFragment=new WordShowFragment();
			args=buildArguments(null,5);
			detailFragment.setArguments(args);
			tx=getSupportFragmentManager().beginTransaction();
			tx.add(R.id.fragment_container,detailFragment,"detail");
			tx.commit();
		}
	}
}
