/*
 * Runs every test twice, once against MainActivity and once against MainActivity2, on a fresh
 * resumed activity built in start() before each test. It checks behaviour through Robolectric
 * shadows: the last URL loaded, the intents started, toasts and dialogs. The menu ids must match
 * the activities: SHARE 0, categories 1 to 19, SEARCH 20, OTHER 21, BROWSER 30. Category item n
 * corresponds to index n - 1 of CATEGORIES and CATEGORY_TITLES. openSearch and click drive the
 * search and popup dialogs, and click idles the main looper so that posted work runs before the
 * assertions.
 */
package com.vellavia.zaizai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SubMenu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.android.internal.view.menu.MenuBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that both activities do, each run against MainActivity and MainActivity2. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobsTest {

	/**
	 * There is no trailing slash, because category paths begin with "/" and are appended to this.
	 */
	static final String HOME = "http://m.gamme.com.tw";
	private static final ComponentName CHROME = new ComponentName("com.android.chrome",
			"com.google.android.apps.chrome.Main");
	/**
	 * Index 0 is the home page itself, and index i is loaded by menu item i + 1; for example, item
	 * 14 gives "/category/car".
	 */
	static final String[] CATEGORIES = { "", "/category/all", "/rank/day", "/category/feature",
			"/category/fresh", "/category/hotchick", "/category/hotguy", "/category/kuso", "/category/3c",
			"/category/anime", "/category/show", "/category/myst", "/category/entertainment", "/category/car",
			"/category/movies", "/category/gaming", "/category/design", "/category/toy", "/category/trend" };
	/**
	 * Runs parallel to CATEGORIES: it gives the OTHER submenu's titles in order, which are also
	 * the toasts shown when a category is picked.
	 */
	private static final int[] CATEGORY_TITLES = { R.string.menu_idx, R.string.menu_last, R.string.menu_top10,
			R.string.menu_feature, R.string.menu_fresh, R.string.menu_hotchick, R.string.menu_hotguy,
			R.string.menu_kuso, R.string.menu_3c, R.string.menu_anime, R.string.menu_show, R.string.menu_myst,
			R.string.menu_entertainment, R.string.menu_car, R.string.menu_movies, R.string.menu_gaming,
			R.string.menu_design, R.string.menu_toy, R.string.menu_trend };
	private static final int SHARE = 0, SEARCH = 20, OTHER = 21, BROWSER = 30;

	@Parameters(name = "{0}")
	public static Collection<Object[]> activities() {
		// Each test's name shows the activity class it ran against.
		return Arrays.asList(new Object[][] { { MainActivity.class }, { MainActivity2.class } });
	}

	private final Class<? extends Activity> activityClass;
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private WebView webView;

	public JobsTest(Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
	}

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so onCreate has already
		// loaded the home page.
		controller = Robolectric.buildActivity(activityClass).setup();
		activity = controller.get();
		webView = activity.findViewById(R.id.webview);
	}

	@Test
	public void startsOnTheHomePage() {
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getDomStorageEnabled());
		assertNotNull(shadowOf(webView).getWebViewClient());
		assertNotNull(shadowOf(webView).getWebChromeClient());
		assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void optionsMenuHoldsItemsAndCategories() {
		// A MenuBuilder is filled directly so that items, icons and the submenu can be looked up
		// by id without showing a menu.
		MenuBuilder menu = new MenuBuilder(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("分享", menu.findItem(SHARE).getTitle());
		assertEquals("搜尋", menu.findItem(SEARCH).getTitle());
		assertEquals("用瀏覽器開啟", menu.findItem(BROWSER).getTitle());
		assertEquals("分類", menu.findItem(OTHER).getTitle());
		// getCreatedFromResId reports which drawable resource each icon was loaded from.
		assertEquals(R.drawable.share, shadowOf(menu.findItem(SHARE).getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.search, shadowOf(menu.findItem(SEARCH).getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.browser, shadowOf(menu.findItem(BROWSER).getIcon()).getCreatedFromResId());
		assertEquals(R.drawable.home, shadowOf(menu.findItem(OTHER).getIcon()).getCreatedFromResId());
		SubMenu other = menu.findItem(OTHER).getSubMenu();
		assertEquals(19, other.size());
		for (int i = 0; i < 19; i++) {
			assertEquals(activity.getString(CATEGORY_TITLES[i]), other.getItem(i).getTitle());
		}
	}

	@Test
	public void categoriesToastAndLoadTheirPages() {
		for (int i = 0; i < 19; i++) {
			// Item i + 1 must toast title i and load HOME + CATEGORIES[i].
			shadowOf(activity).clickMenuItem(i + 1);
			assertEquals(activity.getString(CATEGORY_TITLES[i]), ShadowToast.getTextOfLatestToast());
			assertEquals(HOME + CATEGORIES[i], shadowOf(webView).getLastLoadedUrl());
		}
		// Picking OTHER itself only toasts, so the page stays at the trend category from the last
		// pass.
		shadowOf(activity).clickMenuItem(OTHER);
		assertEquals("分類", ShadowToast.getTextOfLatestToast());
		assertEquals(HOME + "/category/trend", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void searchLoadsGoogleForTheKeywordAndText() {
		// One input has outer spaces and an ampersand, and the other is empty. The activity must
		// trim the text, toast it and append it, Uri.encode'd, after the fixed keyword and a
		// space, so "&" stays part of the query. Empty text leaves the keyword alone.
		for (String text : new String[] { " 貓 & 狗 ", "" }) {
			EditText field = openSearch();
			assertEquals("搜尋", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			field.setText(text);
			click(AlertDialog.BUTTON_POSITIVE);
			String q = text.trim();
			assertEquals(q, ShadowToast.getTextOfLatestToast());
			assertEquals("https://www.google.com.tw/search?safe=off&q=宅宅新聞 "
					+ Uri.encode(q), shadowOf(webView).getLastLoadedUrl());
		}
		// Cancelling must close the dialog and load nothing; the last URL is still the empty-text
		// search from the loop.
		openSearch().setText("cat");
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("宅宅新聞 "));
	}

	@Test
	public void voiceInputFillsTheSearchField() {
		EditText field = openSearch();
		field.setText("typed");
		// Tapping the microphone clears the field and starts the recognizer for a result.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSpeak).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		assertEquals("", field.getText().toString());
		// An OK result puts its first candidate into the field and ignores the rest.
		for (String spoken : new String[] { "貓", "dog news" }) {
			shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
					RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(spoken, "other"))));
			assertEquals(spoken, field.getText().toString());
		}
		// A cancelled result with null data leaves the text as it was, so the result code must be
		// checked before the extras are read.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("dog news", field.getText().toString());
	}

	@Test
	public void voiceResultAfterTheScreenIsRecreatedIsDropped() {
		openSearch();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSpeak).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The recreated activity has no open search dialog, so the old request's result must be
		// ignored without throwing or finishing.
		activity = controller.recreate().get();
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("貓"))));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void voiceInputWithoutRecognizerToasts() {
		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException. Because no recognizer is registered, the activity must catch
		// it and toast, and the field must keep its typed text.
		shadowOf(activity.getApplication()).checkActivities(true);
		EditText field = openSearch();
		field.setText("typed");
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSpeak).performClick();
		assertEquals("不好意思，您的裝置不支援語音轉文字~", ShadowToast.getTextOfLatestToast());
		assertEquals("typed", field.getText().toString());
	}

	@Test
	public void shareOffersTheTitleAndUrl() {
		// The pushed entry becomes the WebView's current URL, which sharing reads.
		shadowOf(webView).pushEntryToHistory(HOME + "/category/car");
		shadowOf(activity).clickMenuItem(SHARE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the title followed directly by the URL, with no separator.
		assertEquals(webView.getTitle() + HOME + "/category/car", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("分享：" + webView.getTitle(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openInBrowserViewsTheUrlInChrome() {
		shadowOf(webView).pushEntryToHistory(HOME + "/category/toy");
		shadowOf(activity).clickMenuItem(BROWSER);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(HOME + "/category/toy"), view.getData());
		// Activity checking is off by default, so the intent naming Chrome is recorded without
		// being resolved.
		assertEquals(CHROME, view.getComponent());
		assertEquals(webView.getTitle(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutChromeAnotherBrowserOpens() throws Exception {
		// With checking on and no Chrome, the explicit start fails. A browser registered for http
		// VIEW intents lets the fallback, an intent without a component, resolve.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
		shadowOf(webView).pushEntryToHistory(HOME + "/category/toy");
		shadowOf(activity).clickMenuItem(BROWSER);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse(HOME + "/category/toy"), view.getData());
		assertNull(view.getComponent());

		// ShareStarApp is private; its positive button must take the same fallback when Chrome is
		// missing.
		Method shareStarApp = activityClass.getDeclaredMethod("ShareStarApp");
		shareStarApp.setAccessible(true);
		shareStarApp.invoke(activity);
		click(AlertDialog.BUTTON_POSITIVE);
		view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertNull(view.getComponent());
	}

	@Test
	public void backStepsThroughHistoryThenFinishes() {
		// With two entries, the first back press can go back, so goBack is called once. The second
		// press finds no earlier entry and must finish the activity instead of calling goBack
		// again.
		shadowOf(webView).pushEntryToHistory(HOME);
		shadowOf(webView).pushEntryToHistory(HOME + "/category/car");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksOpenAppsOrLoadInTheWebView() throws Exception {
		// The activity must rebuild the intent from the link's scheme as a browsable intent and
		// clear its component and selector. It returns true and loads nothing in the WebView.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
				"intent://scan/#Intent;scheme=zxing;package=com.example.scan;component=com.example.scan/.Scan;"
						+ "SEL;action=android.intent.action.MAIN;end"));
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals("zxing://scan/", app.getDataString());
		assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertNull(app.getComponent());
		assertNull(app.getSelector());
		assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());

		String page = HOME + "/article/12345";
		// Ordinary links are also overridden: the activity loads them itself and returns true.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page));
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void brokenOrUnhandledIntentLinksStartNothing() {
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// "X." is not a valid extra type for Intent.parseUri, so parsing fails; the link must
		// still be consumed without crashing.
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;X.k=v;end"));
		shadowOf(activity.getApplication()).checkActivities(true);
		// Nothing handles the zxing scheme with checking on, so the start fails and must be
		// caught.
		assertTrue(client.shouldOverrideUrlLoading(webView, "intent://scan/#Intent;scheme=zxing;end"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void pageTitleBecomesTheActivityTitleUnlessBlank() {
		// A non-blank page title becomes the activity title, while blank and null titles are
		// ignored.
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "宅宅新聞 - 首頁");
		assertEquals("宅宅新聞 - 首頁", activity.getTitle());
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "  ");
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, null);
		assertEquals("宅宅新聞 - 首頁", activity.getTitle());
	}

	@Test
	public void popupsSuggestTheStarAppAndEncourage() throws Exception {
		Method shareStarApp = activityClass.getDeclaredMethod("ShareStarApp");
		shareStarApp.setAccessible(true);
		shareStarApp.invoke(activity);
		assertEquals("想試試星座APP嗎", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		click(AlertDialog.BUTTON_POSITIVE);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(CHROME, view.getComponent());
		// The field is read with getDeclaredField and no setAccessible, so it must be visible to
		// this package.
		String url = (String) activityClass.getDeclaredField("AppGooglePlayUrl6").get(activity);
		assertEquals(Uri.parse(url), view.getData());

		shareStarApp.invoke(activity);
		assertEquals("下次吧", click(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// showCheer is public, so getMethod can find it.
		activityClass.getMethod("showCheer").invoke(activity);
		assertEquals("每日一鼓勵", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("確定", click(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/**
	 * Opens the search dialog through its menu item and returns the dialog's text field.
	 */
	private EditText openSearch() {
		shadowOf(activity).clickMenuItem(SEARCH);
		assertEquals("搜尋", ShadowToast.getTextOfLatestToast());
		return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seditText);
	}

	/** Clicks the latest dialog's button as a user would, and gives back the button's text. */
	private static CharSequence click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence text = dialog.getButton(button).getText();
		dialog.getButton(button).performClick();
		// Idling lets the dismissal and any loads posted by the click finish before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return text;
	}
}
