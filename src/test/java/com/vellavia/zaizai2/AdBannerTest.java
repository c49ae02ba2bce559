/*
 * Tests, under Robolectric, the banner and link behaviour in which MainActivity and MainActivity2
 * differ. What each ad view shows is read from its content description, which the banner classes
 * set to the zone or application id they were given. Every MainActivity2 test starts through
 * startMainActivity2, which resets the static zone field first, so the order tests run in does not
 * matter. HOME and CATEGORIES are shared with JobsTest, so category paths stay the same in both
 * test classes.
 */
package com.vellavia.zaizai2;

import static com.vellavia.zaizai2.JobsTest.CATEGORIES;
import static com.vellavia.zaizai2.JobsTest.HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.waystorm.ads.WSAdBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs in which the two activities differ: their banners, and MainActivity2's links. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

	@Test
	public void mainActivityAddsTheWaystormBannerOnARandomColour() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		RelativeLayout mainLayout = activity.findViewById(R.id.mainLayout);
		// The banner is expected as the last child of mainLayout, so it must be added after the
		// layout's own children.
		View banner = mainLayout.getChildAt(mainLayout.getChildCount() - 1);
		assertTrue(banner instanceof WSAdBanner);
		assertEquals("Waystorm YOUR_APPLICATION_ID", banner.getContentDescription());
		// The colour is picked at random, so the test cannot predict it; it reads the private
		// randomColor array by reflection and requires the background to equal one of its entries
		// after Color.parseColor.
		Field randomColor = MainActivity.class.getDeclaredField("randomColor");
		randomColor.setAccessible(true);
		List<Integer> colours = new ArrayList<>();
		for (String colour : (String[]) randomColor.get(activity)) {
			colours.add(Color.parseColor(colour));
		}
		assertTrue(colours.contains(((ColorDrawable) mainLayout.getBackground()).getColor()));
	}

	@Test
	public void mainActivity2StartsItsBannerAtZone902() throws Exception {
		assertEquals("ClickForce zone 902", startMainActivity2().get().findViewById(R.id.ad).getContentDescription());
	}

	@Test
	public void mainActivity2CategoriesButTheHomePageSwitchTheBannerTo903() throws Exception {
		MainActivity2 activity = startMainActivity2().get();
		View ad = activity.findViewById(R.id.ad);
		// Menu item 1 is the home page (CATEGORIES[0], an empty path) and keeps zone 902; items 2
		// to 19 are the other 18 categories.
		shadowOf(activity).clickMenuItem(1);
		assertEquals("ClickForce zone 902", ad.getContentDescription());
		for (int id = 2; id <= 19; id++) {
			// Clearing the description before each click proves that this click set 903, not an
			// earlier iteration.
			ad.setContentDescription(null);
			shadowOf(activity).clickMenuItem(id);
			assertEquals("ClickForce zone 903", ad.getContentDescription());
		}
	}

	@Test
	public void mainActivity2LinksSwitchTheBannerAndOpenApps() throws Exception {
		MainActivity2 activity = startMainActivity2().get();
		View ad = activity.findViewById(R.id.ad);
		WebView webView = activity.findViewById(R.id.webview);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// Neither an article page nor a category path with a trailing slash switches the zone;
		// only the exact CATEGORIES paths from index 1 on do.
		client.shouldOverrideUrlLoading(webView, HOME + "/article/12345");
		client.shouldOverrideUrlLoading(webView, HOME + "/category/car/");
		assertEquals("ClickForce zone 902", ad.getContentDescription());
		for (int i = 1; i < CATEGORIES.length; i++) {
			ad.setContentDescription(null);
			client.shouldOverrideUrlLoading(webView, HOME + CATEGORIES[i]);
			assertEquals("ClickForce zone 903", ad.getContentDescription());
		}

		// A market link is handed to another app as a browsable VIEW intent instead of being
		// loaded.
		client.shouldOverrideUrlLoading(webView, "market://details?id=com.example.app");
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.app", market.getDataString());
		assertTrue(market.hasCategory(Intent.CATEGORY_BROWSABLE));

		// 0x10000003 is FLAG_ACTIVITY_NEW_TASK plus the read and write URI permission grant bits;
		// the started intent must keep only NEW_TASK.
		client.shouldOverrideUrlLoading(webView, "intent://share/#Intent;scheme=app;launchFlags=0x10000003;end");
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(activity).getNextStartedActivity().getFlags());
		// Neither app link loaded anything, so the WebView still holds the trend page from the
		// loop's last pass.
		assertEquals(HOME + "/category/trend", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void mainActivity2ReleasesItsBannerOnDestroy() throws Exception {
		ActivityController<MainActivity2> controller = startMainActivity2();
		View ad = controller.get().findViewById(R.id.ad);
		// Destroying the activity must call releaseAd, which shows as a null description.
		controller.pause().stop().destroy();
		assertNull(ad.getContentDescription());
	}

	/** Starts MainActivity2 as in a new process, where the banner's static zone is 902. */
	private static ActivityController<MainActivity2> startMainActivity2() throws Exception {
		// The field is static, so setInt takes null as the instance; it can keep 903 from an
		// earlier test, and resetting it gives each test the starting zone.
		Field zone = MainActivity2.class.getDeclaredField("mobileforceAdID");
		zone.setAccessible(true);
		zone.setInt(null, 902);
		return Robolectric.buildActivity(MainActivity2.class).setup();
	}
}
