/*
 * A single activity wraps a WebView around a fixed mobile news site and adds navigation, search,
 * sharing and an ad banner around it. onCreate configures the WebView, routes link clicks through
 * mWebViewClient so they load in place, may show one of two promotional dialogs, and adds a banner
 * on a randomly colored layout. The menu ids declared below feed onOptionsItemSelected, which
 * loads a category page, opens a search dialog, shares the current page or hands it to an external
 * browser. The search dialog and onActivityResult share the searchText field, so a speech result
 * lands in the field of the most recently opened dialog.
 */
package com.vellavia.zaizai2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.clickforce.ad.AdView;
import com.waystorm.ads.WSAdBanner;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class MainActivity extends Activity {

	/**
	 * Menu item ids form a chain from 0: share is 0, idx 1, and so on through trend 19, search 20
	 * and other 21. Each must stay distinct because onOptionsItemSelected switches on them.
	 */
	private static final int share = 0;

	private static final int idx = share + 1;
	private static final int last = idx + 1;
	private static final int top10 = last + 1;
	private static final int feature = top10 + 1;
	private static final int fresh = feature + 1;
	private static final int hotchick = fresh + 1;
	private static final int hotguy = hotchick + 1;
	private static final int kuso = hotguy + 1;
	private static final int tech = kuso + 1;
	private static final int anime = tech + 1;
	private static final int show = anime + 1;
	private static final int myst = show + 1;
	private static final int entertainment = myst + 1;
	private static final int car = entertainment + 1;
	private static final int movies = car +1;
	private static final int gaming = movies +1;
	private static final int design = gaming +1;
	private static final int toy = design +1;
	private static final int trend = toy +1;
	private static final int search = trend +1;
	private static final int other = search +1;
	/**
	 * Set apart from the chain, which ends at 21, so up to eight more chained ids (22 to 29) can
	 * be added without colliding with it.
	 */
	private static final int openWithBrowser = 30;
	
	WebView mWebView = null;
	
	String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	
	String t1="file:///android_asset/headline.html";
	String t2="file:///android_asset/ent.html";
	String t3="file:///android_asset/National.html";
	String t4="file:///android_asset/pe.html";
	String t5="file:///android_asset/FI.html";
	String t6="file:///android_asset/fu.html";
	String t7="file:///android_asset/video.html";
	String t8="file:///android_asset/game.html";
	String t9="file:///android_asset/funny.html";
	String t10="file:///android_asset/guro.html";
	String t11="file:///android_asset/blog.html";
	String t12="file:///android_asset/sex.html";
	
	String mt1="file:///android_asset/Mheadline.html";
	String mt2="file:///android_asset/Ment.html";
	String mt3="file:///android_asset/M_National.html";
	String mt4="file:///android_asset/Mpe.html";
	String mt5="file:///android_asset/M_FI.html";
	String mt6="file:///android_asset/Mfu.html";
	String mt7="file:///android_asset/video.html";
	String mt8="file:///android_asset/Mgame.html";
	String mt9="file:///android_asset/Mfunny.html";
	String mt10="file:///android_asset/guro.html";
	String mt11="file:///android_asset/Mblog.html";
	String mt12="file:///android_asset/Msex.html";
	
	String searchURL;
	String webURL;
	String nowURL="";

	
	
	/**
	 * Background colors for the ad layout, given as hex strings for Color.parseColor; onCreate
	 * picks one of the 13 entries, index 0 to 12, at random.
	 */
	private String[] randomColor = {"#00ccff","#ff9999","#ff3399","#D9D900","#F16364","#F9A43E","#59A2BE","#E4C62E","#67BF74","#F9A43E","#AD62A7","#2093CD","#F58559"};
	
	 private Handler mHandler01 = new Handler();

	protected static final int RESULT_SPEECH = 1;
	private static final int percent = 50;
	     
	     /**
	      * Back walks the WebView history one page at a time and closes the activity only when no
	      * earlier page remains; other keys get no handling here.
	      */
	     @Override
	     public boolean onKeyDown(int keyCode, KeyEvent event) {
	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	     if (mWebView.canGoBack()) {
	     mWebView.goBack();
	     } else {
	     finish();
	     }
	     return false;
	     }
	     return false;
	     }
	     
	 	private AdView adView;
		private AdView adFull;
   	
	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		mWebView = findViewById(R.id.webview);
		// JavaScript and DOM storage are enabled for the loaded pages. Both clients are attached
		// before the first load so that links on the start page already go through mWebViewClient.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true); 
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(mWebChromeClient);
		mWebView.loadUrl("http://m.gamme.com.tw");
		
		// Each condition draws a fresh random number from 0 to 7. The share dialog shows with
		// chance 1 in 8; otherwise the cheer dialog shows with chance 1 in 8 of the remaining 7 in
		// 8, which is 7/64, about 11 percent. At most one dialog appears per creation.
		if((int)(Math.random()*8)==1){
			ShareStarApp();
		}else if((int)(Math.random()*8)==2){
			showCheer();
		}
		
		
		/** 廣告區 1 載入廣告 */
		WSAdBanner mWSAdBanner = new WSAdBanner(this);
		// The banner gets its application id before it is added to the layout below.
		mWSAdBanner.setApplicationId("YOUR_APPLICATION_ID");

		/** 3 廣告區 addView 到主程式 */
		
		int c = (int)(Math.random()*randomColor.length); 
		
		// The index c is the floor of a value below randomColor.length, so it always falls in 0 to
		// 12; the banner is placed on that color.
		RelativeLayout localAdviewBox = findViewById(R.id.mainLayout);
		localAdviewBox.setBackgroundColor(Color.parseColor(randomColor[c]));
       	localAdviewBox.addView(mWSAdBanner);
		
		}



	
	/**
	 * The top level holds share, search and open-in-browser, while other is a submenu that carries
	 * the category items. The order values set the listed order.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, share, 1, R.string.share_title).setIcon(R.drawable.share);
		menu.add(0, search, 2, R.string.menu_search).setIcon(R.drawable.search);
		menu.add(0, openWithBrowser, 3, R.string.openWithBrowser).setIcon(R.drawable.browser); 

		SubMenu categoryMenu = menu.addSubMenu(0, other, 3, R.string.other).setIcon(R.drawable.home);
		categoryMenu.add(0, idx, 3, R.string.menu_idx);
		categoryMenu.add(0, last, 4, R.string.menu_last);
		categoryMenu.add(0, top10, 5, R.string.menu_top10);
		categoryMenu.add(0, feature, 6, R.string.menu_feature);
		categoryMenu.add(0, fresh, 7, R.string.menu_fresh);
		categoryMenu.add(0, hotchick, 8, R.string.menu_hotchick);
		categoryMenu.add(0, hotguy, 9, R.string.menu_hotguy);
		categoryMenu.add(0, kuso, 10, R.string.menu_kuso);
		categoryMenu.add(0, tech, 11, R.string.menu_3c);
		categoryMenu.add(0, anime, 12, R.string.menu_anime);
		categoryMenu.add(0, show, 13, R.string.menu_show);
		categoryMenu.add(0, myst, 14, R.string.menu_myst);
		categoryMenu.add(0, entertainment, 15, R.string.menu_entertainment);
		categoryMenu.add(0, car, 16, R.string.menu_car);
		categoryMenu.add(0, movies, 17, R.string.menu_movies);
		categoryMenu.add(0, gaming, 18, R.string.menu_gaming);
		categoryMenu.add(0, design, 19, R.string.menu_design);
		categoryMenu.add(0, toy, 20, R.string.menu_toy);
		categoryMenu.add(0, trend, 21, R.string.menu_trend);
		
		return true;
	}
	

	
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Built before the switch so it reflects the page shown when the item is tapped; title and
		// URL are joined with no separator.
		String share_content = mWebView.getTitle() + mWebView.getUrl();	
		switch(item.getItemId()){
		case search:
			Toast.makeText(this, R.string.menu_search, Toast.LENGTH_SHORT).show();
			AlertDialog.Builder alert= new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.LightTheme));
			alert.setTitle("搜尋");
			alert.setMessage("請輸入您想找的新聞關鍵字 ヾ(●´▽｀●)ノ ");

		
	
			// Inflated anew each time, and searchText and searchBtn are repointed to this dialog's
			// views, which is where onActivityResult later writes speech text.
			View v1 = LayoutInflater.from(this).inflate(R.layout.speak_edit, null);
			searchText = v1.findViewById(R.id.seditText);
			searchBtn = v1.findViewById(R.id.btnSpeak);
			alert.setView(v1);	
			
			searchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Free-form speech recognition reports back through onActivityResult under
					// RESULT_SPEECH. The field is cleared right after launch so the recognized
					// text replaces it, and a device without a recognizer gets a toast instead.
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					try {
					startActivityForResult(intent, RESULT_SPEECH);
					searchText.setText("");
					        }
					catch(ActivityNotFoundException e){
					Toast.makeText(
					getApplicationContext(),
					"不好意思，您的裝置不支援語音轉文字~", Toast.LENGTH_SHORT).show();
					        }  		
				}
			});

			// The typed text is trimmed and passed through Uri.encode before it is appended to a
			// fixed search query, so "  cat food " becomes "cat%20food". The results open inside
			// the same WebView.
			alert.setPositiveButton("查詢", new DialogInterface.OnClickListener() {

            	public void onClick(DialogInterface dialog, int whichButton)
            	{
                 /* 若要取得使用者輸入內容，呼叫 getText().toString() */
					String q=searchText.getText().toString().trim();
              
					Toast.makeText(getApplicationContext(),q, Toast.LENGTH_SHORT).show();
					 mWebView.loadUrl("https://www.google.com.tw/search?safe=off&q=宅宅新聞 "+Uri.encode(q));

            	}
			});
			alert.setNegativeButton("取消",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.cancel();
				}
			});
			alert.show();
			return true;
					
		// Each category case shows its label as a toast, loads one fixed page of the site in the
		// WebView, and returns true to mark the selection handled.
		case idx:
			Toast.makeText(this, R.string.menu_idx, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw");
			return true;
		case last:
			Toast.makeText(this, R.string.menu_last, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/all");
			return true;
		case top10:
			Toast.makeText(this, R.string.menu_top10, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/rank/day");
			return true;
		case feature:
			Toast.makeText(this, R.string.menu_feature, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/feature");
			return true;
		case fresh:
			Toast.makeText(this, R.string.menu_fresh, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/fresh");
			return true;
		case hotchick:
			Toast.makeText(this, R.string.menu_hotchick, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/hotchick");
			return true;
		case hotguy:
			Toast.makeText(this, R.string.menu_hotguy, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/hotguy");
			return true;
		case kuso:
			Toast.makeText(this, R.string.menu_kuso, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/kuso");
			return true;
		case tech:
			Toast.makeText(this, R.string.menu_3c, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/3c");
			return true;
		case anime:
			Toast.makeText(this, R.string.menu_anime, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/anime");
			return true;
		case show:
			Toast.makeText(this, R.string.menu_show, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/show");
			return true;
		case myst:
			Toast.makeText(this, R.string.menu_myst, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/myst");
			return true;
		case entertainment:
			Toast.makeText(this, R.string.menu_entertainment, Toast.LENGTH_LONG).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/entertainment");
			return true;
		case car:
			Toast.makeText(this, R.string.menu_car, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/car");
			return true;
		case movies:
			Toast.makeText(this, R.string.menu_movies, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/movies");
			return true;
		case gaming:
			Toast.makeText(this, R.string.menu_gaming, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/gaming");
			return true;
		case design:
			Toast.makeText(this, R.string.menu_design, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/design");
			return true;
		case toy:
			Toast.makeText(this, R.string.menu_toy, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/toy");
			return true;
		case trend:
			Toast.makeText(this, R.string.menu_trend, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/trend");
			return true;
		// The submenu header itself only shows a toast; tapping it opens the category submenu
		// through the menu system.
		case other:
			Toast.makeText(this, R.string.other, Toast.LENGTH_SHORT).show();
			return true;
			

		// Sends title plus URL as plain text through a chooser, so the user picks the target app
		// each time.
		case share:			
			Intent intent = new Intent(Intent.ACTION_SEND); // 設定分享行為
			//設定分享型態為純文字
			intent.setType("text/plain");
			// 至Extra塞入要分享的資料內容
			intent.putExtra(Intent.EXTRA_TEXT, share_content);
			// 顯示選擇分享的對話盒
			startActivity(Intent.createChooser(intent, getString(R.string.share_title2)));
		
			Toast.makeText(this, "分享："+mWebView.getTitle(), Toast.LENGTH_LONG).show();
			
			return true;
	
		case openWithBrowser:
		
        	Toast.makeText(this, mWebView.getTitle(), Toast.LENGTH_SHORT).show();
			
			// The current URL is aimed at a named browser component; the helper retries without
			// that component when the browser is absent.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(mWebView.getUrl()));

			i.setClassName(
			    "com.android.chrome",
			    "com.google.android.apps.chrome.Main");
			startInChromeOrAnyBrowser(this, i);
			return true;
	
			
		};
		
		// Ids not matched above still report the selection as handled.
		return true;	
	}
	
	/**
	 * Only the speech request is handled, and only when the result is OK, carries data and a
	 * search dialog has set searchText. The first entry of EXTRA_RESULTS, the recognizer's top
	 * match, replaces the field text; the user still has to press the search button.
	 */
	@Override
	protected void onActivityResult(int requestCode, 
	int resultCode, Intent data)
	{
	super.onActivityResult(requestCode, resultCode, data);
	switch(requestCode){
	case RESULT_SPEECH: {
	if(resultCode == RESULT_OK && null != data && searchText != null){
	ArrayList<String> text = data
	.getStringArrayListExtra(
	RecognizerIntent.EXTRA_RESULTS);
	searchText.setText(text.get(0));
	//到這邊，已將語音轉換成文字顯示於 editText中
	//和剛剛一樣，你要做的就只是從editText 取字串出來
	//作為google search 使用即可……             
	}
	break;
	}
	}
	}
	
	/**
	 * Decides where link navigations inside the WebView go.
	 */
	WebViewClient mWebViewClient = new WebViewClient() {
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://")) {
                Intent iuri = null;
                try {
                    iuri = Intent.parseUri(url, 0);
                    iuri.addCategory(Intent.CATEGORY_BROWSABLE);
                    iuri.setComponent(null);
                    iuri.setSelector(null);
                    startActivity(iuri);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
               
            } else {
                // Every other URL loads into this same WebView. Returning true below tells the
                // WebView the app has taken over the navigation, so links never leave the app by
                // this path.
                view.loadUrl(url);
            }
			return true;
		}
		
	};
	
	/**
	 * Only title changes are handled; other page events keep the default WebChromeClient behavior.
	 */
	WebChromeClient mWebChromeClient = new WebChromeClient(){
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// Blank or null titles are ignored, so the activity keeps the last non-empty one.
			if((title!=null)&&(title.trim().length()!=0))
				setTitle(title);
		}
	};
	/**
	 * These hold views from the most recent search dialog and stay null until the first search,
	 * which is why onActivityResult checks searchText.
	 */
	private ImageButton searchBtn;
	private EditText searchText;
	private String AppGooglePlayUrl = "https://play.google.com/store/apps/details?id=com.example.app1  ";
	private String AppGooglePlayUrl2 = "https://play.google.com/store/apps/details?id=com.example.app2";
	private String AppGooglePlayUrl3 = "https://play.google.com/store/apps/details?id=com.example.app3";
	private String AppGooglePlayUrl4 = "https://play.google.com/store/apps/details?id=com.example.app4";
    private String AppGooglePlayUrl5 = "https://play.google.com/store/apps/details?id=com.example.app5";
    String AppGooglePlayUrl6 = "http://play.google.com/store/apps/details?id=com.example.app6  ";
	private boolean shareThisAppShowed = false;
	private String[] preShareText={"我滿喜歡這個的ヾ(●´▽｀●)ノ   ",
			"我覺得你/妳可以試試看這個  ",
			"這個好像挺不錯的哦  ",
			"先別管今天的壞心情了，你聽過宅宅新聞嗎? "};
	private String[] preShareText2={"我滿喜歡這個的ヾ(●´▽｀●)ノ   ",
			"我覺得你/妳可以試試看這個  ",
			"這個好像挺不錯的哦  ",
			"先別管今天的壞心情了，你聽過鄉民報報嗎? "};
	/**
	 * Offers another app. OK opens AppGooglePlayUrl6 through startInChromeOrAnyBrowser, while the
	 * negative button's empty listener leaves the dialog simply to close.
	 */
	private void ShareStarApp() {
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.LightTheme));
		MyAlertDialog.setTitle("想試試星座APP嗎");
		MyAlertDialog.setMessage("我想試試看星星小姐 ヾ(●´▽｀●)ノ ");

		MyAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
		 public void onClick(DialogInterface dialog, int which){

			 Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(AppGooglePlayUrl6));

				i.setClassName(
				    "com.android.chrome",
				    "com.google.android.apps.chrome.Main");
				startInChromeOrAnyBrowser(MainActivity.this, i);
		 }
		});

		MyAlertDialog.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// do nothing

			}

		});
		MyAlertDialog.show();

	} 


	/** Starts a view intent aimed at Chrome; where Chrome is missing, the system picks a browser. */
	static void startInChromeOrAnyBrowser(Activity activity, Intent i) {
		try {
			activity.startActivity(i);
		} catch (ActivityNotFoundException e) {
			// Clearing the component turns the explicit browser target into a plain view intent.
			// If no app can view it either, this second call's ActivityNotFoundException reaches
			// the caller.
			i.setComponent(null);
			activity.startActivity(i);
		}
	}

		/**
		 * A one-button dialog; passing null as the listener means the button just dismisses it.
		 */
		public void showCheer() {
			// Builds a dialog within the activity.
			new AlertDialog.Builder(this)
					.setTitle("每日一鼓勵")
					.setMessage(
							"請點擊廣告支持作者創作，讓作者可以開發出更多好用的軟體，造福各位，謝謝 :-)。"
									+ "有點擊廣告，作者才會有收益哦").setNegativeButton("確定", null)
					.show();

		}

}
