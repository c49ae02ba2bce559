/*
 * Prints what the activity named by the activity system property shows after it starts to resumed.
 * It prints the page loaded, the content description of each view in the decor view tree (the
 * banners), the title of any popup shown at start, and the options menu with its submenu entries.
 */
package com.vellavia.zaizai2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: Robolectric is the host that starts the activity named by -Dactivity
 * (MainActivity or MainActivity2) to resumed, as Android would, and this prints what it shows.
 * Run it with: mvn -q test -Dtest=Start -Dactivity=MainActivity2
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Defaults to MainActivity; the name must be a class in this package that extends
		// Activity, or Class.forName or asSubclass throws.
		String name = System.getProperty("activity", "MainActivity");
		Activity activity = Robolectric.buildActivity(
				Class.forName("com.vellavia.zaizai2." + name).asSubclass(Activity.class)).setup().get();
		WebView webView = activity.findViewById(R.id.webview);
		System.out.println(name + " page: " + shadowOf(webView).getLastLoadedUrl());
		printBanners(activity.getWindow().getDecorView());
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		if (popup != null) {
			System.out.println("popup: " + shadowOf(popup).getTitle());
		}
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			System.out.println("menu: " + item.getTitle());
			for (int j = 0; item.hasSubMenu() && j < item.getSubMenu().size(); j++) {
				System.out.println("  " + item.getSubMenu().getItem(j).getTitle());
			}
		}
	}

	private static void printBanners(View view) {
		// Every view with a content description is printed, not only banners.
		if (view.getContentDescription() != null) {
			System.out.println("banner: " + view.getContentDescription());
		}
		// Walks the tree depth first, with children in order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printBanners(((ViewGroup) view).getChildAt(i));
		}
	}
}
