/*
 * Runs a word's download sources one after another on a background thread and shows the outcome.
 * Fetchers are read by index from 0, and the first that returns true stops the chain. The back
 * button reports RESULT_OK only after a success. Background work touches views only through
 * runOnUiThread.
 */
package app.core.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import solvira.extendstudy.com.BaseActivity;
import solvira.extendstudy04.free.com.R;

/**
 * Base of the download screens. Subclasses set targetWord, targetPath and resourceFetchers before
 * onCreate; the fetchers then run in key order off the UI thread until one succeeds.
 */
public class WordSoundDownloadActivity extends BaseActivity {
    public String targetWord = "";
    public String targetPath = "";
    /**
     * Looked up by Integer keys from 0 up to size minus 1; a missing key yields null, and the
     * resulting exception counts as that source failing.
     */
    protected HashMap<Integer, ResourceFetcher> resourceFetchers = new HashMap<Integer, ResourceFetcher>();
    public String errorMessage = "";
    /**
     * downloadFile makes max(1, retryCount) attempts, so 0 or a negative count still tries once.
     */
    public int retryCount = 2;
    public TextView statusText;
    protected TextView resultText;
    /**
     * The back button reads this to choose the activity result.
     */
    protected boolean downloadSucceeded = false;
    private int resourceIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusText shows the word, while status messages are written to resultText.
        statusText = (TextView) findViewById(R.id.tarWord);
        statusText.setText(targetWord);
        resultText = (TextView) findViewById(R.id.getResult);
        Button getButton = (Button) findViewById(R.id.btnGet);
        getButton.setText(getString(R.string.GetWord));
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        Button backButton = (Button) findViewById(R.id.btnBack);
        SpeechHelper.tintButtonGreen(backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(downloadSucceeded ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
            }
        });
        // The first download starts as soon as the screen is built; the Get button restarts it
        // from the first source.
        startDownload();
    }

    /**
     * Tries the sources from the first; a source that throws counts as failed.
     */
    void startDownload() {
        // Resetting here lets a second press of Get start again from source 0 with a cleared
        // outcome.
        downloadSucceeded = false;
        errorMessage = "";
        resourceIndex = 0;
        final String cachePath = getCacheDir().getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (; resourceIndex < resourceFetchers.size(); resourceIndex++) {
                    boolean ok;
                    try {
                        ok = resourceFetchers.get(resourceIndex).fetch(cachePath, targetWord, targetPath);
                    } catch (Exception e) {
                        ok = false;
                    }
                    if (ok) {
                        // Success is posted to the UI thread because showSuccess sets a view;
                        // returning skips the remaining sources.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSuccess();
                            }
                        });
                        return;
                    }
                }
                // Reached only when every source returned false or threw, and also when no source
                // is registered.
                setStatusText(getString(R.string.DownloadFail));
            }
        }).start();
    }

    public void showSuccess() {
        advanceResource();
        resultText.setText(getString(R.string.DownloadOK));
        downloadSucceeded = true;
    }

    /**
     * Ends the chain after the source that succeeded.
     */
    public void advanceResource() {
        resourceIndex = resourceFetchers.size();
    }

    /**
     * Shows a status line: 1 connecting, 3 downloading the file, 4 page received.
     */
    public void postSimpleStatus(int code) {
        // Any code other than 1 or 3 maps to DownloadStatus4, e.g. code 2 shows the page-received
        // text.
        int id = code == 1 ? R.string.DownloadStatus1 : code == 3 ? R.string.DownloadStatus3 : R.string.DownloadStatus4;
        setStatusText(getString(id));
    }

    public void setStatusText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultText.setText(text);
            }
        });
    }

    /**
     * Saves what url gives to path, trying retryCount times; kind 1 is a page, 3 a media file.
     */
    public boolean downloadFile(String url, String path, int kind) {
        for (int i = 0; i < Math.max(1, retryCount); i++) {
            // Spaces become %20, e.g. "ice cream" becomes "ice%20cream"; a null or empty body
            // counts as a failed attempt and is retried.
            byte[] body = TextDownloader.fetch(url.replace(" ", "%20"));
            if (body != null && body.length > 0) {
                File file = new File(path);
                // Creates any missing folders above the target so the stream can open it.
                file.getParentFile().mkdirs();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                    return true;
                } catch (IOException e) {
                    // A write error is logged, and the loop then tries the download again.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
