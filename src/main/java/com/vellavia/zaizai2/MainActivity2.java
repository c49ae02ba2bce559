/*
 * Shows a mobile news site in a WebView next to an ad view, with an options menu that jumps to the
 * site's category pages, runs a keyword or voice search, shares the current page or opens it in an
 * outside browser. onCreate must run first, because it wires the WebView to the link client and
 * title client and assigns the ad view that the client and the menu handlers both reconfigure.
 * Every link clicked in the page goes through the client. The client hands intent and market links
 * to other apps and loads all other links in place. Category URLs, reached by link or by menu,
 * switch the static ad id from 902 to 903. The search dialog and the speech recognizer share the
 * searchText field, and the recognizer's answer returns through onActivityResult.
 */
package com.vellavia.zaizai2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import com.clickforce.ad.AdCheck;
import com.clickforce.ad.AdView;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * A single-screen activity whose state lives in instance fields, except the static ad id, which
 * outlives one instance and is shared by every instance in the same process.
 */
public class MainActivity2 extends Activity {
	/**
	 * Assigned in onCreate. The back key, menu and result handlers all dereference it without a
	 * check, so they rely on onCreate having run.
	 */
	WebView mWebView = null;

	// 記得要改成自己的PUBLISHER_ID
	String PUBLISHER_ID = "YOUR_PUBLISHER_ID";

	// Options menu 識別數
	private static final int share = 0;
	/**
	 * onCreateOptionsMenu registers these ids and onOptionsItemSelected switches on the same
	 * values, so they must stay distinct. The id other also serves as the id of the category
	 * submenu itself.
	 */
	private static final int idx = 1;
	private static final int last = 2;
	private static final int top10 = 3;
	private static final int feature = 4;
	private static final int fresh = 5;
	private static final int hotchick = 6;
	private static final int hotguy = 7;
	private static final int kuso = 8;
	private static final int tech = 9;
	private static final int anime = 10;
	private static final int show = 11;
	private static final int myst = 12;
	private static final int entertainment = 13;
	private static final int car = 14;
	private static final int movies = 15;
	private static final int gaming = 16;
	private static final int design = 17;
	private static final int toy = 18;
	private static final int trend = 19;
	private static final int search = 20;
	private static final int other = 21;

	/**
	 * Kept outside the 0–21 block so it cannot clash with a category id.
	 */
	private static final int openWithBrowser = 30;

	// 自訂targetString url connection
	String webURL;
	String searchURL;

	String t1 = "file:///android_asset/headline.html";
	String t2 = "file:///android_asset/ent.html";
	String t3 = "file:///android_asset/National.html";
	String t4 = "file:///android_asset/pe.html";
	String t5 = "file:///android_asset/FI.html";
	String t6 = "file:///android_asset/fu.html";
	String t7 = "file:///android_asset/video.html";
	String t8 = "file:///android_asset/game.html";
	String t9 = "file:///android_asset/funny.html";
	String t10 = "file:///android_asset/guro.html";
	String t11 = "file:///android_asset/blog.html";
	String t12 = "file:///android_asset/sex.html";

	String mt1 = "file:///android_asset/Mheadline.html";
	String mt2 = "file:///android_asset/Ment.html";
	String mt3 = "file:///android_asset/M_National.html";
	String mt4 = "file:///android_asset/Mpe.html";
	String mt5 = "file:///android_asset/M_FI.html";
	String mt6 = "file:///android_asset/Mfu.html";
	String mt7 = "file:///android_asset/video.html";
	String mt8 = "file:///android_asset/Mgame.html";
	String mt9 = "file:///android_asset/Mfunny.html";
	String mt10 = "file:///android_asset/guro.html";
	String mt11 = "file:///android_asset/Mblog.html";
	String mt12 = "file:///android_asset/Msex.html";

	String nowURL = "";

	private AdView ad;
	private AdView adFull;
	private AdView adView;

	private String[] randomColor = new String[] { "#00ccff", "#ff9999",
			"#ff3399", "#D9D900", "#F16364", "#F9A43E", "#59A2BE", "#E4C62E",
			"#67BF74", "#F9A43E", "#AD62A7", "#2093CD", "#F58559" };

	private Handler mHandler01 = new Handler();

	/**
	 * This field is static, so once a category page sets it to 903 it stays 903 for later
	 * instances in the same process. Nothing here sets it back to 902.
	 */
	private static int mobileforceAdID = 902;

	private String AppGooglePlayUrl = "https://play.google.com/store/apps/details?id=com.example.zaizai2  ";
	private String AppGooglePlayUrl2 = "https://play.google.com/store/apps/details?id=com.spirit.xmbb2&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5zcGlyaXQueG1iYiJd";
	private String AppGooglePlayUrl3 = "https://play.google.com/store/apps/details?id=com.example.gag1gag2#?t=W251bGwsMSwxLDIxMiwiY29tLmhhcnJ5LmdhZzFnYWciXQ..";
	private String AppGooglePlayUrl4 = "https://play.google.com/store/apps/details?id=com.spirit.ccfunny2#?t=W251bGwsMSwxLDIxMiwiY29tLnNwaXJpdC5jY2Z1bm55Il0.";
	private String AppGooglePlayUrl5 = "https://play.google.com/store/apps/details?id=com.spirit.funkudo2&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5zcGlyaXQuZnVua3VkbyJd";
	String AppGooglePlayUrl6 = "http://play.google.com/store/apps/details?id=com.spirit.star  ";

	private boolean shareThisAppShowed = false;
	private String[] preShareText = new String[] {
			"\u6211\u6eff\u559c\u6b61\u9019\u500b\u7684\u30fe(\u25cf\u00b4\u25bd\uff40\u25cf)\u30ce   ",
			"\u6211\u89ba\u5f97\u4f60/\u59b3\u53ef\u4ee5\u8a66\u8a66\u770b\u9019\u500b  ",
			"\u9019\u500b\u597d\u50cf\u633a\u4e0d\u932f\u7684\u54e6  ",
			"\u5148\u5225\u7ba1\u4eca\u5929\u7684\u58de\u5fc3\u60c5\u4e86\uff0c\u4f60\u807d\u904e\u5b85\u5b85\u65b0\u805e\u55ce? " };
	private String[] preShareText2 = new String[] {
			"\u6211\u6eff\u559c\u6b61\u9019\u500b\u7684\u30fe(\u25cf\u00b4\u25bd\uff40\u25cf)\u30ce   ",
			"\u6211\u89ba\u5f97\u4f60/\u59b3\u53ef\u4ee5\u8a66\u8a66\u770b\u9019\u500b  ",
			"\u9019\u500b\u597d\u50cf\u633a\u4e0d\u932f\u7684\u54e6  ",
			"\u5148\u5225\u7ba1\u4eca\u5929\u7684\u58de\u5fc3\u60c5\u4e86\uff0c\u4f60\u807d\u904e\u9109\u6c11\u5831\u5831\u55ce? " };

	/**
	 * The request code passed to startActivityForResult for speech input and matched again in
	 * onActivityResult.
	 */
	protected static final int RESULT_SPEECH = 1;
	/**
	 * Points at the field of the most recently built search dialog. It is null until the search
	 * item is first chosen, which is why onActivityResult checks it.
	 */
	private EditText searchText;
	private ImageButton searchBtn;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the framework
		// throws, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main2);

		mWebView = findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(mWebChromeClient);
		// The first page is the site's front page, the same URL the idx menu item loads.
		mWebView.loadUrl("http://m.gamme.com.tw");

		ad = findViewById(R.id.ad);
		// Starts with 902 unless an earlier instance in this process already switched the static
		// id to 903.
		ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

		//免費廣告方法
		if ((int) (Math.random() * 20) == 1) {
			ShareStarApp();
		} else if ((int) (Math.random() * 20) == 2) {
			showCheer();
		}

		//mobileForce廣告檢測

		AdCheck ac = new AdCheck(getBaseContext());
		ac.matchDownloadData();
	}

	/**
	 * Built when the activity is constructed. Its callbacks read ad, which onCreate assigns right
	 * after handing this client to the WebView.
	 */
	WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only these two schemes leave the WebView. Every other URL, including plain https, is
			// loaded in place by the else branch.
			if (url.startsWith("intent://") || url.startsWith("market://")) {
				Intent iuri = null;
				try {
					iuri = Intent.parseUri(url, 0);
					// The intent gets the browsable category, loses any explicit component or
					// selector, and has its URI grant flags removed. The system then resolves it
					// the way it resolves a link tapped in a browser, not by a target the page
					// names.
					iuri.addCategory(Intent.CATEGORY_BROWSABLE);
					iuri.setComponent(null);
					iuri.setSelector(null);
					iuri.setFlags(iuri.getFlags()
							& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					// If parsing fails or no app handles the intent, the stack trace is printed
					// and nothing else happens. Because the method still returns true, the WebView
					// stays on the current page.
					startActivity(iuri);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				// The page is loaded by hand here because the method returns true below. Without
				// this call, ordinary links would do nothing.
				view.loadUrl(url);

			}

			// These are exact string comparisons, so a trailing slash, an https scheme or a query
			// string will not match. For example, ".../category/kuso/" leaves the ad id unchanged,
			// as does any URL not listed.
			if (url.equals("http://m.gamme.com.tw/category/all")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/rank/day")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/feature")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/fresh")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			} else if (url.equals("http://m.gamme.com.tw/category/hotchick")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/hotguy")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/kuso")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/3c")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/anime")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/show")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/myst")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/entertainment")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/car")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/movies")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/gaming")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/design")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/toy")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			} else if (url.equals("http://m.gamme.com.tw/category/trend")) {

				mobileforceAdID = 903;

				ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			}

			// True tells the WebView the app has handled the navigation, so the WebView does not
			// load the URL a second time.
			return true;
		}
	};

	WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// A null or blank title is ignored, so the window keeps the last non-empty title.
			if (title == null || title.trim().length() == 0) {
				return;
			}

			MainActivity2.this.setTitle(title);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and closes the activity only when there is nothing
		// left to go back to. Other keys pass through untouched.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, share, 1, R.string.share_title).setIcon(
				R.drawable.share);
		menu.add(0, search, 2, R.string.menu_search).setIcon(
				R.drawable.search);
		menu.add(0, openWithBrowser, 3, R.string.openWithBrowser).setIcon(
				R.drawable.browser);
		// The category entries live in this submenu. The submenu shares order 3 with the browser
		// item, and its children are ordered 3–21.
		SubMenu categoryMenu = menu
				.addSubMenu(0, other, 3, R.string.other).setIcon(R.drawable.home);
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Built from the page being shown before the switch runs. Only the share case reads it.
		String share_content = mWebView.getTitle() + mWebView.getUrl();// ！！！！指定分享赫頁面！！！！

		switch (item.getItemId()) {

		case share:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, share_content);
			// A chooser is always shown, even when only one app can receive plain text.
			startActivity(Intent.createChooser(intent, getString(
					R.string.share_title2)));
			Toast.makeText(this, "分享：" + mWebView.getTitle(), Toast.LENGTH_LONG).show();
			break;
		case idx:
			Toast.makeText(this, R.string.menu_idx, Toast.LENGTH_SHORT).show();
			// The front page keeps whatever ad id is current and does not reset it to 902.
			mWebView.loadUrl("http://m.gamme.com.tw");
			break;
		case last:

			Toast.makeText(this, R.string.menu_last, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/all");

			// Menu loads call loadUrl directly, so the ad id is updated here as well as in the
			// link client, using the same value the client sets for this URL.
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case top10:


			Toast.makeText(this, R.string.menu_top10, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/rank/day");

			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			break;
		case feature:

			Toast.makeText(this, R.string.menu_feature, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/feature");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			break;
		case fresh:

			Toast.makeText(this, R.string.menu_fresh, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/fresh");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case hotchick:

			Toast.makeText(this, R.string.menu_hotchick, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/hotchick");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			break;
		case hotguy:

			Toast.makeText(this, R.string.menu_hotguy, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/hotguy");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);

			break;
		case kuso:

			Toast.makeText(this, R.string.menu_kuso, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/kuso");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case tech:

			Toast.makeText(this, R.string.menu_3c, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/3c");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case anime:

			Toast.makeText(this, R.string.menu_anime, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/anime");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
		
			break;
		case show:

			Toast.makeText(this, R.string.menu_show, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/show");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case myst:

			Toast.makeText(this, R.string.menu_myst, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/myst");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case entertainment:

			Toast.makeText(this, R.string.menu_entertainment,
					Toast.LENGTH_LONG).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/entertainment");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case car:

			Toast.makeText(this, R.string.menu_car, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/car");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case movies:

			Toast.makeText(this, R.string.menu_movies, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/movies");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case gaming:

			Toast.makeText(this, R.string.menu_gaming, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/gaming");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case design:

			Toast.makeText(this, R.string.menu_design, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/design");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case toy:

			Toast.makeText(this, R.string.menu_toy, Toast.LENGTH_SHORT).show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/toy");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case trend:

			Toast.makeText(this, R.string.menu_trend, Toast.LENGTH_SHORT)
					.show();
			mWebView.loadUrl("http://m.gamme.com.tw/category/trend");
			mobileforceAdID = 903;
			ad.getAdScaleWithLayoutParams(mobileforceAdID, 320, 50, 60000);
			
			break;
		case search:
			Toast.makeText(this, R.string.menu_search, Toast.LENGTH_SHORT)
					.show();

			// searchText and searchBtn are reassigned every time the dialog opens. onActivityResult
			// writes into whichever dialog was created last.
			AlertDialog.Builder alert = new AlertDialog.Builder(
					new ContextThemeWrapper(this, R.style.LightTheme));
			alert.setTitle("搜尋");
			alert.setMessage("請輸入您想找的新聞關鍵字 ヾ(●´▽｀●)ノ ");

			LayoutInflater factory = LayoutInflater.from(this);
			// Inflated with no parent because the dialog itself hosts the view through setView.
			final View v1 = factory.inflate(R.layout.speak_edit, null);
			searchText = v1.findViewById(R.id.seditText);
			searchBtn = v1.findViewById(R.id.btnSpeak);
			alert.setView(v1);

			// The mic button starts the system speech recognizer. Its answer comes back
			// asynchronously through onActivityResult with request code RESULT_SPEECH.
			searchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					try {
						startActivityForResult(intent, RESULT_SPEECH);
						// Cleared as soon as recognition starts, so the field either stays empty
						// or receives the recognized text when the result arrives.
						searchText.setText("");

					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								"不好意思，您的裝置不支援語音轉文字~",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			alert.setPositiveButton("查詢",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Reads the field when the button is clicked, so typed text and text
							// from speech are treated alike. For example, "  cat toy " is trimmed
							// to "cat toy", Uri.encode turns it into "cat%20toy", and a fixed
							// keyword is put in front before the search URL is loaded.
							String q = searchText.getText().toString().trim();
							Toast.makeText(getApplicationContext(), q,
									Toast.LENGTH_SHORT).show();
							// 自行搜寻
							mWebView.loadUrl("https://www.google.com.tw/search?safe=off&q=" + "宅宅新聞 " + Uri.encode(q));

						}
					});

			alert.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});

			alert.show();

			break;
		case other:

			// Choosing the submenu header opens the category list. This branch only adds a toast.
			Toast.makeText(this, R.string.other, Toast.LENGTH_SHORT).show();

			break;
		case openWithBrowser:
			Toast.makeText(this, mWebView.getTitle(), Toast.LENGTH_SHORT).show();

			Intent i = new Intent(Intent.ACTION_VIEW);
			// Opens the page currently shown in the WebView, not the page that was first loaded.
			i.setData(Uri.parse(mWebView.getUrl()));
			// The intent names Chrome's main activity explicitly rather than letting the system
			// pick a browser; only where Chrome is missing does the system pick one.
			i.setClassName("com.android.chrome",
					"com.google.android.apps.chrome.Main");
			MainActivity.startInChromeOrAnyBrowser(this, i);

			break;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_SPEECH: {
			// A cancelled recognition or one with no data leaves the search field as it was; so does
			// one that returns to a recreated activity, whose search dialog is gone.
			if (resultCode == RESULT_OK && null != data && searchText != null) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Only the first recognition result is used. The user can still edit it before
				// pressing the search button.
				searchText.setText(text.get(0));

			}
			break;
		}
		}
	}

	/**
	 * Builds a promotional dialog. Its OK button opens the store page in AppGooglePlayUrl6 with
	 * the same explicit browser intent used by the open-in-browser menu item.
	 */
	private void ShareStarApp() {
		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.LightTheme));
		MyAlertDialog.setTitle("想試試星座APP嗎");
		MyAlertDialog.setMessage("我想試試看星星小姐 ヾ(●´▽｀●)ノ ");
		MyAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// 記得放自己APP市集的URL
				i.setData(Uri.parse(AppGooglePlayUrl6));
				i.setClassName("com.android.chrome",
						"com.google.android.apps.chrome.Main");
				MainActivity.startInChromeOrAnyBrowser(MainActivity2.this, i);
			}

		});

		// The empty listener still closes the dialog, because AlertDialog buttons dismiss it by
		// default.
		MyAlertDialog.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		MyAlertDialog.show();
	}

	@Override
	protected void onDestroy() {
		// 加在Ad的動作銷毀中
		super.onDestroy();
		// Releases the ad view that onCreate assigned, after the activity's own teardown.
		ad.releaseAd();

	}

	/**
	 * Shows an information dialog. Its button has a null listener, which just dismisses the
	 * dialog.
	 */
	public void showCheer() {
		new AlertDialog.Builder(MainActivity2.this)
				.setTitle("每日一鼓勵")
				.setMessage(
						"請點擊廣告支持作者創作，讓作者可以開發出更多好用的軟體，造福各位，謝謝 :-)。有點擊廣告，作者才會有收益哦")
				.setNegativeButton("確定", null).show();

	}

}
