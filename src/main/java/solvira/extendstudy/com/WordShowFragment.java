/*
 * Shows one word from a list: its name, phonetics, a description box with four pages, and buttons
 * for related words, notes, downloads and outside dictionaries. The word map arrives through the
 * arguments, through setWordList or from a restored state bundle. displayWord then fills the views
 * from that map and from a WordStore that is opened in onStart and closed in onStop, so it can
 * only run between those two calls and after onActivityCreated has found the views. showPage
 * switches the description box between the meaning, English description, phrase and note pages,
 * each with its own border colours. A swipe that the detector reads as next advances wordIndex
 * through the shared list, and the paused flag makes most actions return without acting.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ads.DictionaryLauncher;
import app.core.ads.GestureDetectorHelper;
import app.core.ads.MessageUtils;
import app.core.dictionary.BorderDrawable;
import app.core.dictionary.DialogUtils;
import app.core.dictionary.LocalPrefs;
import app.core.dictionary.TextFormatter;
import app.core.dictionary.WordStore;
import app.core.dictionary.SpeechHelper;
import common.util.SqlStringBuilder;
import solvira.extendstudy04.free.com.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WordShowFragment extends BaseAdFragment implements View.OnTouchListener {
	/**
	 * Opened in onStart and set to null in onStop, so it can be used only between those calls;
	 * displayWord relies on it.
	 */
	WordStore db;
	EditText wordName;
	private TextView phoneData;
	private Button engDescButton, phraseButton;
	Button psButton;
	ImageButton btnSpeech;
	private Button synonymButton, antonymButton, inflectionButton;

	/** 此頁單字 */
	private Map<String, String> wordData;
	/** 內容，用來切換四種狀態用的 */
	EditText descEdit = null;
	// 儲存資料
	String mainWordId;
	/**
	 * Taken from the word's "wordid" column; it keys the map sent for download and is passed to
	 * loadWordExtensions.
	 */
	String wId = null;
	/**
	 * Related words of the shown word, one entry per new type/name key among the detail rows;
	 * recreated in onStart and handed whole to ExtendWordShow.
	 */
	ArrayList<HashMap<String, String>> extendWords = null;
	private Map<String, String> currentWord = null;
	/**
	 * Page texts indexed by page status: 0 is the meaning text built from the word-type rows, and
	 * 1 and 2 are reset to empty and then passed to loadWordExtensions with start 1.
	 */
	String meanings[] = { "", "", "" };
	String wordNameText = "";
	/**
	 * Stays -1 until the arguments or setWordList give a position in wordList; a next swipe
	 * increments it.
	 */
	int wordIndex = -1;
	private ArrayList<Map<String, String>> wordList = null;
	// path
	private String picturePath = "";
	String englishDescPath = "";
	String notePath = "";
	/**
	 * Holds one of the STATUS_ constants; ShowDescriptionListener reads it to toggle between the
	 * message page and the meaning page.
	 */
	private int currentStatus = 0;
	/**
	 * Border of the description box; showPage sets its two colours for each page.
	 */
	private BorderDrawable drawable = new BorderDrawable();
	/**
	 * Passed to TextFormatter.formatInto when the meaning page is drawn.
	 */
	private boolean _bold = false;

	private DownloadMenuHandler menuHelper = null;
	/**
	 * Set after a state restore in onCreateView; the next meaning-page draw clears it instead of
	 * inserting the picture again.
	 */
	private boolean restored = false;
	/**
	 * Character offset under the last finger-down in the description box, or -1 when none could be
	 * computed; onCreateContextMenu reads it to pick a word.
	 */
	private int touchedOffset = -1;
	/**
	 * Word found at touchedOffset when the context menu opened; the dictionary menu items look it
	 * up.
	 */
	private String selectedWord = null;

	private GestureDetectorHelper detector = new GestureDetectorHelper();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for views, intents and dialogs; onCreate can use it for the title because onAttach
		// runs before onCreate.
		this.activity = activity;
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity.setTitle(getString(R.string.WordDesc));
		// Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
		// for this fragment.
		setHasOptionsMenu(true);
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Created lazily here; onOptionsItemSelected calls it without a null check, so it depends
		// on the menu having been built first.
		if (menuHelper == null) {
			menuHelper = new DownloadMenuHandler(activity);
		}
		super.onCreateOptionsMenu(menu, inflater);
		SpeechHelper.baseActivity.prepare();
		menuHelper.addDownloadItems(menu);
		// Ids 103, 105 and 108 are the cases handled in onOptionsItemSelected.
		menu.add(0, 103, 0, getString(R.string.Note) + getString(R.string.Edit));
		menu.add(0, 105, 0, getString(R.string.Note) + getString(R.string.Delete));
		menu.add(0, 108, 0, getString(R.string.help));
	}

	private class ExerciseStartListener implements OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	private class DeleteFileDialogListener implements Dialog.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Deletes the shown word's note file when the dialog is confirmed; an already missing
			// file is left alone.
			File f = new File(notePath);
			if (f.exists())
				f.delete();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each guard returns false so the item counts as unhandled: while paused, before any word
		// is shown, or when external storage is not mounted, since the note actions work on files.
		if (paused) {
			return false;
		}
		if (wordNameText == null || wordNameText.length() == 0) {
			return false;
		}
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return false;
		}
		SpeechHelper.baseActivity.refresh();
		// The download helper gets the first chance at the item; only items it does not handle
		// reach the switch below.
		boolean hasProcessed = menuHelper.handleMenuSelection(item, wordNameText);
		if (hasProcessed) {
			return hasProcessed;
		}
		switch (item.getItemId()) {
		case 103:
			// Opens the note editor with the shown word; the request code is the same 103 as the
			// menu id.
			Intent i = new Intent(activity, NoteEdit.class);
			i.putExtra(getString(R.string.tarWord), wordNameText);
			startActivityForResult(i, 103);
			return true;
		case 105:
			// Item 105 is labelled as note delete; the removal itself is left to the dialog's
			// listener.
			DialogUtils.showConfirmDialog(activity, new solvira.extendstudy.com.DeleteFileDialogListener(this));
			return true;
		// The action bar's up button goes back in the same way as the back key.
		case android.R.id.home: {
			activity.onBackPressed();
			return true;
		}
		case 108:
			DialogUtils.showMessageDialog(activity, R.string.Help_MainWord);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private class SaveMeaningClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The map holds a single entry, keyed by wId with the word name as its value, and
			// DownloadWordMeaning.start receives it together with the word.
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(wId, wordNameText);
			DownloadWordMeaning.start(activity, wordNameText, item);
		}
	}

	private class SwitchToModeZeroListener implements OnClickListener {
		public void onClick(View v) {
			showPage(STATUS_TW_PAGE);
		}
	}

	/**
	 * The three related-word buttons pass types 1, 2 and 3, the same itemtype values that make
	 * each button visible in displayWord.
	 */
	private class SwitchToModeOneListener implements OnClickListener {
		public void onClick(View v) {
			showExtendWords(1);
		}
	}

	private class SwitchToModeTwoListener implements OnClickListener {
		public void onClick(View v) {
			showExtendWords(2);
		}
	}

	private class SwitchToModeThreeListener implements OnClickListener {
		public void onClick(View v) {
			showExtendWords(3);
		}
	}

	private class ExerciseModeListener implements OnClickListener {
		public void onClick(View v) {
		}
	}

	private class ShowDescriptionListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// On the meaning page the button does nothing; otherwise it shows a notice and toggles
			// between the message page and the meaning page.
			if (currentStatus == STATUS_TW_PAGE)
				return;
			SpeechHelper.showLongToast(WordShowFragment.this.activity, R.string.SoundDescNotice);
			if (currentStatus == STATUS_MESSAGE_PAGE) {
				showPage(STATUS_TW_PAGE);
			} else
				showPage(STATUS_MESSAGE_PAGE);
		}
	}

	Handler handler = new RefreshHandler(this);

	private class RefreshButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Starts a WordTimerRunnable on a new thread and also speaks the text currently in the
			// name field at once; RefreshClickListener below only starts the timer.
			Thread thread = new Thread(new WordTimerRunnable(WordShowFragment.this));
			thread.start();
			SpeechHelper.speakWord(wordName.getText().toString());
		}
	}
	
	private class RefreshClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Thread thread = new Thread(new WordTimerRunnable(WordShowFragment.this));
			thread.start();
		}
	}

	// 開啟延伸單字頁
	private void showExtendWords(int type) {
		// Ignored while paused; otherwise the type is sent as a string together with the main word
		// id and the whole extendWords list.
		if (paused)
			return;
		Intent i = new Intent(activity, ExtendWordShow.class);
		i.putExtra(getString(R.string.tarType), String.valueOf(type));
		i.putExtra(getString(R.string.tarMainWord), mainWordId);
		i.putExtra(getString(R.string.tarExtendWord), extendWords);
		startActivity(i);
	}

	// Speaks the shown word, once per timer tick.
	void speakWord() {
		SpeechHelper.speakWord(wordNameText);
	}

	/**
	 * Replaces the name field with the note text and stores the word in lastWordName, so
	 * displayWord will not start a new timer for this same word.
	 */
	void showNote() {
		if (paused)
			return;
		wordName.setText(SpeechHelper.getNoteText(wordNameText));
		SpeechHelper.speakWord(lastWordName = wordNameText);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		wordName = (EditText) activity.findViewById(R.id.mwsWordName);
		wordName.setText("");
		wordName.setOnClickListener(new RefreshClickListener());
		phoneData = (TextView) activity.findViewById(R.id.mwsPhoneData);
		phoneData.setText("");
		descEdit = (EditText) activity.findViewById(R.id.mwsDescription);
		// 大區背景為黑色
		descEdit.setTextColor(Color.WHITE);
		// 內容有框框
		descEdit.setBackgroundDrawable(drawable);
		// Touches go to onTouch, which records the offset for the context menu and checks for
		// swipes.
		descEdit.setOnTouchListener(this);
		// LinkMovementMethod lets link spans in the description respond to taps.
		descEdit.setMovementMethod(LinkMovementMethod.getInstance());
		// A long press opens the menu built in onCreateContextMenu.
		registerForContextMenu(descEdit);
		
		// 下面按鈕
		showPage(STATUS_TW_PAGE);
		synonymButton = (Button) activity.findViewById(R.id.mwsB1);
		// The three related-word buttons start hidden; displayWord shows each one only when a
		// detail row has its itemtype.
		synonymButton.setVisibility(View.INVISIBLE);
		antonymButton = (Button) activity.findViewById(R.id.mwsB2);
		antonymButton.setVisibility(View.INVISIBLE);
		inflectionButton = (Button) activity.findViewById(R.id.mwsB3);
		inflectionButton.setVisibility(View.INVISIBLE);
		synonymButton.setOnClickListener(new SwitchToModeOneListener());
		antonymButton.setOnClickListener(new SwitchToModeTwoListener());
		inflectionButton.setOnClickListener(new SwitchToModeThreeListener());
		
		// 相關發音按鈕
		btnSpeech = (ImageButton) activity.findViewById(R.id.btnSpeech);
		btnSpeech.setOnClickListener(new RefreshButtonClickListener());
		// 加卡片
		Button addCardButton = (Button) activity.findViewById(R.id.mwsAddCard);
		addCardButton.setOnClickListener(new AddCardClickListener2(this));
		// 返回
		Button backButton = (Button) activity.findViewById(R.id.mwsBack);
		backButton.setVisibility(View.GONE);
		// 線上字典
		Button onlineDicButton = (Button) activity.findViewById(R.id.mwsOnlineDic);
		onlineDicButton.setOnClickListener(new SaveMeaningClickListener());
		// 中文描述
		Button twDescButton = (Button) activity.findViewById(R.id.mwsBtnTWDesc);
		Drawable background = twDescButton.getBackground();
		SpeechHelper.tintDrawable(background, 200, 0, 0);
		twDescButton.setOnClickListener(new SwitchToModeZeroListener());
		// ps
		psButton = (Button) activity.findViewById(R.id.mwsPS);
		psButton.setVisibility(View.INVISIBLE);
		background = psButton.getBackground();
		SpeechHelper.tintDrawable(background, 200, 0, 0);
		psButton.setOnClickListener(new solvira.extendstudy.com.ExerciseModeListener(this));
		// 英文描述
		engDescButton = (Button) activity.findViewById(R.id.mwsBtnEngDesc);
		engDescButton.setVisibility(View.INVISIBLE);
		background = engDescButton.getBackground();
		SpeechHelper.tintDrawable(background, 200, 0, 0);
		engDescButton.setOnClickListener(new solvira.extendstudy.com.ShowDescriptionListener(this));
		// 片語
		phraseButton = (Button) activity.findViewById(R.id.mwsBtnPhrase);
		phraseButton.setVisibility(View.INVISIBLE);
		background = phraseButton.getBackground();
		SpeechHelper.tintDrawable(background, 200, 0, 0);
		phraseButton.setOnClickListener(new solvira.extendstudy.com.ExerciseStartListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each entry of the shown word is stored under its own key; onCreateView reads every
		// string in the bundle back into a new map.
		if (currentWord != null) {
			for (String key : currentWord.keySet()) {
				outState.putString(key, currentWord.get(key));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Rebuilds currentWord from all string values in the state and sets restored; getString
		// returns null for values that are not strings, so those keys are skipped.
		if (savedInstanceState != null) {
			restored = true;
			currentWord = new HashMap<String, String>();
			Set<String> keys = savedInstanceState.keySet();
			for (String key : keys) {
				String value = savedInstanceState.getString(key);
				if (value != null)
					currentWord.put(key, value);
			}
		}
		View view = null;
		// In frame mode the layout gets zero width and the weight so that it shares its row by
		// weight; only the full-screen layout gets the ad frame attached.
		if (frameMode) {
			view = inflater.inflate(R.layout.table_mainwordshow, container, false);
			view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
		} else {
			view = inflater.inflate(R.layout.mainwordshow, container, false);
		}
		if (!frameMode)
			attachLayout((ViewGroup) view.findViewById(R.id.adFrame));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// A fresh list and store on every start, matching onStop, which closes the store and drops
		// the list.
		extendWords = new ArrayList<HashMap<String, String>>();
		db = new WordStore(activity);

		// The arguments are read only when nothing was restored or set: "Index" gives the
		// position, "paramKey" gives the list, and the word at that position becomes current.
		if (currentWord == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				if (bundle.getSerializable("Index") != null) {
					wordIndex = (Integer) bundle.getSerializable("Index");
					wordList = (ArrayList<Map<String, String>>) bundle.getSerializable("paramKey");
					currentWord = wordList.get(wordIndex);
				}
			}
		}
	}

	@Override
	public void onStop() {
		db.close();
		db = null;
		if (extendWords != null) {
			extendWords.clear();
			extendWords = null;
		}
		super.onStop();
	}

	boolean paused = false;

	@Override
	public void onResume() {
		super.onResume();

		// The notice is shown while the stored count is at most 2, and each showing adds one; a
		// count of 2 shows it and stores 3, after which it stops.
		LocalPrefs prefs = new LocalPrefs(activity);
		int usageCount = prefs.getIntValue(getString(R.string.MainWordShowMsgFlag));
		if (usageCount <= 2) {
			prefs.putInt(getString(R.string.MainWordShowMsgFlag), usageCount + 1);
			SpeechHelper.showLongToast(activity, getString(R.string.MainWordShowMsg));
		}
		prefs.release();

		// Redisplaying on every resume renews the read mark, the buttons and the note button, for
		// example after returning from the note editor.
		if (currentWord != null)
			displayWord(currentWord);
	}

	@Override
	public void onDestroy() {
		if (wordData != null) {
			wordData.clear();
			wordData = null;
		}
		// The word list is shared with the list screen, so it is only let go.
		wordList = null;
		super.onDestroy();
	}

	// 轉換內容
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only on finger-down, the touch is turned into a character offset: subtract the padding,
		// add the scroll, then ask the layout for the line at y and for the offset at x on that
		// line.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int tmpOffset = -1;
			offset: {
				TextView widget;
				try {
					// you can only specify a type of View in the parameters of the
					// method. You can cast the View to a TextView object if you
					// need to use it as one
					widget = (TextView) v;
				} catch (Exception e) {
					// A view that is not a TextView leaves tmpOffset at -1, so the context menu
					// finds no word.
					break offset;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					int x = (int) event.getX();
					int y = (int) event.getY();

					x -= widget.getTotalPaddingLeft();
					y -= widget.getTotalPaddingTop();

					x += widget.getScrollX();
					y += widget.getScrollY();

					Layout layout = widget.getLayout();
					int line = layout.getLineForVertical(y);
					tmpOffset = layout.getOffsetForHorizontal(line, x);
				}
			}
			touchedOffset = tmpOffset;
		}
		
		// 滑動手勢切換至下一個單字
		if (!frameMode && detector.detect(event) == GestureDetectorHelper.SWIPE_NEXT) {
			// With no list to step through, a next swipe goes back instead.
			if (wordList == null) {
				activity.onBackPressed();
				return false;
			}
			wordIndex++;

			if (!frameMode) {
				// An ad is shown when the new index is divisible by 5, for example when moving
				// from 4 to 5; on other steps the ad container is emptied and the ad view
				// destroyed.
				if (wordIndex % 5 == 0) {
					SpeechHelper.adBanner.show(activity, adView, contentLayout);
				} else {
					if (contentLayout != null) {
						contentLayout.setVisibility(View.GONE);
						contentLayout.removeAllViews();
					}
					if (adView != null) {
						adView.destroy();
						adView = null;
					}
				}
			}

			// Past the end the index still advances, but the display stays on the last word.
			if (wordIndex < wordList.size()) {
				currentWord = wordList.get(wordIndex);
				displayWord(currentWord);
			}
		}
		// Returning false lets the text box still handle the touch itself, including the long
		// press that opens the context menu.
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (paused)
			return true;
		switch (item.getItemId()) {
		case 208:
			try {
				// Item 208 starts an activity by the action string in Dict01Path, passing the
				// word, a height and a gravity; any exception, such as no activity taking the
				// intent, shows a not-found message instead.
				Intent intent = new Intent(activity.getString(R.string.Dict01Path));
				intent.putExtra("EXTRA_QUERY", selectedWord);
				intent.putExtra("EXTRA_HEIGHT", 400);
				intent.putExtra("EXTRA_GRAVITY", 80);
				activity.startActivity(intent);
			} catch (Exception e) {
				MessageUtils.show(activity, activity.getString(R.string.NotFoundColorDict));
			}
			return true;
		case 209:
			// The other three dictionaries go through DictionaryLauncher, each with its own path
			// resource.
			DictionaryLauncher.openDictionary(activity, selectedWord, R.string.Dict02Path);
			return true;
		case 210:
			DictionaryLauncher.openDictionary(activity, selectedWord, R.string.Dict03Path);
			return true;
		case 211:
			DictionaryLauncher.openDictionary(activity, selectedWord, R.string.Dict04Path);
			return true;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// touchedOffset comes from the finger-down that began the long press; when no word is
		// found there, no dictionary items are added.
		selectedWord = DictionaryLauncher.extractWord(descEdit.getText().toString(), touchedOffset);
		if (selectedWord != null) {
			menu.add(0, 209, 0, activity.getString(R.string.Dict02));
			menu.add(0, 211, 0, activity.getString(R.string.Dict04));
			menu.add(0, 208, 0, activity.getString(R.string.Dict01));
			menu.add(0, 210, 0, activity.getString(R.string.Dict03));
		}
	}

	private void displayWord(Map<String, String> word) {
		// A null or empty map is ignored, leaving the previous word on screen.
		if (word == null || word.size() <= 0)
			return;
		// The map must hold wordname, _id, wordid and phonedata, since each one is read with
		// toString and a missing key throws.
		wordData = word;
		wordNameText = wordData.get("wordname").toString();
		// 播音圖框
		SpeechHelper.updateSpeechButton(wordNameText, btnSpeech);

		// 相關檔名
		picturePath = SpeechHelper.getWordImagePath(wordNameText);
		englishDescPath = SpeechHelper.getWordEnglishPath(wordNameText);
		notePath = SpeechHelper.getWordNotePath(wordNameText);

		// 開始放入字彙資訊
		mainWordId = wordData.get("_id").toString();
		wId = wordData.get("wordid").toString();
		// The word is marked read in the store each time it is displayed.
		db.markRead(mainWordId);
		// 放入單字、音標
		wordName.setText(wordData.get("wordname").toString());
		String phonedata = wordData.get("phonedata").toString();
		phonedata = SpeechHelper.toPhonetic(phonedata);
		phoneData.setText(phonedata);
		Cursor curTypeDesc = db.getWordTypes(wordData.get("wordid").toString());
		// meanings[0] is built from the word-type rows, and that cursor is closed straight after.
		meanings[0] = db.buildDescription(curTypeDesc);
		if (curTypeDesc != null)
			curTypeDesc.close();
		// Pages 1 and 2 start empty for each word before the array goes to loadWordExtensions.
		meanings[1] = "";
		meanings[2] = "";
		db.loadWordExtensions(wId, meanings, 1);
		// 放入三態
		showPage(STATUS_TW_PAGE);
		// 按鈕
		synonymButton.setVisibility(View.INVISIBLE);
		antonymButton.setVisibility(View.INVISIBLE);
		inflectionButton.setVisibility(View.INVISIBLE);
		Cursor detailCursor = db.getWordDetails(mainWordId);
		if (detailCursor != null && detailCursor.getCount() > 0) {
			// Rewinds to before the first row so that the first moveToNext lands on row 0.
			detailCursor.moveToPosition(-1);
			extendWords.clear();
			// Rows are compared only with the row just before them, using a key made of wordtype,
			// "/" and wordname; rows keyed A, A, B, A give three entries, because a repeat that is
			// not adjacent is kept.
			String prev = "";
			while (detailCursor.moveToNext()) {
				HashMap<String, String> newWord = db.toWordMap(detailCursor);
				String key = SqlStringBuilder.concat(newWord.get("wordtype"), "/", newWord.get("wordname"));
				if (!key.equals(prev)) {
					extendWords.add(newWord);
					String str = detailCursor.getString(detailCursor.getColumnIndex("itemtype"));
					// itemtype 1, 2 or 3 shows the matching button, and other numbers show none; a
					// value that is not a number makes parseInt throw.
					switch (Integer.parseInt(str)) {
					case 1:
						synonymButton.setVisibility(View.VISIBLE);
						break;
					case 2:
						antonymButton.setVisibility(View.VISIBLE);
						break;
					case 3:
						inflectionButton.setVisibility(View.VISIBLE);
						break;
					}
					prev = key;
				}
			}
		}
		if (detailCursor != null)
			detailCursor.close();
		// 是否有筆記檔
		if (new File(notePath).exists())
			psButton.setVisibility(View.VISIBLE);
		else
			psButton.setVisibility(View.INVISIBLE);
		// 是否顯示音頻描述按鈕
		if (new File(englishDescPath).exists() || !meanings[1].equals(""))
			engDescButton.setVisibility(View.VISIBLE);
		else
			engDescButton.setVisibility(View.INVISIBLE);
		// 是否顯示片語
		if (!meanings[2].equals(""))
			phraseButton.setVisibility(View.VISIBLE);
		else
			phraseButton.setVisibility(View.INVISIBLE);

		// The timer starts only when the word changed since the last note or display, and only
		// once auto speech is on.
		if (SpeechHelper.autoSpeech && !lastWordName.equals(wordNameText)) {
			Thread timer = new Thread(new WordTimerRunnable(this));
			timer.start();
		}
	}

	/**
	 * Word last spoken by showNote and compared in displayWord; it starts empty, so any non-empty
	 * first word counts as changed.
	 */
	String lastWordName = "";

	/**
	 * Page ids; 0 to 2 also index meanings, and 3 shows the note text.
	 */
	private final static int STATUS_TW_PAGE = 0;
	private final static int STATUS_DESC_PAGE = 1;
	private final static int STATUS_PHRASE_PAGE = 2;
	private final static int STATUS_MESSAGE_PAGE = 3;

	void showPage(int status) {
		// While paused nothing changes, not even currentStatus.
		if (paused) {
			return;
		}
		this.currentStatus = status;
		// Pages 0 to 2 show meanings[status] in white text; the note page sets its own text and
		// colour in the switch below.
		if (status < STATUS_MESSAGE_PAGE) {
			descEdit.setTextColor(Color.WHITE);
			// 第一頁的時候用spannable
			if (status == STATUS_TW_PAGE) {
				// The meaning page is formatted into the box's existing editable with the bold
				// flag, while pages 1 and 2 use a plain setText.
				TextFormatter.formatInto(meanings[status], descEdit.getText(), _bold);
			} else {
				descEdit.setText(meanings[status]);
			}
			// Puts the caret back at the start so the top of the page is in view.
			descEdit.setSelection(0, 0);
		}
		switch (status) {
		case STATUS_TW_PAGE:
			drawable.setColors(Color.rgb(71, 71, 21), Color.rgb(151, 151, 101));
			if (this.currentStatus == STATUS_TW_PAGE) {
				// 狀態回復必須去掉原本的圖片
				if (restored)
					restored = false;
				else {
					SpannableString ss = null;
					// insert image
					if (picturePath != null && picturePath.length() != 0 && new File(picturePath).exists()) {
						Drawable dr = Drawable.createFromPath(picturePath);
						int width = dr.getIntrinsicWidth();
						int height = dr.getIntrinsicHeight();
						// An image smaller than 200 on either side is scaled by 200 divided by its
						// shorter side, keeping its ratio: 100x300 becomes 200x600, and 150x400
						// becomes 200x533.
						if (width < 200 || height < 200) {
							double d = width < height ? 200.0 / width : 200.0 / height;
							width = (int) Math.round(width * d);
							height = (int) Math.round(height * d);
						}
						dr.setBounds(0, 0, width, height);
						ImageSpan is = new ImageSpan(dr, ImageSpan.ALIGN_BASELINE);
						// The image covers the space of " \n", so once inserted at offset 0 it
						// sits on its own line above the meaning text.
						ss = new SpannableString(" \n");
						ss.setSpan(is, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					if (ss != null) {
						descEdit.getText().insert(0, ss);
					}
				}
			}
			break;
		// 英文描述
		case STATUS_DESC_PAGE:
			drawable.setColors(Color.rgb(0, 0, 0), Color.rgb(153, 0, 102));
			break;
		// 片語
		case STATUS_PHRASE_PAGE:
			drawable.setColors(Color.rgb(74, 111, 86), Color.rgb(154, 191, 166));
			break;
		case STATUS_MESSAGE_PAGE:
			descEdit.setTextColor(Color.BLACK);
			drawable.setColors(Color.rgb(255, 255, 191), Color.rgb(175, 175, 111));
			// The note page reads the note text from SpeechHelper each time it is shown and uses
			// black text.
			descEdit.setText(SpeechHelper.getNoteText(wordNameText));
			break;
		}
	}

	/**
	 * The index must be valid for wordList, or get throws before anything is shown.
	 */
	public void setWordList(ArrayList<Map<String, String>> wordList, int i) {
		// The word is shown right away, so the views from onActivityCreated and the store from
		// onStart must already exist.
		this.wordIndex = i;
		this.wordList = wordList;
		this.currentWord = wordList.get(wordIndex);
		displayWord(currentWord);
	}

	public void setPaused(boolean paused) {
		// While true, showPage, showNote, showExtendWords and both menu handlers return without
		// acting.
		this.paused = paused;
	}

}
