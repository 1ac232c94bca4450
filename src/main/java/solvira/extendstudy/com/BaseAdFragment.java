/*
 * Base fragment that in onCreate caches its host activity and sets that activity's title from two
 * string resources. It also reads the argFrame and argWeight arguments into frameMode and weight.
 * attachLayout builds a fresh vertical contentLayout and adds it to the given parent.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import solvira.extendstudy04.free.com.R;

public class BaseAdFragment extends Fragment
{
	protected AdView adView=null;
	protected LinearLayout contentLayout;
	
	protected Activity activity;
	protected boolean frameMode=false;
	/**
	 * Stays 1 only when no arguments were set; with arguments but no argWeight, getInt yields 0.
	 */
	protected int weight=1;

	public void attachLayout(ViewGroup parent)
	{
		// Uses the activity cached in onCreate, and each call adds another new layout to the
		// parent.
		contentLayout=new LinearLayout(activity);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		parent.addView(contentLayout);
	}

	// 啟動活動的生命流程&procedure
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity=getActivity();
		activity.setTitle(getString(R.string.AppName)+getString(R.string.AppVolume));
		if (getArguments()!=null)
		{
			frameMode=getArguments().getBoolean("argFrame");
			weight=getArguments().getInt("argWeight");
		}
	}
}
