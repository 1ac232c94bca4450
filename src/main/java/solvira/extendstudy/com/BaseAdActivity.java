/*
 * Base activity with the same title, registry, volume-key and ad-teardown behaviour as
 * BaseActivity. It adds attachContentLayout, which places contentLayout in a parent at most once.
 * It also uses reflection on ViewConfiguration while creating. onStop both starts the registry
 * watchdog and destroys the ad view, so onDestroy then finds adView null and only unregisters.
 */
package solvira.extendstudy.com;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import app.core.dictionary.ActivityRegistry;
import solvira.extendstudy04.free.com.R;

public class BaseAdActivity extends AppCompatActivity
{
	// 媒體音量狀態變數
	private int volumeState=0;
	protected AdView adView=null;
	protected LinearLayout contentLayout;
	/**
	 * Set by the first attachContentLayout call and never reset.
	 */
	private boolean adAttached=false;
	
	public void attachContentLayout(ViewGroup parent)
	{
		// Guard so a second call, even with another parent, does nothing; adding a view that
		// already has a parent would throw IllegalStateException.
		if (!adAttached)
		{
			adAttached=true;
			parent.addView(contentLayout);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		ActivityRegistry.running=false;
	}

	// 啟動活動的生命流程&procedure
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.AppName)+getString(R.string.AppVolume));
		
		// 註冊啟動活動
		volumeState=ActivityRegistry.register(this);
			
		try
		{
			final ViewConfiguration config=ViewConfiguration.get(this);
			// Sets the private sHasPermanentMenuKey field of this ViewConfiguration to false
			// through reflection; any exception, such as the field not existing, is swallowed and
			// creation continues.
			final Field f=ViewConfiguration.class.
					getDeclaredField("sHasPermanentMenuKey");
			f.setAccessible(true);
			f.setBoolean(config,false);
		} catch (Exception ex)
		{
			// Ignore
		}
		contentLayout=new LinearLayout(this);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onDestroy()
	{
		if (adView!=null)
		{
			adView.destroy();
			adView=null;
		}
		ActivityRegistry.removeLastActivity();
		super.onDestroy();
	}
	
	// 建立音量鍵事件procedure
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
        if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||
                keyCode==KeyEvent.KEYCODE_VOLUME_UP)
        {
    		AudioManager audioManager=(AudioManager)this.
    				getSystemService(Context.AUDIO_SERVICE);
    		audioManager.adjustStreamVolume(
    			AudioManager.STREAM_MUSIC,
    			AudioManager.ADJUST_SAME,
    			AudioManager.FLAG_SHOW_UI
    			);
        	return false;
        }
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		
		ActivityRegistry.startWatchdog(volumeState);
		// Destroying the ad view here and nulling it means onDestroy's own check finds nothing to
		// release.
		if (adView!=null)
		{
			adView.destroy();
			adView=null;
		}
	}
}
