/*
 * Base activity that sets the title from two string resources, registers itself with
 * ActivityRegistry and builds a vertical contentLayout for subclasses to fill. onStart clears
 * ActivityRegistry.running. onStop passes the value that register returned to startWatchdog.
 * onDestroy releases any adView before calling removeLastActivity. Volume keys are redirected to
 * the music stream.
 */
package solvira.extendstudy.com;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.core.dictionary.ActivityRegistry;
import solvira.extendstudy04.free.com.R;

public class BaseActivity extends AppCompatActivity {
	// 媒體音量狀態變數
	private int volumeState=0;
	protected AdView adView=null;
	protected LinearLayout contentLayout;
	
	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityRegistry.running=false;
	}

	// 啟動活動的生命流程&procedure
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.AppName)+getString(R.string.AppVolume));
		
		// 註冊啟動活動
		volumeState=ActivityRegistry.register(this);
			
		contentLayout=new LinearLayout(this);
		// Full width and wrap-content height; the layout is created here but never added to a
		// parent by this class.
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onDestroy() {
		if (adView!=null) {
			adView.destroy();
			adView=null;
		}
		ActivityRegistry.removeLastActivity();
		super.onDestroy();
	}
	
	// 建立音量鍵事件procedure
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||
                keyCode==KeyEvent.KEYCODE_VOLUME_UP) {
    		// ADJUST_SAME leaves the level unchanged, so the call only shows the volume panel for
    		// the music stream.
    		AudioManager audioManager=(AudioManager)this.
    				getSystemService(Context.AUDIO_SERVICE);
    		audioManager.adjustStreamVolume(
    			AudioManager.STREAM_MUSIC,
    			AudioManager.ADJUST_SAME,
    			AudioManager.FLAG_SHOW_UI
    			);
        	// Returning false reports the key as not handled and bypasses super.onKeyDown for
        	// volume keys.
        	return false;
        }
		return super.onKeyDown(keyCode,event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		ActivityRegistry.startWatchdog(volumeState);
	}
}
