/*
 * Activity listing study units from the word database and opening a unit's word list when a row is
 * tapped. Each onResume first shows any loaded interstitial ad if showAdOnResume is set, then
 * prepares the next ad. It then reloads the units and binds them to a UnitListAdapter. Ads are
 * skipped while AdCounter's count stays within 30 of bigAdCounter, which onCreate loads from the
 * SystemPara preference BigAd. The value is refreshed after each ad is shown.
 */
package solvira.extendstudy.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.support.common.AdCounter;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.R;

public class UnitList extends BaseAdActivity implements AdapterView.OnItemClickListener
{
	private UnitListAdapter adapter;
	private InterstitialAd interstitialAd=null;
	boolean showAdOnResume=false;
	/**
	 * Replaced in onCreate by the stored BigAd value, or 0 when none is stored.
	 */
	private int bigAdCounter=24;
	
	public void prepareInterstitialAd()
	{
		// Example: with a count of 40 and bigAdCounter 24 the gap is 16, so no ad is built; with a
		// count of 60 the gap is 36 and one is created and loaded.
		if (Math.abs(AdCounter.getCount()-bigAdCounter)<30)
		{
			showAdOnResume=false;
			interstitialAd=null;
			return;
		}
		// Create the ad and set the ad listener.
		interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from SpeechHelper.keyProvider, and UnitListAdListener receives this
		// activity so it can react to load events.
		interstitialAd.setAdUnitId(SpeechHelper.keyProvider.getAdUnitId());
		interstitialAd.setAdListener(new UnitListAdListener(this));
		requestAdLoad();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listframe);
		LayoutInflater inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup frame = (ViewGroup)findViewById(R.id.ListFrameLayout);
		@SuppressLint("InflateParams")
		View list=inflater.inflate(R.layout.itemlistview,null);
		frame.addView(list);
		setTitle(getString(R.string.UnitTitle));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.btnBar).setVisibility(View.GONE);
		SharedPreferences settings;
		settings=getSharedPreferences("SystemPara",Context.MODE_PRIVATE);
		// Read once here, so a value saved by showInterstitialAd is seen in bigAdCounter directly,
		// not through this preference.
		bigAdCounter=settings.getInt("BigAd",0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Showing comes before prepareInterstitialAd because that call replaces or nulls
		// interstitialAd, which would discard the ad loaded earlier.
		if (showAdOnResume)
			showInterstitialAd();
		prepareInterstitialAd();
		DatabaseAccess db=new WordStore(this);
		SQLiteDatabase dbc=db.getDatabase();
		// Lists top-level units (pid 0, ItemType -1) with their word name. wordcount is the number
		// of child rows with itemtype 0 and readcount is how many of those have readflag above 0.
		// The inner joins drop any unit without children or without a matching wordlist row.
		final String sql=" select A._id,A.readflag,A.wordid,B.wordname "
		        + " ,count(C._id) wordcount /* 單字數量*/"
				+ " ,sum(case when C.readflag>0 then 1 else 0 end) readcount /* 已閱讀單字數量*/"
				+ " from extendstudy A inner join wordlist B on(B._Id=A.wordid)"
				+ " inner join extendstudy C on(C.pid=A._id and C.itemtype=0)"
				+ " where A.pid=0 and A.ItemType=-1"
				+ " group by A._id,A.readflag,A.wordid,B.wordname"
				+ " order by A._id";
		Cursor cursor=dbc.rawQuery(sql,null);
		Map<String,String> item;
		ArrayList<Map<String,String>> data=new ArrayList<>();
		if (cursor!=null&&cursor.getCount()>0)
		{
			// 將游標移至第一筆記錄之前
			cursor.moveToPosition(-1);
			
			// 處理每筆記錄
			while (cursor.moveToNext())
			{
				item=new HashMap<>();
				item.put("_id",cursor.getString(cursor.getColumnIndex("_id")));
				item.put("wordid",cursor.getString(cursor.getColumnIndex("wordid")));
				// The stored name passes through SpeechHelper.decryptHex before trimming.
				item.put("wordname",
				    SpeechHelper.decryptHex(cursor.getString(cursor.getColumnIndex("wordname")))
				            .trim());
				// readflag "0" shows as an empty string and any other value shows as "讀".
				item.put("readflag",cursor.getString(cursor.getColumnIndex("readflag"))
				    .equals("0")?"":"讀");
				item.put("wordcount",cursor.getString(cursor.getColumnIndex("wordcount")));
				item.put("readcount",cursor.getString(cursor.getColumnIndex("readcount")));
				data.add(item);
			}
			// The rows have been copied into maps, so the cursor and database can close before the
			// adapter is built.
			cursor.close();
			db.close();
			adapter=new UnitListAdapter(this,data);
			ListView listView=(ListView)findViewById(R.id.lsList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		} else
		{
			if (cursor!=null)
				cursor.close();
			// With no rows the list is left unbound, a NotInitDB toast appears and the result is
			// set to RESULT_OK.
			SpeechHelper.showLongToast(this,getString(R.string.NotInitDB));
			db.close();
			setResult(Activity.RESULT_OK,null);
		}
	}

	/**
	 * Needs interstitialAd to be set; prepareInterstitialAd calls it only right after creating the
	 * ad.
	 */
	public void requestAdLoad()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void onItemClick(AdapterView parent,View view,int position,long id)
	{
		ArrayList<HashMap<String,String>> targetItems=new ArrayList<>();
		// The cast holds because onResume builds each row as a HashMap; the single row is wrapped
		// in a list for the tarUnit extra.
		targetItems.add((HashMap<String,String>)parent.getItemAtPosition(position));
		Intent intent=new Intent(this,WordListFargmentActivity.class);
		intent.putExtra(getString(R.string.tarUnit),targetItems);
		startActivityForResult(intent,0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				finish();
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	public void showInterstitialAd()
	{
		if (interstitialAd==null)
			return;
		try
		{
			if (interstitialAd.isLoaded())
			{
				interstitialAd.show();
				// Only a shown ad updates bigAdCounter, from AdCounter.saveCount under the BigAd
				// key; any exception from the ad calls is ignored.
				bigAdCounter=AdCounter.saveCount(this,"BigAd");
			}
		} catch (Exception e)
		{
		}
	}
}
