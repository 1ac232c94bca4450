/*
 * Shows one feed item's HTML in a WebView. The item's category is a tappable caption above it, and
 * the screen also has a save button that can be hidden, a green back button and a banner ad. All
 * of this is wired once in onCreate from the launching intent's extras. The back key then walks
 * the WebView's own history before falling back to the default handling.
 */
package solvira.extendstudy.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.core.dictionary.SpeechHelper;
import app.support.common.AdCounter;
import solvira.extendstudy04.free.com.R;

public class BannerItemWebView extends BaseAdActivity {

	String content,title,pubDate,category; 
    WebView webView; 
    Button saveButton; 
	
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate (Bundle savedInstanceState) { 
        

        super.onCreate(savedInstanceState); 

        setContentView(R.layout.rss_item_view);
        Intent defineIntent = getIntent();
        title = defineIntent.getStringExtra("title");
        pubDate = defineIntent.getStringExtra("pubDate");
        TextView titleView = (TextView)findViewById(R.id.itemCaption); 
        category = defineIntent.getStringExtra("category");
    	// Each colon in the category becomes a line break, so "A:B" shows as two lines in the
    	// caption.
    	titleView.setText(category.replace(":", "\n"));

        webView = (WebView)findViewById(R.id.webpage); 
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true); 
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // setDefaultZoom is deprecated, which is why onCreate suppresses deprecation warnings.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With JavaScript off, the item HTML renders as static markup.
        webView.getSettings().setJavaScriptEnabled(false);
        
    	content = defineIntent.getStringExtra("content:encoded");
        // The HTML comes from the "content:encoded" extra and is loaded with an empty base URL and
        // no history URL.
        webView.loadDataWithBaseURL ("", content, "text/html", "utf-8", null); 
        
        webView.setWebViewClient(new BannerWebViewClient(this, null));
        titleView.setOnClickListener(new BannerItemLayoutToggleListener (this)); 
        
        saveButton = (Button)findViewById(R.id.btnSave); 
         
        //有noSave參數時,不須出現存檔鈕
        if (defineIntent.getStringExtra("noSave")==null) {
        	saveButton.setText(getString(R.string.Save)); 
        	saveButton.setOnClickListener(new SaveBannerListener(this));
        }
        else 
        	saveButton.setVisibility(View.GONE);
		 
        final Button btnBack = (Button)findViewById(R.id.btnBack);
        //返回鈕上色
        SpeechHelper.tintButtonGreen(btnBack);
        btnBack.setOnClickListener(new CloseWebViewListener (this));

        // attachContentLayout must run first, because the next call hands contentLayout to the
        // banner.
        attachContentLayout((ViewGroup)findViewById(R.id.adFrame));
        
        //廣告產生
		SpeechHelper.adBanner.show(this, adView, contentLayout);
		AdCounter.count(this);
        
    }
    

    //攔截返回鍵,改為webView上一頁
    @Override
    public boolean onKeyDown ( int iKeyCode, KeyEvent evt) {
    	//使用KEYCODE_BACK攔截按鈕是否動過!
        if( iKeyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { 
        	// Back is consumed here only while the WebView has a page to return to; returning true
        	// stops further handling. With no history, the key goes to the default handling.
        	webView.goBack();
    	    return true; 
        }
        else 
            return super.onKeyDown( iKeyCode, evt); 
	}
 
}
