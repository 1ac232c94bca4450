/*
 * Main menu screen for the word-study app. On creation it opens the privacy and terms screen if
 * not yet accepted and checks storage permission; speech settings are loaded only once permission
 * is held. A finished test returns through onActivityResult, where its counts are merged into one
 * testrecord row per day and reported in a dialog. setupMainButtons sizes the menu buttons and
 * attaches their listeners, and initBanner creates the BannerLoader that onResume reloads and
 * onItemClick reads. The options menu ids added in onCreateOptionsMenu are handled in
 * onOptionsItemSelected, and Back needs two presses within two seconds to finish.
 */
package solvira.extendstudy.com;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.banner.BannerLoader;
import app.core.dictionary.BannerStore;
import app.core.dictionary.DatabaseAccess;
import app.core.dictionary.DialogUtils;
import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.privacyterms.PrivacyAndTerms;

import common.util.SqlStringBuilder;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import solvira.extendstudy.view.SystemOptionsView;
import solvira.extendstudy04.free.com.R;

/**
 * Also acts as the item click listener for banner entries; onItemClick reads from bannerLoader, so
 * initBanner must have run first.
 */
public class MainMenuActivity extends BaseAdActivity implements AdapterView.OnItemClickListener{
	protected ImageButton unitButton;
	protected ImageButton enhanceButton;
	protected ImageButton reviewButton;
	protected ImageButton examButton;
	protected ImageButton examListenButton;
	protected ImageButton examPenButton;
	protected ImageButton studyLineButton;
	protected ImageButton mistakeButton;
	protected ImageButton bannerButton;
	protected ImageButton dailyEnglishButton;

	/**
	 * Set only in onCreate; while false, onCreate stops after the snackbar and onResume skips the
	 * banner reload and the update notice.
	 */
	protected boolean permissionsGranted = false;
	//admob
	protected String adAppId = "";
	/**
	 * Null until initBanner runs, which is why onResume checks it before reloading.
	 */
	BannerLoader bannerLoader = null;
    /**
     * Time in milliseconds of the Back press that last showed the exit toast; starting at 0 makes
     * the first press show the toast.
     */
    private long lastBackPressTime = 0;
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes: 1000 brings back a test's counts, 9000 returns from the privacy screen
        // started in onCreate, and 2000 reopens the options menu on success.
        switch (requestCode) {
        case 1000:
        	if (resultCode==RESULT_OK) {
        		Bundle data = intent.getExtras();
        		if (data != null) {
					int okCount = data.getInt(getString(R.string.TestOKCount));
					int errorCount = data.getInt(getString(R.string.TestErrorCount));
					int total = okCount + errorCount;
					// The total > 0 check keeps the score divisions below from dividing by zero
					// and skips saving and the dialog when nothing was answered.
					if (total > 0) {
						// 儲存記錄
						DatabaseAccess dbAccess = new BannerStore(this);
						SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
						String today = sf.format(new Date());
						DecimalFormat df = new DecimalFormat("#");
						// Integer percentage, truncated: 7 correct out of 9 gives 700/9 = 77.
						long score = okCount*100/total;
						String scoreStr = df.format(score);
						// Today's date in yyyy/MM/dd form is the key, so each day keeps a single
						// row that later tests add to.
						String q = SqlStringBuilder.concat(" select _id,correct,mistake from testrecord where testdate='", today, "'");
						Cursor c = dbAccess.getDatabase().rawQuery(q, null);
						// No row for today yet: insert one holding just this test's counts and
						// score.
						if (c.getCount()==0) {
							q = "insert into testrecord(testdate,correct,mistake,score)values('"
									+today+"',"+String.valueOf(okCount)+","
									+String.valueOf(errorCount)+","+scoreStr+")";
						} else {
							c.moveToFirst();
							// Otherwise add this test to today's totals and recompute the daily
							// score from the sums, e.g. a stored 8 correct and 2 mistakes plus
							// this test's 3 and 1 gives 11 and 3, score 1100/14 = 78.
							int correct = c.getInt(c.getColumnIndex("correct"))+okCount;
							int mistake = c.getInt(c.getColumnIndex("mistake"))+errorCount;
							int dailyScore = correct*100/(correct+mistake);
							String _id = c.getString(c.getColumnIndex("_id"));
							q = SqlStringBuilder.builder(" update testrecord set correct=")
									.append(String.valueOf(correct))
									.append(" ,mistake=")
									.append(String.valueOf(mistake))
									.append(" ,score=")
									.append(df.format(dailyScore))
									.append(" where _id=")
									.append(_id)
									.toString();
						}
						// The cursor is closed before the insert or update runs on the same
						// database.
						c.close();
						dbAccess.getDatabase().execSQL(q);
						dbAccess.close();

						// 顯示本次成績
						new AlertDialog.Builder(this)
							.setTitle(getString(R.string.TestReport))
							.setMessage(
								getString(R.string.TestTotalWord)+String.valueOf(total)+"\n"+
								getString(R.string.TestOkWord)+String.valueOf(okCount)+"\n"+
								getString(R.string.TestErrWord)+String.valueOf(errorCount)+"\n\n"+
								getString(R.string.TestScore)+new DecimalFormat("#").format(score))
							.setPositiveButton(getString(R.string.Close), new EmptyDialogListener(this))
							.show();
					}
        		}
        	}
        	break;
		case 9000:
			// Returning from the privacy screen without accepting also closes this menu.
			if(!PrivacyAndTerms.isAccepted(this))
				finish();
			break;
        // Last case, so no break is needed.
        case 2000:
            if (resultCode == RESULT_OK) {
                openOptionsMenu();
            }
        }
    }

    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// admob
		if (adAppId.length()>0) {
			MobileAds.initialize(this, adAppId);
		}
        //隱私權政策
		if(!PrivacyAndTerms.isAccepted(this))
			startActivityForResult(new Intent(this, PrivacyAndTerms.class), 9000);
		//權限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionsNeeded.isEmpty()) {
                permissionsGranted = true;
            } else {
				// Request code 99; permissionsGranted is not changed here, so it stays false for
				// the rest of this onCreate.
				ActivityCompat.requestPermissions(this,
						permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
						99);
			}
        } else
			permissionsGranted = true;
		// Without permission, show an indefinite snackbar whose OK action goes to
		// FinishClickListener2, and return before speech setup.
		if (!permissionsGranted) {
			Snackbar sb = Snackbar.make(findViewById(android.R.id.content), R.string.approve_permission, Snackbar.LENGTH_INDEFINITE);
			sb.setAction("OK", new FinishClickListener2(this));
			sb.show();
			this.setTitle(getString(R.string.approve_permission));
			return;
		} else {
			// 自動朗讀
			SpeechHelper.init(this);
			// Auto speech is on only when the stored UseAutoSpeech value is 1; the repeat count
			// defaults to 1 when unset.
			SpeechHelper.autoSpeech = (new LocalPrefs(this).getIntOrDefault("UseAutoSpeech", 0) == 1);
			SpeechHelper.speechCount = new LocalPrefs(this).getIntOrDefault("AutoRead.SpeechCount", 1);
		}
    }    
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The base class gets the first chance to handle the item.
    	if (super.onOptionsItemSelected(item))
    		return true;
        // The version name feeds the contact subject and the about text; if the lookup fails it
        // stays empty.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ids 1, 2, 3 and 5 are the ones added in onCreateOptionsMenu.
        switch (item.getItemId()) {
    	case 5:
    		SystemOptionsView.start(this);
    		return true;
    	case 4://部落格
    		Uri uri = Uri.parse(getString(R.string.BlogItem));
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
    		return true;
    	case 3://聯絡我
            // Prepares a send intent to the app's email address, with the app name, volume and
            // version in the subject.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.Email) });
            i.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.AppName)
                            + getString(R.string.AppVolume) + " "
                            + getString(R.string.Question) + versionName);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Suggestion));
            startActivity(i);
            return true;
        case 2://關閉程式
            finish();
            return true;
        case 1:
            // The about text is built with the version name read above.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.AppName))
                    .setMessage(
                            String.format(getString(R.string.AboutMe,versionName)))
                    .setPositiveButton(getString(R.string.Close), new NoOpDialogListener(this))
                    .show();
            return true;
        }

        // Unhandled ids return false so the system can still process them.
        return false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (!permissionsGranted)
            return;

        if (bannerLoader!=null)
			bannerLoader.loadBanner();

        // 更新說明只顯示一次
		if (new LocalPrefs(this).getIntOrDefault("es.updateInfo", 0) != 612) {
			new LocalPrefs(this).putInt("es.updateInfo", 612);
			DialogUtils.showMessageDialog(this, R.string.updateinfo);
		}
    }
	
	/**
	 * 初始化banner
	 */
	protected void initBanner(LinearLayout bannerView) {
		// 設定點擊訊息列表後的動作
		bannerView.setOnClickListener(new ShowMenuClickListener(this));
		// 初始化訊息列表
		bannerLoader = new BannerLoader(this,bannerView);
		// Loads right away; onResume reloads again on each later return to the screen.
		bannerLoader.loadBanner();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent it = new Intent(this,BannerItemWebView.class);
		
		// position indexes the loader's items; each is a map read by the string keys below.
		HashMap item = bannerLoader.getItem(position);
		// Items whose bean_type is not rss get the extra noSave flag.
		if (!"rss".equals(item.get("bean_type")))
			it.putExtra("noSave", "noSave");
		
		it.putExtra("bean_type", (String) item.get("bean_type"));
		it.putExtra("content:encoded", (String) item.get("content:encoded"));
		it.putExtra("category", (String) item.get("category"));
		it.putExtra("title", (String) item.get("title"));
		it.putExtra("pubDate", (String) item.get("pubDate"));
		startActivity(it);
	}
	/**
	 * 攔截Back鍵，改成確認再離開
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to confirmExit instead of the base handling; every other key is passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	confirmExit();
        } else
        	return super.onKeyDown(keyCode, event);
        return false;
    }

	/**
	 * 兩秒內再按一次返回鍵才關閉
	 */
	public void confirmExit() {
        long currentTime = System.currentTimeMillis();
        // A first press, or one more than 2000 ms after the press that showed the toast, only
        // shows the toast and restarts the window. For example, presses at t and t+1500 ms finish
        // the activity, while presses at t and t+2500 ms show the toast twice.
        if ((currentTime - lastBackPressTime) > 2000) {
        	SpeechHelper.showShortToast(this, getString(R.string.ClickExit));
            lastBackPressTime = currentTime;
        } else {
        	this.finish();	// 不完全退出程式
        }
	}

	protected void setupMainButtons() {
		DisplayMetrics disp = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(disp);
		int wideButtonWidth, narrowButtonWidth;
		// Portrait: wide buttons get half and narrow ones a third of the width left after 4*9 = 36
		// px of margin; landscape: every button gets a quarter. For example, 1080 px in portrait
		// gives 1044/2 = 522 and 1044/3 = 348.
		if (disp.widthPixels<disp.heightPixels) {
			wideButtonWidth = (disp.widthPixels-4*9)/2;
			narrowButtonWidth = (disp.widthPixels-4*9)/3;
		} else {
			wideButtonWidth = (disp.widthPixels-4*9)/4;
			narrowButtonWidth = wideButtonWidth;
		}
		// A layout holding these ids must already be set; otherwise the lookups return null and
		// the width assignments below throw.
		unitButton = (ImageButton)findViewById(R.id.mmUnit);
		enhanceButton = (ImageButton)findViewById(R.id.mmEhance);
		reviewButton = (ImageButton)findViewById(R.id.mmReview);
		examButton = (ImageButton)findViewById(R.id.mmExam);
		examListenButton = (ImageButton)findViewById(R.id.mmExamListen);
		examPenButton = (ImageButton)findViewById(R.id.mmExamPen);
		studyLineButton = (ImageButton)findViewById(R.id.mmStudyLine);
		mistakeButton = (ImageButton)findViewById(R.id.mmMistake);
		bannerButton = (ImageButton)findViewById(R.id.mmBanner);

		// 單字類別
		unitButton.setOnClickListener(new OpenUnitListForResultListener(this));
		// Widths are written into the buttons' existing layout params and apply at the next layout
		// pass.
		unitButton.getLayoutParams().width = wideButtonWidth;
		// 加強
		enhanceButton.setOnClickListener(new OpenEnhanceWordListener(this));
		enhanceButton.getLayoutParams().width = narrowButtonWidth;
		// 複習
		reviewButton.setOnClickListener(new OpenReviewWordListener(this));
		reviewButton.getLayoutParams().width = narrowButtonWidth;
		// 測驗
		examButton.setOnClickListener(new OpenWordTestListener(this));
		examButton.getLayoutParams().width = narrowButtonWidth;
		// 聽力
		examListenButton.setOnClickListener(new OpenListenTestListener(this));
		examListenButton.getLayoutParams().width = narrowButtonWidth;
		// 筆試測驗
		examPenButton.setOnClickListener(new OpenPenExamListener(this));
		examPenButton.getLayoutParams().width = narrowButtonWidth;
		// 學習趨勢
		studyLineButton.setOnClickListener(new OpenSelfExamChartListener(this));
		studyLineButton.getLayoutParams().width = wideButtonWidth;
		//易錯字/優先複習字
		mistakeButton.setOnClickListener(new OpenMistakeWordListener(this));
		mistakeButton.getLayoutParams().width = narrowButtonWidth;
		// 訊息列表
		bannerButton.setOnClickListener(new OpenBannerListListener(this));
		bannerButton.getLayoutParams().width = narrowButtonWidth;
		//每日英語
		dailyEnglishButton = (ImageButton)findViewById(R.id.mmDailyEnglish);
		dailyEnglishButton.getLayoutParams().width = wideButtonWidth;
		dailyEnglishButton.setOnClickListener(new OpenOnlineUnitListener(this));
	}

	/**
	 * 取得選單
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// seq stays 0 for every item; the ids 1, 3, 5 and 2 are what onOptionsItemSelected
		// switches on.
		int seq = 0;
		menu.add(0, 1, seq, getString(R.string.MenuAboutMe));
		menu.add(0, 3, seq, getString(R.string.MenuContact));
		menu.add(0, 5, seq, getString(R.string.option));
		menu.add(0, 2, seq, getString(R.string.MenuExitApp));
		return true;
	}
}
